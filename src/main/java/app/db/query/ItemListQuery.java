/*
 * Maps each row of the cursor that b.b opens for stringSQL on the invoice DAO's database to a
 * ReferenceRecord, keeping cursor order. call() resolves thirteen column positions once. Each row
 * then supplies a new record's invoice head id, name, sale amount and quantity, real amount, type,
 * currency bid, and the CT_ code, value, icon and color. Some values fill more than one field. The
 * cursor is closed and stringSQL.p() is called in a finally block.
 */
package app.db.query;

import static y1.b.k.j.e.e0;

import android.database.Cursor;

import app.account.model.ReferenceRecord;
import y1.s.r;
import y1.s.x.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ItemListQuery implements Callable<List<ReferenceRecord>> {
  public final InvoiceDao __db;
  public final r stringSQL;

  public ItemListQuery(InvoiceDao __db, r stringSQL) {
    this.__db = __db;
    this.stringSQL = stringSQL;
  }

  @Override
  public List<app.account.model.ReferenceRecord> call() {
    final Cursor _cursor = b.b(__db.database, stringSQL, false, null);
    try {
      // Column names are resolved once per call. A mismatch with the SQL's column names must be
      // fixed in these literals.
      final int _cursorIndexOfIiId = e0(_cursor, "II_ID");
      final int _cursorIndexOfIhId = e0(_cursor, "IH_ID");
      final int _cursorIndexOfIiName = e0(_cursor, "II_NAME");
      final int _cursorIndexOfIiSaleAmount = e0(_cursor, "II_SALE_AMOUNT");
      final int _cursorIndexOfIiSaleQty = e0(_cursor, "II_SALE_QTY");
      final int _cursorIndexOfIiRealAmount = e0(_cursor, "II_REAL_AMOUNT");
      final int _cursorIndexOfIiType = e0(_cursor, "II_TYPE");
      final int _cursorIndexOfCyBid = e0(_cursor, "CY_BID");
      final int _cursorIndexOfCtNode = e0(_cursor, "CT_NODE");
      final int _cursorIndexOfCtCode = e0(_cursor, "CT_CODE");
      final int _cursorIndexOfCtValue = e0(_cursor, "CT_VALUE");
      final int _cursorIndexOfCtIcon = e0(_cursor, "CT_ICON");
      final int _cursorIndexOfCtColor = e0(_cursor, "CT_COLOR");
      // Capacity follows the row count. With no rows, call() returns an empty list.
      final List<app.account.model.ReferenceRecord> _result = new ArrayList<app.account.model.ReferenceRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final app.account.model.ReferenceRecord _item;
        _item = new app.account.model.ReferenceRecord();
        _cursor.getInt(_cursorIndexOfIiId);
        final String _tmpInvoiceHeadId;
        // IH_ID is read once as a string and the same String is assigned to both invoiceHeadId and
        // ihId, so the two fields always hold equal values after this step.
        _tmpInvoiceHeadId = _cursor.getString(_cursorIndexOfIhId);
        _item.invoiceHeadId = _tmpInvoiceHeadId;
        _item.ihId = _tmpInvoiceHeadId;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfIiName);
        _item.name = _tmpName;
        final double _tmpSaleAmount;
        // II_SALE_AMOUNT, II_SALE_QTY and II_REAL_AMOUNT are read as doubles into saleAmount,
        // saleQty and realAmount, so fractional quantities such as 1.5 pass through unchanged.
        _tmpSaleAmount = _cursor.getDouble(_cursorIndexOfIiSaleAmount);
        _item.saleAmount = _tmpSaleAmount;
        final double _tmpSaleQty;
        _tmpSaleQty = _cursor.getDouble(_cursorIndexOfIiSaleQty);
        _item.saleQty = _tmpSaleQty;
        final double _tmpPayAmount;
        _tmpPayAmount = _cursor.getDouble(_cursorIndexOfIiRealAmount);
        _item.realAmount = _tmpPayAmount;
        final String _tmpFlows;
        _tmpFlows = _cursor.getString(_cursorIndexOfIiType);
        _item.type = _tmpFlows;
        final String _tmpCurrencyBid;
        // CY_BID fills three fields from one read: currencyBid, cyBid and keepId all reference the
        // same String.
        _tmpCurrencyBid = _cursor.getString(_cursorIndexOfCyBid);
        _item.currencyBid = _tmpCurrencyBid;
        _item.cyBid = _tmpCurrencyBid;
        _item.keepId = _tmpCurrencyBid;
        _cursor.getString(_cursorIndexOfCtNode);
        final String _tmpCodes;
        // The CT_CODE, CT_VALUE, CT_ICON and CT_COLOR strings go into code, value, icon and color
        // in that order.
        _tmpCodes = _cursor.getString(_cursorIndexOfCtCode);
        _item.code = _tmpCodes;
        final String _tmpValues;
        _tmpValues = _cursor.getString(_cursorIndexOfCtValue);
        _item.value = _tmpValues;
        final String _tmpIcons;
        _tmpIcons = _cursor.getString(_cursorIndexOfCtIcon);
        _item.icon = _tmpIcons;
        final String _tmpHexColors;
        _tmpHexColors = _cursor.getString(_cursorIndexOfCtColor);
        _item.color = _tmpHexColors;
        // The record is appended only once all fields are set. An exception inside the row skips
        // it and jumps to the finally block.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the list is returned to the caller, and then stringSQL.p() is
      // called.
      _cursor.close();
      stringSQL.p();
    }
  }
}
