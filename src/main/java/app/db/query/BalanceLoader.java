/*
 * Turns the rows of a prepared report statement into a list of BalanceRow objects when called. The
 * constructor only stores the dao and the statement. call() gets a cursor from b.b using
 * dao.database and the statement, looks up every column position once, then walks the cursor and
 * copies the kept values into a new BalanceRow per row. The finally block closes the cursor and
 * calls statement.p() whether the method returns or throws.
 */
package app.db.query;

import android.database.Cursor;

import app.account.model.BalanceRow;
import y1.b.k.j.e;
import y1.s.r;
import y1.s.x.b;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class BalanceLoader implements Callable {
  /**
   * Used both to get the cursor and again in the finally block, so each loader ties one statement
   * to one read.
   */
  public final r statement;
  public final ReportDao dao;

  public BalanceLoader(ReportDao dao, r statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public Object call() {
    Cursor cursor = b.b(dao.database, this.statement, false, null);

    try {
        // Each result is later passed as the column index to the cursor getters, so positions are
        // looked up once rather than on every row.
        int keRange = e.e0(cursor, "KE_RANGE");
        int keStack = e.e0(cursor, "KE_STACK");
        int ctIcon = e.e0(cursor, "CT_ICON");
        int ctColor = e.e0(cursor, "CT_COLOR");
        int beInAmount = e.e0(cursor, "BE_IN_AMOUNT");
        int beExAmount = e.e0(cursor, "BE_EX_AMOUNT");
        int beAmount = e.e0(cursor, "BE_AMOUNT");
        int reInAmount = e.e0(cursor, "RE_IN_AMOUNT");
        int reExAmount = e.e0(cursor, "RE_EX_AMOUNT");
        int reAmount = e.e0(cursor, "RE_AMOUNT");
        int reInTransfer = e.e0(cursor, "RE_IN_TRANSFER");
        int reExTransfer = e.e0(cursor, "RE_EX_TRANSFER");
        int beInAmountCt = e.e0(cursor, "BE_IN_AMOUNT_CT");
        int beExAmountCt = e.e0(cursor, "BE_EX_AMOUNT_CT");
        int beAmountCt = e.e0(cursor, "BE_AMOUNT_CT");
        int reInAmountCt = e.e0(cursor, "RE_IN_AMOUNT_CT");
        int reExAmountCt = e.e0(cursor, "RE_EX_AMOUNT_CT");
        int reAmountCt = e.e0(cursor, "RE_AMOUNT_CT");
        int reInTransferCt = e.e0(cursor, "RE_IN_TRANSFER_CT");
        int reExTransferCt = e.e0(cursor, "RE_EX_TRANSFER_CT");
        // Presized to the row count; with no rows the loop body never runs and an empty list, not
        // null, is returned.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // The cursor starts before the first row and moveToNext returns false after the last, so
        // each row is visited once.
        while (cursor.moveToNext()) {
            BalanceRow balanceRow = new BalanceRow();
            balanceRow.keRange = cursor.getString(keRange);
            // Columns without a field are read but not kept
            cursor.getString(keStack);
            cursor.getString(ctIcon);
            cursor.getString(ctColor);
            cursor.getDouble(beInAmount);
            cursor.getDouble(beExAmount);
            // Of the three BE amount columns only beAmount is stored.
            balanceRow.beAmount = cursor.getDouble(beAmount);
            cursor.getDouble(reInAmount);
            cursor.getDouble(reExAmount);
            cursor.getDouble(reAmount);
            cursor.getDouble(reInTransfer);
            cursor.getDouble(reExTransfer);
            cursor.getDouble(beInAmountCt);
            cursor.getDouble(beExAmountCt);
            // Of the eight _CT columns, the last six are stored.
            balanceRow.beAmountCt = cursor.getDouble(beAmountCt);
            balanceRow.reInAmountCt = cursor.getDouble(reInAmountCt);
            balanceRow.reExAmountCt = cursor.getDouble(reExAmountCt);
            balanceRow.reAmountCt = cursor.getDouble(reAmountCt);
            balanceRow.reInTransferCt = cursor.getDouble(reInTransferCt);
            balanceRow.reExTransferCt = cursor.getDouble(reExTransferCt);
            arrayList.add(balanceRow);
        }
        // The finally block still runs after this return, so the cursor is closed before the
        // caller gets the list.
        return arrayList;
    } finally {
        // Closing in finally rather than after the loop releases the cursor even when a getter
        // throws mid-row.
        cursor.close();
        statement.p();
    }
  }
}
