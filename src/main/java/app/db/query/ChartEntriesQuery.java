/*
 * Runs one prepared query on the owning LedgerQueryDao's database and turns each result row into a
 * TransactionItem, returning them in cursor order. Column positions are resolved by name once,
 * then every row is copied field by field into a fresh item. The cursor is closed and p() is
 * called on the query in a finally block, so both happen whether mapping returns normally or
 * throws. As a Callable, the work runs on whichever thread invokes call().
 */
package app.db.query;

import android.database.Cursor;

import app.account.model.TransactionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import y1.s.r;

import static y1.b.k.j.e.e0;
import static y1.s.x.b.b;

public class ChartEntriesQuery implements Callable<List<TransactionItem>> {
  /**
   * Only its database field is read, as the first argument to b.
   */
  public final LedgerQueryDao owner;

  /**
   * Handed to b together with the database, then p() is called on it once call() is done with the
   * cursor.
   */
  public final r query;

  public ChartEntriesQuery(LedgerQueryDao owner, r query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public List<TransactionItem> call() {
    // The cursor returned here belongs to this method; the finally block below is the only place
    // it is closed.
    Cursor cursor = b(owner.database, this.query, false, null);
    try {
      // Each name lookup happens once, before the loop, and the loop reuses these ints; the
      // strings must match the query's result column names for the lookups to find them.
      int _cursorIndexOfCyLayout = e0(cursor, "CY_LAYOUT");
      int _cursorIndexOfKeType = e0(cursor, "KE_TYPE");
      int _cursorIndexOfCyBid = e0(cursor, "CY_BID");
      int _cursorIndexOfIhId = e0(cursor, "IH_ID");
      int _cursorIndexOfIhNo = e0(cursor, "IH_NO");
      int _cursorIndexOfIhDate = e0(cursor, "IH_DATE");
      int _cursorIndexOfIhRetailName = e0(cursor, "IH_RETAIL_NAME");
      int _cursorIndexOfIiId = e0(cursor, "II_ID");
      int _cursorIndexOfIiName = e0(cursor, "II_NAME");
      int _cursorIndexOfIiSaleAmount = e0(cursor, "II_SALE_AMOUNT");
      int _cursorIndexOfIiSaleQty = e0(cursor, "II_SALE_QTY");
      int _cursorIndexOfIiRealAmount = e0(cursor, "II_REAL_AMOUNT");
      int _cursorIndexOfIiType = e0(cursor, "II_TYPE");
      int _cursorIndexOfCtCode = e0(cursor, "CT_CODE");
      int _cursorIndexOfCtValue = e0(cursor, "CT_VALUE");
      int _cursorIndexOfCtIcon = e0(cursor, "CT_ICON");
      int _cursorIndexOfCtColor = e0(cursor, "CT_COLOR");
      int _cursorIndexOfIiSplit = e0(cursor, "II_SPLIT");
      int _cursorIndexOfIiTypes = e0(cursor, "II_TYPES");
      int _cursorIndexOfIiAmountItem = e0(cursor, "II_AMOUNT_ITEM");
      // Presized to the row count so the list does not grow while rows are added; a query with no
      // rows yields an empty list, never null.
      List<TransactionItem> _result = new ArrayList<TransactionItem>(cursor.getCount());
      // A fresh cursor sits before the first row, so the first moveToNext lands on row one, and
      // the loop ends when it returns false after the last row.
      while(cursor.moveToNext()) {
        final TransactionItem _item;
        _item = new TransactionItem();
        final String _tmpCyLayout;
        _tmpCyLayout = cursor.getString(_cursorIndexOfCyLayout);
        _item.cyLayout = _tmpCyLayout;
        final String _tmpKeType;
        _tmpKeType = cursor.getString(_cursorIndexOfKeType);
        _item.keType = _tmpKeType;
        final String _tmpCyBid;
        _tmpCyBid = cursor.getString(_cursorIndexOfCyBid);
        _item.cyBid = _tmpCyBid;
        // II_SEQ's index is looked up by name here, on each row, instead of with the other columns
        // before the loop.
        _item.iiSeq = cursor.getInt(e0(cursor, "II_SEQ"));
        final String _tmpIhId;
        _tmpIhId = cursor.getString(_cursorIndexOfIhId);
        _item.ihId = _tmpIhId;
        final String _tmpIhNo;
        _tmpIhNo = cursor.getString(_cursorIndexOfIhNo);
        _item.ihNo = _tmpIhNo;
        final int _tmpIhDate;
        // IH_DATE is read as an int, so the date is held as a whole number rather than a string.
        _tmpIhDate = cursor.getInt(_cursorIndexOfIhDate);
        _item.ihDate = _tmpIhDate;
        final String _tmpIhRetailName;
        _tmpIhRetailName = cursor.getString(_cursorIndexOfIhRetailName);
        _item.ihRetailName = _tmpIhRetailName;
        final int _tmpIiId;
        _tmpIiId = cursor.getInt(_cursorIndexOfIiId);
        _item.iiId = _tmpIiId;
        final String _tmpIiName;
        _tmpIiName = cursor.getString(_cursorIndexOfIiName);
        _item.iiName = _tmpIiName;
        final double _tmpIiSaleAmount;
        _tmpIiSaleAmount = cursor.getDouble(_cursorIndexOfIiSaleAmount);
        final int _tmpIiSaleQty;
        _tmpIiSaleQty = cursor.getInt(_cursorIndexOfIiSaleQty);
        final double _tmpIiRealAmount;
        _tmpIiRealAmount = cursor.getDouble(_cursorIndexOfIiRealAmount);
        _item.iiRealAmount = _tmpIiRealAmount;
        final String _tmpIiType;
        _tmpIiType = cursor.getString(_cursorIndexOfIiType);
        _item.iiType = _tmpIiType;
        final String _tmpCtCode;
        _tmpCtCode = cursor.getString(_cursorIndexOfCtCode);
        final String _tmpCtValue;
        _tmpCtValue = cursor.getString(_cursorIndexOfCtValue);
        _item.ctValue = _tmpCtValue;
        final String _tmpCtIcon;
        _tmpCtIcon = cursor.getString(_cursorIndexOfCtIcon);
        _item.ctIcon = _tmpCtIcon;
        final String _tmpCtColor;
        _tmpCtColor = cursor.getString(_cursorIndexOfCtColor);
        _item.ctColor = _tmpCtColor;
        final String _tmpIiSplit;
        _tmpIiSplit = cursor.getString(_cursorIndexOfIiSplit);
        _item.iiSplit = _tmpIiSplit;
        final String _tmpIiTypes;
        _tmpIiTypes = cursor.getString(_cursorIndexOfIiTypes);
        final int _tmpIiAmountItem;
        _tmpIiAmountItem = cursor.getInt(_cursorIndexOfIiAmountItem);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before p() is called; because both sit in finally, they also run if a
      // getter throws mid-loop.
      cursor.close();
      query.p();
    }
  }
}
