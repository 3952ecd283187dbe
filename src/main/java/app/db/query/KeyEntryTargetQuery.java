/*
 * Turns each row of the stored query into a KeyEntryTarget carrying an entry's KE_ columns, its
 * AC_ALIAS and AC_FOREIGN, the matching TARGET_ALIAS and TARGET_FOREIGN, and the invoice header
 * IH_NO and IH_ID. Twenty column names go through e0 before the loop; items keep cursor order, and
 * the cursor is closed and query.p() called in finally.
 */
package app.db.query;

import static y1.b.k.j.e.e0;

import android.database.Cursor;

import app.account.model.KeyEntryTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class KeyEntryTargetQuery implements Callable<List<KeyEntryTarget>> {
  public final LedgerQueryDao dao;
  public final y1.s.r query;

  public KeyEntryTargetQuery(LedgerQueryDao dao, y1.s.r query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<KeyEntryTarget> call() {
    Cursor c = y1.s.x.b.b(dao.database, query, false, null);
    try {
      int idIndex = e0(c, "KE_ID");
      int typeIndex = e0(c, "KE_TYPE");
      int dateIndex = e0(c, "KE_DATE");
      int acNoIndex = e0(c, "AC_NO");
      int acAliasIndex = e0(c, "AC_ALIAS");
      int acForeignIndex = e0(c, "AC_FOREIGN");
      int amountIndex = e0(c, "KE_AMOUNT");
      // KE_AMOUNT_LOCAL is a column of its own beside KE_AMOUNT; the two are kept in amountLocal
      // and amount.
      int localAmountIndex = e0(c, "KE_AMOUNT_LOCAL");
      int memoIndex = e0(c, "KE_MEMO");
      int authorIndex = e0(c, "KE_AUTHOR");
      int targetNoIndex = e0(c, "TARGET_NO");
      int targetAliasIndex = e0(c, "TARGET_ALIAS");
      int targetForeignIndex = e0(c, "TARGET_FOREIGN");
      int nodeIndex = e0(c, "KE_NODE");
      int codeIndex = e0(c, "KE_CODE");
      int valueIndex = e0(c, "KE_VALUE");
      int iconIndex = e0(c, "KE_ICON");
      int colorIndex = e0(c, "KE_COLOR");
      int ihNoIndex = e0(c, "IH_NO");
      int ihIdIndex = e0(c, "IH_ID");
      // Sized to the row count; an empty result still returns a list, not null.
      List<KeyEntryTarget> _result = new ArrayList<>(c.getCount());
      while (c.moveToNext()) {
        final KeyEntryTarget _item;
        _item = new KeyEntryTarget();
        _item.id = c.getString(idIndex);
        _item.type = c.getString(typeIndex);
        // KE_DATE is read as an int.
        _item.date = c.getInt(dateIndex);
        // Read but not stored
        c.getString(acNoIndex);
        _item.acAlias = c.getString(acAliasIndex);
        _item.acForeign = c.getString(acForeignIndex);
        _item.amount = c.getDouble(amountIndex);
        _item.amountLocal = c.getDouble(localAmountIndex);
        _item.memo = c.getString(memoIndex);
        _item.author = c.getString(authorIndex);
        // Read but not stored
        c.getString(targetNoIndex);
        // The target's alias and foreign value come from TARGET_ columns and sit beside the
        // entry's own AC_ values, so one item holds both groups.
        _item.targetAlias = c.getString(targetAliasIndex);
        _item.targetForeign = c.getString(targetForeignIndex);
        _item.node = c.getString(nodeIndex);
        _item.code = c.getString(codeIndex);
        _item.value = c.getString(valueIndex);
        _item.icon = c.getString(iconIndex);
        _item.color = c.getString(colorIndex);
        // ihNo and ihId are read with getString like the other text columns.
        _item.ihNo = c.getString(ihNoIndex);
        _item.ihId = c.getString(ihIdIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing happens before query.p(), on both normal and exceptional exit.
      c.close();
      query.p();
    }
  }
}
