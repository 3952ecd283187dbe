/*
 * Builds one KeepEditorVo per row of the stored query, filling the KE_ entry columns, the account
 * columns AC_NO, AC_ALIAS and AC_CURRENCY, and the CY_ columns that go into cyBid, cyType, cyDay,
 * cyNumber, cySeq and cyStart. Twenty-five column names are passed to e0 before the loop, and
 * every one of those columns is copied into a field. The list keeps cursor order; the cursor is
 * closed and query.p() called in a finally block.
 */
package app.db.query;

import static y1.b.k.j.e.e0;

import android.database.Cursor;

import app.account.model.KeepEditorVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class KeyEntryQuery implements Callable<List<KeepEditorVo>> {
  public final LedgerQueryDao dao;
  public final y1.s.r query;

  public KeyEntryQuery(LedgerQueryDao dao, y1.s.r query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<KeepEditorVo> call() {
    // The cursor is obtained from b using dao.database and the stored query.
    Cursor c = y1.s.x.b.b(dao.database, query, false, null);
    try {
      // All positions are taken once here so each row can read by index.
      int keyEntryIdIndex = e0(c, "KE_ID");
      // KE_DATE and KE_TIME are separate int columns and stay apart in date and time; nothing
      // combines them.
      int keyEntryDateIndex = e0(c, "KE_DATE");
      int keyEntryTimeIndex = e0(c, "KE_TIME");
      int keyEntryAcNoIndex = e0(c, "AC_NO");
      int keyEntryAcAliasIndex = e0(c, "AC_ALIAS");
      int keyEntryKeepTypeIndex = e0(c, "KE_TYPE");
      // currency comes from the account column AC_CURRENCY, not from a KE_ column.
      int keyEntryCurrencyIndex = e0(c, "AC_CURRENCY");
      int keyEntryAmountIndex = e0(c, "KE_AMOUNT");
      int keyEntryLocalRateIndex = e0(c, "KE_LOCAL_RATE");
      int keyEntryNodeIndex = e0(c, "KE_NODE");
      int keyEntryNodeValueIndex = e0(c, "KE_NODE_VALUE");
      int keyEntryCodeIndex = e0(c, "KE_CODE");
      int keyEntryValueIndex = e0(c, "KE_VALUE");
      int keyEntryMemoIndex = e0(c, "KE_MEMO");
      int keyEntryIconIndex = e0(c, "KE_ICON");
      int keyEntryColorIndex = e0(c, "KE_COLOR");
      int typeBidIndex = e0(c, "CY_BID");
      int typeTypeIndex = e0(c, "CY_TYPE");
      int typeDayIndex = e0(c, "CY_DAY");
      int typeNumberIndex = e0(c, "CY_NUMBER");
      int typeSeqIndex = e0(c, "CY_SEQ");
      int typeStartIndex = e0(c, "CY_START");
      int keyEntryAuthorIndex = e0(c, "KE_AUTHOR");
      int keyEntryInvoiceIndex = e0(c, "KE_INVOICE");
      int keyEntryNoteIndex = e0(c, "KE_NOTE");
      // Presized to the row count; zero rows give an empty list.
      List<KeepEditorVo> _result = new ArrayList<>(c.getCount());
      while (c.moveToNext()) {
        final KeepEditorVo _item;
        _item = new KeepEditorVo();
        _item.id = c.getString(keyEntryIdIndex);
        final int _tmpDate;
        _tmpDate = c.getInt(keyEntryDateIndex);
        _item.date = _tmpDate;
        final int _tmpTime;
        _tmpTime = c.getInt(keyEntryTimeIndex);
        _item.time = _tmpTime;
        final String _tmpAcNo;
        _tmpAcNo = c.getString(keyEntryAcNoIndex);
        _item.acNo = _tmpAcNo;
        final String _tmpAcAlias;
        _tmpAcAlias = c.getString(keyEntryAcAliasIndex);
        _item.acAlias = _tmpAcAlias;
        final String _tmpKeepType;
        _tmpKeepType = c.getString(keyEntryKeepTypeIndex);
        // KE_TYPE goes into type, while CY_TYPE further down goes into cyType; they are distinct
        // columns.
        _item.type = _tmpKeepType;
        final String _tmpCurrency;
        _tmpCurrency = c.getString(keyEntryCurrencyIndex);
        _item.currency = _tmpCurrency;
        final double _tmpLocalValue;
        _tmpLocalValue = c.getDouble(keyEntryAmountIndex);
        // KE_AMOUNT fills amount and KE_LOCAL_RATE fills localRate; both are doubles and are
        // stored as read, with no conversion between them here.
        _item.amount = _tmpLocalValue;
        final double _tmpExchange;
        _tmpExchange = c.getDouble(keyEntryLocalRateIndex);
        _item.localRate = _tmpExchange;
        final String _tmpNodeType;
        _tmpNodeType = c.getString(keyEntryNodeIndex);
        // KE_NODE and KE_NODE_VALUE are copied as strings into node and nodeValue.
        _item.node = _tmpNodeType;
        final String _tmpNodeValue;
        _tmpNodeValue = c.getString(keyEntryNodeValueIndex);
        _item.nodeValue = _tmpNodeValue;
        final String _tmpCode;
        _tmpCode = c.getString(keyEntryCodeIndex);
        _item.code = _tmpCode;
        final String _tmpValue;
        _tmpValue = c.getString(keyEntryValueIndex);
        _item.value = _tmpValue;
        final String _tmpMemo;
        _tmpMemo = c.getString(keyEntryMemoIndex);
        _item.memo = _tmpMemo;
        final String _tmpIcon;
        _tmpIcon = c.getString(keyEntryIconIndex);
        _item.icon = _tmpIcon;
        final String _tmpColor;
        _tmpColor = c.getString(keyEntryColorIndex);
        _item.color = _tmpColor;
        final String _tmpBid;
        _tmpBid = c.getString(typeBidIndex);
        // cyBid and cyType are strings, while cyDay, cyNumber, cySeq and cyStart are read as ints.
        _item.cyBid = _tmpBid;
        final String _tmpType;
        _tmpType = c.getString(typeTypeIndex);
        _item.cyType = _tmpType;
        final int _tmpDay;
        _tmpDay = c.getInt(typeDayIndex);
        _item.cyDay = _tmpDay;
        final int _tmpNumber;
        _tmpNumber = c.getInt(typeNumberIndex);
        _item.cyNumber = _tmpNumber;
        final int _tmpSeq;
        _tmpSeq = c.getInt(typeSeqIndex);
        _item.cySeq = _tmpSeq;
        final int _tmpStart;
        _tmpStart = c.getInt(typeStartIndex);
        _item.cyStart = _tmpStart;
        _item.author = c.getString(keyEntryAuthorIndex);
        // KE_INVOICE is read as an int, not a string, into invoice.
        _item.invoice = c.getInt(keyEntryInvoiceIndex);
        _item.note = c.getString(keyEntryNoteIndex);
        // Appended in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed, then query.p() is called, whether the loop finished or threw.
      c.close();
      query.p();
    }
  }
}
