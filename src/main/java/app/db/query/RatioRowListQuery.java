/*
 * Maps each row of the stored report query to a PriceRecord. The RS, RP and RE amount columns
 * become value, typeValue and localValue, two of the SUM_RATIO columns become sumValue and
 * sumLocalValue, and the AC_ columns give account number, alias, icon, colour and foreign value.
 * Seventeen column names pass through e0 before the loop; rows keep cursor order, and the cursor
 * is closed and query.p() called in finally.
 */
package app.db.query;

import static y1.b.k.j.e.e0;

import android.database.Cursor;

import app.account.model.PriceRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RatioRowListQuery implements Callable<List<PriceRecord>> {
  public final ReportDao dao;
  public final y1.s.r query;

  public RatioRowListQuery(ReportDao dao, y1.s.r query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<PriceRecord> call() {
    Cursor c = y1.s.x.b.b(dao.database, query, false, null);
    try {
      int typeIndex = e0(c, "RO_TYPE");
      // Index variables are named after the fields they feed, not the column strings: valueIndex
      // holds RO_RS_AMOUNT, typeValueIndex RO_RP_AMOUNT and typeLocalValueIndex RO_RE_AMOUNT.
      int valueIndex = e0(c, "RO_RS_AMOUNT");
      int typeValueIndex = e0(c, "RO_RP_AMOUNT");
      int typeLocalValueIndex = e0(c, "RO_RE_AMOUNT");
      int typeRatioIndex = e0(c, "RO_RS_MAX_RATIO");
      int acTypeRatioIndex = e0(c, "RO_RP_MAX_RATIO");
      int acLocalRatioIndex = e0(c, "RO_RE_MAX_RATIO");
      int sumValueIndex = e0(c, "RO_RS_SUM_RATIO");
      int sumTypeValueIndex = e0(c, "RO_RP_SUM_RATIO");
      int sumLocalValueIndex = e0(c, "RO_RE_SUM_RATIO");
      int acTypeIndex = e0(c, "AC_TYPE");
      int acNoIndex = e0(c, "AC_NO");
      int acAliasIndex = e0(c, "AC_ALIAS");
      int acIconIndex = e0(c, "AC_ICON");
      int acColorIndex = e0(c, "AC_COLOR");
      int countIndex = e0(c, "RO_COUNT");
      int acForeignIndex = e0(c, "AC_FOREIGN");
      // An empty result gives an empty list; otherwise the capacity matches the row count.
      List<PriceRecord> _result = new ArrayList<>(c.getCount());
      while (c.moveToNext()) {
        final PriceRecord _item;
        _item = new PriceRecord();
        final String _tmpType;
        _tmpType = c.getString(typeIndex);
        _item.type = _tmpType;
        final double _tmpValue;
        _tmpValue = c.getDouble(valueIndex);
        _item.value = _tmpValue;
        final double _tmpTypeValue;
        _tmpTypeValue = c.getDouble(typeValueIndex);
        _item.typeValue = _tmpTypeValue;
        final double _tmpLocalValue;
        _tmpLocalValue = c.getDouble(typeLocalValueIndex);
        // One read sets two fields: localValue and sortKey both receive the RO_RE_AMOUNT value, so
        // 125.5 in that column puts 125.5 in each.
        _item.sortKey = _item.localValue = _tmpLocalValue;
        // Columns that are read but not stored
        c.getDouble(typeRatioIndex);
        c.getDouble(acTypeRatioIndex);
        c.getDouble(acLocalRatioIndex);
        final double _tmpSumValue;
        _tmpSumValue = c.getDouble(sumValueIndex);
        // sumValue comes from RO_RS_SUM_RATIO and sumLocalValue from RO_RE_SUM_RATIO; these are
        // the ratio-sum columns despite the field names.
        _item.sumValue = _tmpSumValue;
        c.getDouble(sumTypeValueIndex);
        final double _tmpSumLocalValue;
        _tmpSumLocalValue = c.getDouble(sumLocalValueIndex);
        _item.sumLocalValue = _tmpSumLocalValue;
        c.getString(acTypeIndex);
        final String _tmpAcNo;
        _tmpAcNo = c.getString(acNoIndex);
        _item.acNo = _tmpAcNo;
        final String _tmpAcName;
        _tmpAcName = c.getString(acAliasIndex);
        _item.acAlias = _tmpAcName;
        final String _tmpAcIcon;
        _tmpAcIcon = c.getString(acIconIndex);
        _item.acIcon = _tmpAcIcon;
        final String _tmpAcColor;
        _tmpAcColor = c.getString(acColorIndex);
        _item.acColor = _tmpAcColor;
        final int _tmpCount;
        _tmpCount = c.getInt(countIndex);
        // RO_COUNT is read as an int into count.
        _item.count = _tmpCount;
        final String _tmpAcForeign;
        _tmpAcForeign = c.getString(acForeignIndex);
        // AC_FOREIGN fills both currency and acForeign with the same string, so they start out
        // identical.
        _item.currency = _item.acForeign = _tmpAcForeign;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed, then query.p() is called, on every exit.
      c.close();
      query.p();
    }
  }
}
