/*
 * Maps each row of the query, run on the owner's database, to an InvoiceRecord built from TR_
 * columns, CY_ columns and TR_AUTHOR, and returns the records in cursor order. Twenty-four indices
 * are resolved by column name before the loop, and every row copies each of them into a fresh
 * record. The cursor is closed and p() is called on the query in a finally block, so both happen
 * on return and on exceptions.
 */
package app.db.query;

import android.database.Cursor;

import app.account.model.InvoiceRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import y1.s.r;

import static y1.b.k.j.e.e0;
import static y1.s.x.b.b;

public class TransactionQuery implements Callable<List<InvoiceRecord>> {
  /**
   * Unlike the other query classes here, the owner is a DatabaseRef; only its database field is
   * read.
   */
  public final DatabaseRef owner;

  /**
   * Passed to b with the database, then p() is called on it once the cursor is closed.
   */
  public final r query;

  public TransactionQuery(DatabaseRef owner, r query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public List<InvoiceRecord> call() {
    Cursor cursor = b(owner.database, this.query, false, null);
    try {
      // Column names here must match the query's result columns; the resulting indices are reused
      // for every row.
      int _cursorIndexOfTrId = e0(cursor, "TR_ID");
      int _cursorIndexOfTrDate = e0(cursor, "TR_DATE");
      int _cursorIndexOfTrType = e0(cursor, "TR_TYPE");
      int _cursorIndexOfTrCode1 = e0(cursor, "TR_CODE1");
      int _cursorIndexOfTrCode2 = e0(cursor, "TR_CODE2");
      int _cursorIndexOfTrMemo = e0(cursor, "TR_MEMO");
      int _cursorIndexOfTrFrom = e0(cursor, "TR_FROM");
      int _cursorIndexOfTrFromAlias = e0(cursor, "TR_FROM_ALIAS");
      int _cursorIndexOfTrTo = e0(cursor, "TR_TO");
      int _cursorIndexOfTrToAlias = e0(cursor, "TR_TO_ALIAS");
      int _cursorIndexOfTrAmountCurrency = e0(cursor, "TR_AMOUNT_CURRENCY");
      int _cursorIndexOfTrAmount = e0(cursor, "TR_AMOUNT");
      int _cursorIndexOfTrFee = e0(cursor, "TR_FEE");
      int _cursorIndexOfTrForeignCurrency = e0(cursor, "TR_FOREIGN_CURRENCY");
      int _cursorIndexOfTrForeign = e0(cursor, "TR_FOREIGN");
      int _cursorIndexOfTrLocalRate = e0(cursor, "TR_LOCAL_RATE");
      int _cursorIndexOfTrForeignRate = e0(cursor, "TR_FOREIGN_RATE");
      int _cursorIndexOfCyBid = e0(cursor, "CY_BID");
      int _cursorIndexOfCyType = e0(cursor, "CY_TYPE");
      int _cursorIndexOfCyDay = e0(cursor, "CY_DAY");
      int _cursorIndexOfCyNumber = e0(cursor, "CY_NUMBER");
      int _cursorIndexOfCySeq = e0(cursor, "CY_SEQ");
      int _cursorIndexOfCyStart = e0(cursor, "CY_START");
      int _cursorIndexOfTrAuthor = e0(cursor, "TR_AUTHOR");
      // Presized to the row count; an empty result yields an empty, non-null list.
      List<InvoiceRecord> _result = new ArrayList<InvoiceRecord>(cursor.getCount());
      while(cursor.moveToNext()) {
        final InvoiceRecord _item;
        _item = new InvoiceRecord();
        final String _tmpTrId;
        _tmpTrId = cursor.getString(_cursorIndexOfTrId);
        _item.trId = _tmpTrId;
        final int _tmpTrDate;
        // TR_DATE is read as an int, as are CY_DAY, CY_NUMBER, CY_SEQ and CY_START below.
        _tmpTrDate = cursor.getInt(_cursorIndexOfTrDate);
        _item.trDate = _tmpTrDate;
        final String _tmpTrType;
        _tmpTrType = cursor.getString(_cursorIndexOfTrType);
        _item.trType = _tmpTrType;
        final String _tmpTrCode1;
        _tmpTrCode1 = cursor.getString(_cursorIndexOfTrCode1);
        _item.trCode1 = _tmpTrCode1;
        final String _tmpTrCode2;
        _tmpTrCode2 = cursor.getString(_cursorIndexOfTrCode2);
        _item.trCode2 = _tmpTrCode2;
        final String _tmpTrMemo;
        _tmpTrMemo = cursor.getString(_cursorIndexOfTrMemo);
        _item.trMemo = _tmpTrMemo;
        final String _tmpTrFrom;
        _tmpTrFrom = cursor.getString(_cursorIndexOfTrFrom);
        // TR_FROM and TR_TO are each stored next to their alias columns, so a record carries both
        // values for each side.
        _item.trFrom = _tmpTrFrom;
        final String _tmpTrFromAlias;
        _tmpTrFromAlias = cursor.getString(_cursorIndexOfTrFromAlias);
        _item.trFromAlias = _tmpTrFromAlias;
        final String _tmpTrTo;
        _tmpTrTo = cursor.getString(_cursorIndexOfTrTo);
        _item.trTo = _tmpTrTo;
        final String _tmpTrToAlias;
        _tmpTrToAlias = cursor.getString(_cursorIndexOfTrToAlias);
        _item.trToAlias = _tmpTrToAlias;
        final String _tmpTrAmountCurrency;
        _tmpTrAmountCurrency = cursor.getString(_cursorIndexOfTrAmountCurrency);
        // TR_AMOUNT_CURRENCY is a string kept apart from the double TR_AMOUNT; the two are copied
        // independently with no conversion.
        _item.trAmountCurrency = _tmpTrAmountCurrency;
        final double _tmpTrAmount;
        _tmpTrAmount = cursor.getDouble(_cursorIndexOfTrAmount);
        _item.trAmount = _tmpTrAmount;
        final double _tmpTrFee;
        _tmpTrFee = cursor.getDouble(_cursorIndexOfTrFee);
        _item.trFee = _tmpTrFee;
        final String _tmpTrForeignCurrency;
        _tmpTrForeignCurrency = cursor.getString(_cursorIndexOfTrForeignCurrency);
        _item.trForeignCurrency = _tmpTrForeignCurrency;
        final double _tmpTrForeign;
        // TR_FOREIGN and the two rates are copied as doubles exactly as read; no amount is derived
        // from a rate here.
        _tmpTrForeign = cursor.getDouble(_cursorIndexOfTrForeign);
        _item.trForeign = _tmpTrForeign;
        final double _tmpTrLocalRate;
        _tmpTrLocalRate = cursor.getDouble(_cursorIndexOfTrLocalRate);
        _item.trLocalRate = _tmpTrLocalRate;
        final double _tmpTrForeignRate;
        _tmpTrForeignRate = cursor.getDouble(_cursorIndexOfTrForeignRate);
        _item.trForeignRate = _tmpTrForeignRate;
        final String _tmpCyBid;
        _tmpCyBid = cursor.getString(_cursorIndexOfCyBid);
        _item.cyBid = _tmpCyBid;
        final String _tmpCyType;
        _tmpCyType = cursor.getString(_cursorIndexOfCyType);
        _item.cyType = _tmpCyType;
        final int _tmpCyDay;
        // The CY_ values go into the same record as the TR_ values, one record per row.
        _tmpCyDay = cursor.getInt(_cursorIndexOfCyDay);
        _item.cyDay = _tmpCyDay;
        final int _tmpCyNumber;
        _tmpCyNumber = cursor.getInt(_cursorIndexOfCyNumber);
        _item.cyNumber = _tmpCyNumber;
        final int _tmpCySeq;
        _tmpCySeq = cursor.getInt(_cursorIndexOfCySeq);
        _item.cySeq = _tmpCySeq;
        final int _tmpCyStart;
        _tmpCyStart = cursor.getInt(_cursorIndexOfCyStart);
        _item.cyStart = _tmpCyStart;
        final String _tmpTrAuthor;
        // TR_AUTHOR is read last but, like every column, through its own precomputed index, so
        // read order has no effect.
        _tmpTrAuthor = cursor.getString(_cursorIndexOfTrAuthor);
        _item.trAuthor = _tmpTrAuthor;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before p() is called; the finally block makes both run on every exit
      // path.
      cursor.close();
      query.p();
    }
  }
}
