/*
 * Turns the rows of a prepared invoice statement into a list of InvoiceItem objects when called.
 * The constructor only stores the dao and the statement. call() gets a cursor from b.b using
 * dao.database and the statement, looks up all thirty-two column positions once, then creates one
 * InvoiceItem per row, copying twenty-four columns into it and reading the eight bonus columns
 * without keeping them. The finally block closes the cursor and calls statement.p() on both normal
 * return and exception.
 */
package app.db.query;

import android.database.Cursor;

import app.account.model.InvoiceItem;
import y1.b.k.j.e;
import y1.s.r;
import y1.s.x.b;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class PrizeLoader implements Callable {
  public final r statement;
  public final InvoiceDao dao;

  /**
   * No work happens here, so building a loader costs nothing until call() runs.
   */
  public PrizeLoader(InvoiceDao dao, r statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public Object call() {
    Cursor cursor = b.b(dao.database, this.statement, false, null);

    try {
        // Each position found here is used as the column index for every row, so the lookup
        // happens once rather than once per row.
        int duPrize = e.e0(cursor, "DU_PRIZE");
        int ihPrizeX = e.e0(cursor, "IH_PRIZE_X");
        int ihPrizeY = e.e0(cursor, "IH_PRIZE_Y");
        int ihPrizeN = e.e0(cursor, "IH_PRIZE_N");
        int ipMonth = e.e0(cursor, "IP_MONTH");
        int ipSuper = e.e0(cursor, "IP_SUPER");
        int ipSpecial1 = e.e0(cursor, "IP_SPECIAL1");
        int ipSpecial2 = e.e0(cursor, "IP_SPECIAL2");
        int ipSpecial3 = e.e0(cursor, "IP_SPECIAL3");
        int ipFirst1 = e.e0(cursor, "IP_FIRST1");
        int ipFirst2 = e.e0(cursor, "IP_FIRST2");
        int ipFirst3 = e.e0(cursor, "IP_FIRST3");
        int ipFirst4 = e.e0(cursor, "IP_FIRST4");
        int ipFirst5 = e.e0(cursor, "IP_FIRST5");
        int ipFirst6 = e.e0(cursor, "IP_FIRST6");
        int ipFirst7 = e.e0(cursor, "IP_FIRST7");
        int ipFirst8 = e.e0(cursor, "IP_FIRST8");
        int ipFirst9 = e.e0(cursor, "IP_FIRST9");
        int ipSix1 = e.e0(cursor, "IP_SIX1");
        int ipSix2 = e.e0(cursor, "IP_SIX2");
        int ipSix3 = e.e0(cursor, "IP_SIX3");
        int ipSix4 = e.e0(cursor, "IP_SIX4");
        int ipSix5 = e.e0(cursor, "IP_SIX5");
        int ipSix6 = e.e0(cursor, "IP_SIX6");
        int ipSuperBonus = e.e0(cursor, "IP_SUPER_BONUS");
        int ipSpecialBonus = e.e0(cursor, "IP_SPECIAL_BONUS");
        int ipFirstBonus = e.e0(cursor, "IP_FIRST_BONUS");
        int ipSecondBonus = e.e0(cursor, "IP_SECOND_BONUS");
        int ipThirdBonus = e.e0(cursor, "IP_THIRD_BONUS");
        int ipForthBonus = e.e0(cursor, "IP_FORTH_BONUS");
        int ipFifthBonus = e.e0(cursor, "IP_FIFTH_BONUS");
        int ipSixthBonus = e.e0(cursor, "IP_SIXTH_BONUS");
        // Presized to the row count; an empty result gives an empty list, not null.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // moveToNext starts before the first row and stops after the last, so each row yields
        // exactly one InvoiceItem.
        while (cursor.moveToNext()) {
            InvoiceItem invoiceItem = new InvoiceItem();
            invoiceItem.duPrize = cursor.getString(duPrize);
            // These three columns are read with getInt; every other kept column is read with
            // getString.
            invoiceItem.ihPrizeX = cursor.getInt(ihPrizeX);
            invoiceItem.ihPrizeY = cursor.getInt(ihPrizeY);
            invoiceItem.ihPrizeN = cursor.getInt(ihPrizeN);
            invoiceItem.ipMonth = cursor.getString(ipMonth);
            // Prize values are copied as strings and are not parsed into numbers in this method.
            invoiceItem.ipSuper = cursor.getString(ipSuper);
            invoiceItem.ipSpecial1 = cursor.getString(ipSpecial1);
            invoiceItem.ipSpecial2 = cursor.getString(ipSpecial2);
            invoiceItem.ipSpecial3 = cursor.getString(ipSpecial3);
            // The first, special and six columns are copied in fixed order; adding a column means
            // adding both a position lookup above and a copy here.
            invoiceItem.ipFirst1 = cursor.getString(ipFirst1);
            invoiceItem.ipFirst2 = cursor.getString(ipFirst2);
            invoiceItem.ipFirst3 = cursor.getString(ipFirst3);
            invoiceItem.ipFirst4 = cursor.getString(ipFirst4);
            invoiceItem.ipFirst5 = cursor.getString(ipFirst5);
            invoiceItem.ipFirst6 = cursor.getString(ipFirst6);
            invoiceItem.ipFirst7 = cursor.getString(ipFirst7);
            invoiceItem.ipFirst8 = cursor.getString(ipFirst8);
            invoiceItem.ipFirst9 = cursor.getString(ipFirst9);
            invoiceItem.ipSix1 = cursor.getString(ipSix1);
            invoiceItem.ipSix2 = cursor.getString(ipSix2);
            invoiceItem.ipSix3 = cursor.getString(ipSix3);
            invoiceItem.ipSix4 = cursor.getString(ipSix4);
            invoiceItem.ipSix5 = cursor.getString(ipSix5);
            invoiceItem.ipSix6 = cursor.getString(ipSix6);
            // Bonus columns are read but not kept
            cursor.getDouble(ipSuperBonus);
            cursor.getDouble(ipSpecialBonus);
            cursor.getDouble(ipFirstBonus);
            cursor.getDouble(ipSecondBonus);
            cursor.getDouble(ipThirdBonus);
            cursor.getDouble(ipForthBonus);
            cursor.getDouble(ipFifthBonus);
            cursor.getDouble(ipSixthBonus);
            // A new item per row keeps the list entries independent of one another.
            arrayList.add(invoiceItem);
        }
        // The finally block runs after this return, so the cursor is already closed when the
        // caller receives the list.
        return arrayList;
    } finally {
        // Placing close in finally releases the cursor even when one of the getters throws partway
        // through a row.
        cursor.close();
        statement.p();
    }
  }
}
