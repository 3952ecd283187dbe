/*
 * Turns the result of stringSQL, run through b.b on the report DAO's database, into a list of
 * BalanceRow objects in cursor order. call() resolves twenty column names to positions once. For
 * each row it then sets range from KE_RANGE, beAmount from BE_AMOUNT, and six _CT fields from the
 * BE_AMOUNT_CT through RE_EX_TRANSFER_CT columns. A finally block closes the cursor and calls
 * stringSQL.p(), whether the read succeeds or fails.
 */
package app.db.query;

import static y1.b.k.j.e.e0;

import android.database.Cursor;

import app.account.model.BalanceRow;
import y1.s.r;
import y1.s.x.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each call() builds a new list from a fresh cursor, so repeated calls reflect whatever the
 * database holds at that moment.
 */
public class CategorySummaryCopyQuery implements Callable<List<BalanceRow>> {
  /**
   * Only the database field of this DAO is read, and it is passed to b.b.
   */
  public final ReportDao __db;
  public final r stringSQL;

  public CategorySummaryCopyQuery(ReportDao __db, r stringSQL) {
    this.__db = __db;
    this.stringSQL = stringSQL;
  }

  @Override
  public List<app.account.model.BalanceRow> call() {
    // The cursor starts before its first row, and nothing is read until the first moveToNext.
    final Cursor _cursor = b.b(__db.database, stringSQL, false, null);
    try {
      // Positions are looked up once per call, not once per row. Every literal here must match a
      // column name the SQL produces.
      final int _cursorIndexOfKeRange = e0(_cursor, "KE_RANGE");
      final int _cursorIndexOfKeStack = e0(_cursor, "KE_STACK");
      final int _cursorIndexOfCtIcon = e0(_cursor, "CT_ICON");
      final int _cursorIndexOfCtColor = e0(_cursor, "CT_COLOR");
      final int _cursorIndexOfBeInAmount = e0(_cursor, "BE_IN_AMOUNT");
      final int _cursorIndexOfBeExAmount = e0(_cursor, "BE_EX_AMOUNT");
      final int _cursorIndexOfBeAmount = e0(_cursor, "BE_AMOUNT");
      final int _cursorIndexOfReInAmount = e0(_cursor, "RE_IN_AMOUNT");
      final int _cursorIndexOfReExAmount = e0(_cursor, "RE_EX_AMOUNT");
      final int _cursorIndexOfReAmount = e0(_cursor, "RE_AMOUNT");
      final int _cursorIndexOfReInTransfer = e0(_cursor, "RE_IN_TRANSFER");
      final int _cursorIndexOfReExTransfer = e0(_cursor, "RE_EX_TRANSFER");
      final int _cursorIndexOfBeInAmountCt = e0(_cursor, "BE_IN_AMOUNT_CT");
      final int _cursorIndexOfBeExAmountCt = e0(_cursor, "BE_EX_AMOUNT_CT");
      final int _cursorIndexOfBeAmountCt = e0(_cursor, "BE_AMOUNT_CT");
      final int _cursorIndexOfReInAmountCt = e0(_cursor, "RE_IN_AMOUNT_CT");
      final int _cursorIndexOfReExAmountCt = e0(_cursor, "RE_EX_AMOUNT_CT");
      final int _cursorIndexOfReAmountCt = e0(_cursor, "RE_AMOUNT_CT");
      final int _cursorIndexOfReInTransferCt = e0(_cursor, "RE_IN_TRANSFER_CT");
      final int _cursorIndexOfReExTransferCt = e0(_cursor, "RE_EX_TRANSFER_CT");
      // Pre-sized to getCount(). A query that returns no rows gives back an empty list.
      final List<app.account.model.BalanceRow> _result = new ArrayList<app.account.model.BalanceRow>(_cursor.getCount());
      // One BalanceRow per cursor row, in order. For example, two range rows produce a two-element
      // list whose first item holds the first row's values.
      while(_cursor.moveToNext()) {
        final app.account.model.BalanceRow _item;
        _item = new app.account.model.BalanceRow();
        final String _tmpRange;
        // KE_RANGE is stored as the row's range label, exactly as getString returns it.
        _tmpRange = _cursor.getString(_cursorIndexOfKeRange);
        _item.range = _tmpRange;
        _cursor.getString(_cursorIndexOfKeStack);
        _cursor.getString(_cursorIndexOfCtIcon);
        _cursor.getString(_cursorIndexOfCtColor);
        _cursor.getDouble(_cursorIndexOfBeInAmount);
        _cursor.getDouble(_cursorIndexOfBeExAmount);
        final double _tmpBeAmount;
        _tmpBeAmount = _cursor.getDouble(_cursorIndexOfBeAmount);
        _item.beAmount = _tmpBeAmount;
        _cursor.getDouble(_cursorIndexOfReInAmount);
        _cursor.getDouble(_cursorIndexOfReExAmount);
        _cursor.getDouble(_cursorIndexOfReAmount);
        _cursor.getDouble(_cursorIndexOfReInTransfer);
        _cursor.getDouble(_cursorIndexOfReExTransfer);
        _cursor.getDouble(_cursorIndexOfBeInAmountCt);
        _cursor.getDouble(_cursorIndexOfBeExAmountCt);
        final double _tmpBeAmountCt;
        // BE_AMOUNT_CT and the five RE_*_CT columns after it each go into the field of the same
        // name, read as doubles.
        _tmpBeAmountCt = _cursor.getDouble(_cursorIndexOfBeAmountCt);
        _item.beAmountCt = _tmpBeAmountCt;
        final double _tmpReInAmountCt;
        _tmpReInAmountCt = _cursor.getDouble(_cursorIndexOfReInAmountCt);
        _item.reInAmountCt = _tmpReInAmountCt;
        final double _tmpReExAmountCt;
        _tmpReExAmountCt = _cursor.getDouble(_cursorIndexOfReExAmountCt);
        _item.reExAmountCt = _tmpReExAmountCt;
        final double _tmpReAmountCt;
        _tmpReAmountCt = _cursor.getDouble(_cursorIndexOfReAmountCt);
        _item.reAmountCt = _tmpReAmountCt;
        final double _tmpReInTransferCt;
        _tmpReInTransferCt = _cursor.getDouble(_cursorIndexOfReInTransferCt);
        _item.reInTransferCt = _tmpReInTransferCt;
        final double _tmpReExTransferCt;
        _tmpReExTransferCt = _cursor.getDouble(_cursorIndexOfReExTransferCt);
        _item.reExTransferCt = _tmpReExTransferCt;
        // The item joins the list only once all its fields are filled. An exception partway
        // through a row leaves that row out.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the caller sees the list, which is why every value was copied
      // into BalanceRow fields during the loop.
      _cursor.close();
      stringSQL.p();
    }
  }
}
