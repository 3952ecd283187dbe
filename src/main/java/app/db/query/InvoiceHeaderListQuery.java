/*
 * Maps each row of the stored query, read from dao.database, to an InvoiceVo and returns them as a
 * list in cursor order. A row mixes invoice header IH_ columns with IC_VALUE, II_SPLIT, CY_BID,
 * CT_VALUES and CT_COLORS. All twenty-five column names go through e0 once before the first row,
 * and the loop then copies selected columns into InvoiceVo fields. The cursor is closed and
 * query.p() is called in a finally block, so both run even when a getter throws.
 */
package app.db.query;

import static y1.b.k.j.e.e0;

import android.database.Cursor;

import app.account.model.InvoiceVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class InvoiceHeaderListQuery implements Callable<List<InvoiceVo>> {
  public final InvoiceDao dao;
  public final y1.s.r query;

  public InvoiceHeaderListQuery(InvoiceDao dao, y1.s.r query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<InvoiceVo> call() {
    // The cursor comes from b with dao.database and the query held by this object; nothing here
    // filters or sorts the rows afterwards.
    Cursor c = y1.s.x.b.b(dao.database, query, false, null);
    try {
      // Each name is passed to e0 once here; the loop below reuses these ints for every row
      // instead of repeating the lookup.
      int headerIdIndex2 = e0(c, "IH_ID");
      int headerNoIndex2 = e0(c, "IH_NO");
      int headerMonthIndex2 = e0(c, "IH_MONTH");
      int headerRandomIndex2 = e0(c, "IH_RANDOM");
      int headerEncryptIndex2 = e0(c, "IH_ENCRYPT");
      int headerDateIndex2 = e0(c, "IH_DATE");
      int headerTimeIndex2 = e0(c, "IH_TIME");
      int headerAmountIndex2 = e0(c, "IH_AMOUNT");
      int headerRetailNameIndex2 = e0(c, "IH_RETAIL_NAME");
      int headerRetailIdIndex2 = e0(c, "IH_RETAIL_ID");
      int headerRetailAddressIndex2 = e0(c, "IH_RETAIL_ADDRESS");
      int headerCustomerIdIndex2 = e0(c, "IH_CUSTOMER_ID");
      int headerStateIndex2 = e0(c, "IH_STATE");
      int headerCardTypeIndex2 = e0(c, "IH_CARD_TYPE");
      int headerCardNoIndex2 = e0(c, "IH_CARD_NO");
      // value is filled from IC_VALUE and split from II_SPLIT, not from IH_ columns, although
      // their index variables carry the header prefix.
      int headerValueIndex2 = e0(c, "IC_VALUE");
      int headerPrizeIndex2 = e0(c, "IH_PRIZE");
      int headerPrizeNoIndex2 = e0(c, "IH_PRIZE_NO");
      int headerPrizeMemoIndex2 = e0(c, "IH_PRIZE_MEMO");
      int headerSplitIndex2 = e0(c, "II_SPLIT");
      // CY_BID and the two CT_ columns go into cyBid, ctValues and ctColors, keeping their source
      // prefix in the field name.
      int typeBidIndex2 = e0(c, "CY_BID");
      int typeValuesIndex2 = e0(c, "CT_VALUES");
      int typeColorsIndex2 = e0(c, "CT_COLORS");
      int headerAuthorIndex2 = e0(c, "IH_AUTHOR");
      int headerDiscountIndex2 = e0(c, "IH_DISCOUNT");
      // Presized to the row count: with 3 rows the list is created for 3 and filled in row order;
      // with no rows an empty list is returned, not null.
      List<InvoiceVo> _result = new ArrayList<>(c.getCount());
      while (c.moveToNext()) {
        final InvoiceVo _item;
        _item = new InvoiceVo();
        // id and no are copied as strings with no parsing or checks.
        _item.id = c.getString(headerIdIndex2);
        _item.no = c.getString(headerNoIndex2);
        // Columns that are read but not stored
        c.getString(headerMonthIndex2);
        c.getString(headerRandomIndex2);
        c.getString(headerEncryptIndex2);
        final int _tmpDate;
        // IH_DATE is read as an int into date, while amount and discount are read as doubles.
        _tmpDate = c.getInt(headerDateIndex2);
        _item.date = _tmpDate;
        c.getInt(headerTimeIndex2);
        final double _tmpAmount;
        _tmpAmount = c.getDouble(headerAmountIndex2);
        _item.amount = _tmpAmount;
        final String _tmpRetailName;
        _tmpRetailName = c.getString(headerRetailNameIndex2);
        _item.retailName = _tmpRetailName;
        c.getString(headerRetailIdIndex2);
        c.getString(headerRetailAddressIndex2);
        c.getString(headerCustomerIdIndex2);
        final String _tmpState;
        _tmpState = c.getString(headerStateIndex2);
        _item.state = _tmpState;
        c.getString(headerCardTypeIndex2);
        final String _tmpCardNo;
        _tmpCardNo = c.getString(headerCardNoIndex2);
        _item.cardNo = _tmpCardNo;
        final String _tmpValue;
        _tmpValue = c.getString(headerValueIndex2);
        _item.value = _tmpValue;
        final String _tmpPrize;
        // The three prize columns are copied as plain strings into prize, prizeNo and prizeMemo.
        _tmpPrize = c.getString(headerPrizeIndex2);
        _item.prize = _tmpPrize;
        final String _tmpPrizeNo;
        _tmpPrizeNo = c.getString(headerPrizeNoIndex2);
        _item.prizeNo = _tmpPrizeNo;
        final String _tmpPrizeMemo;
        _tmpPrizeMemo = c.getString(headerPrizeMemoIndex2);
        _item.prizeMemo = _tmpPrizeMemo;
        final String _tmpSplit;
        _tmpSplit = c.getString(headerSplitIndex2);
        _item.split = _tmpSplit;
        final String _tmpBid;
        _tmpBid = c.getString(typeBidIndex2);
        _item.cyBid = _tmpBid;
        final String _tmpValues;
        _tmpValues = c.getString(typeValuesIndex2);
        _item.ctValues = _tmpValues;
        final String _tmpColors;
        _tmpColors = c.getString(typeColorsIndex2);
        _item.ctColors = _tmpColors;
        final String _tmpAuthor;
        _tmpAuthor = c.getString(headerAuthorIndex2);
        _item.author = _tmpAuthor;
        final double _tmpDiscount;
        _tmpDiscount = c.getDouble(headerDiscountIndex2);
        _item.discount = _tmpDiscount;
        // Items are appended in the order moveToNext visits rows, so list order is whatever order
        // the query produces.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before query.p() is called; both happen on a normal return and on an
      // exception.
      c.close();
      query.p();
    }
  }
}
