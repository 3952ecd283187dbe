/*
 * Runs the given query against the DAO's database handle and turns every result row into an
 * AccountRow, returned as a list. call() first resolves the position of each named column once,
 * then walks the cursor row by row. For each row it copies the account type, number, alias,
 * foreign, foreign alias and icon strings and ten amount totals onto a fresh row object. The list
 * comes back as a plain Object because the class implements the raw Callable, so callers cast it.
 * Whatever happens while reading, the finally block closes the cursor and then calls p() on the
 * query, in that order.
 */
package app.db.query;

import android.database.Cursor;

import app.account.model.AccountRow;
import y1.b.k.j.e;
import y1.s.r;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds the DAO and the query until call() runs; nothing touches the database at construction
 * time.
 */
public class AccountListCall implements Callable {
    public final AccountDao database;
    /**
     * Passed to the cursor helper together with the DAO's handle, and p() is called on it once
     * reading ends, even when a read throws.
     */
    public final r query;

    public AccountListCall(AccountDao database, r query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public Object call() {
        // Opened outside the try, so if opening fails there is no cursor to close and p() is not
        // reached.
        Cursor cursor = y1.s.x.b.b(database.database, query, false, null);
        try {
            // All 44 positions are looked up before any row is read, so each pass of the loop
            // reuses the same indexes instead of searching by name per row.
            int columnIndexOrThrow = e.e0(cursor, "AC_TYPE");
            int columnIndexOrThrow2 = e.e0(cursor, "AC_NO");
            int columnIndexOrThrow3 = e.e0(cursor, "AC_ALIAS");
            int columnIndexOrThrow4 = e.e0(cursor, "AC_AMOUNT");
            int columnIndexOrThrow5 = e.e0(cursor, "AC_STATEMENT");
            int columnIndexOrThrow6 = e.e0(cursor, "AC_PAYMENT");
            int columnIndexOrThrow7 = e.e0(cursor, "LS_DATE");
            int columnIndexOrThrow8 = e.e0(cursor, "LD_DATE");
            int columnIndexOrThrow9 = e.e0(cursor, "AC_SORT");
            int columnIndexOrThrow10 = e.e0(cursor, "AC_AUTHOR");
            int columnIndexOrThrow11 = e.e0(cursor, "AC_FOREIGN");
            int columnIndexOrThrow12 = e.e0(cursor, "AC_FOREIGN_ALIAS");
            int columnIndexOrThrow13 = e.e0(cursor, "AC_ICON");
            int columnIndexOrThrow14 = e.e0(cursor, "AC_COLOR");
            int columnIndexOrThrow15 = e.e0(cursor, "BS_IN_AMOUNT");
            int columnIndexOrThrow16 = e.e0(cursor, "BP_IN_AMOUNT");
            int columnIndexOrThrow17 = e.e0(cursor, "BE_IN_AMOUNT");
            int columnIndexOrThrow18 = e.e0(cursor, "BS_EX_AMOUNT");
            int columnIndexOrThrow19 = e.e0(cursor, "BP_EX_AMOUNT");
            int columnIndexOrThrow20 = e.e0(cursor, "BE_EX_AMOUNT");
            int columnIndexOrThrow21 = e.e0(cursor, "BS_AMOUNT");
            int columnIndexOrThrow22 = e.e0(cursor, "BP_AMOUNT");
            int columnIndexOrThrow23 = e.e0(cursor, "BE_AMOUNT");
            int columnIndexOrThrow24 = e.e0(cursor, "RS_IN_AMOUNT");
            int columnIndexOrThrow25 = e.e0(cursor, "RP_IN_AMOUNT");
            int columnIndexOrThrow26 = e.e0(cursor, "RE_IN_AMOUNT");
            int columnIndexOrThrow27 = e.e0(cursor, "RS_EX_AMOUNT");
            int columnIndexOrThrow28 = e.e0(cursor, "RP_EX_AMOUNT");
            int columnIndexOrThrow29 = e.e0(cursor, "RE_EX_AMOUNT");
            int columnIndexOrThrow30 = e.e0(cursor, "RS_AMOUNT");
            int columnIndexOrThrow31 = e.e0(cursor, "RP_AMOUNT");
            int columnIndexOrThrow32 = e.e0(cursor, "RE_AMOUNT");
            int columnIndexOrThrow33 = e.e0(cursor, "BS_IN_TRANSFER");
            int columnIndexOrThrow34 = e.e0(cursor, "BP_IN_TRANSFER");
            int columnIndexOrThrow35 = e.e0(cursor, "BE_IN_TRANSFER");
            int columnIndexOrThrow36 = e.e0(cursor, "BS_EX_TRANSFER");
            int columnIndexOrThrow37 = e.e0(cursor, "BP_EX_TRANSFER");
            int columnIndexOrThrow38 = e.e0(cursor, "BE_EX_TRANSFER");
            int columnIndexOrThrow39 = e.e0(cursor, "RS_IN_TRANSFER");
            int columnIndexOrThrow40 = e.e0(cursor, "RP_IN_TRANSFER");
            int columnIndexOrThrow41 = e.e0(cursor, "RE_IN_TRANSFER");
            int columnIndexOrThrow42 = e.e0(cursor, "RS_EX_TRANSFER");
            int columnIndexOrThrow43 = e.e0(cursor, "RP_EX_TRANSFER");
            int columnIndexOrThrow44 = e.e0(cursor, "RE_EX_TRANSFER");
            // Presized from the cursor's row count so the list does not grow while filling; a
            // query with no rows yields an empty list, not null.
            List<AccountRow> arrayList = new ArrayList<>(cursor.getCount());
            // A fresh cursor sits before its first row, so the first moveToNext lands on row one
            // and the loop ends after the last row.
            while (cursor.moveToNext()) {
                AccountRow accountRow = new AccountRow();
                // columns read without a target are not kept on the row
                accountRow.type = cursor.getString(columnIndexOrThrow);
                accountRow.no = cursor.getString(columnIndexOrThrow2);
                accountRow.alias = cursor.getString(columnIndexOrThrow3);
                cursor.getDouble(columnIndexOrThrow4);
                cursor.getInt(columnIndexOrThrow5);
                cursor.getInt(columnIndexOrThrow6);
                cursor.getInt(columnIndexOrThrow7);
                cursor.getInt(columnIndexOrThrow8);
                cursor.getInt(columnIndexOrThrow9);
                cursor.getString(columnIndexOrThrow10);
                accountRow.foreign = cursor.getString(columnIndexOrThrow11);
                accountRow.foreignAlias = cursor.getString(columnIndexOrThrow12);
                accountRow.icon = cursor.getString(columnIndexOrThrow13);
                cursor.getString(columnIndexOrThrow14);
                // For each amount group only the third column of the S, P, E triple is kept:
                // BS_IN_AMOUNT and BP_IN_AMOUNT are read and dropped, while BE_IN_AMOUNT goes to
                // beInAmonut.
                cursor.getDouble(columnIndexOrThrow15);
                cursor.getDouble(columnIndexOrThrow16);
                accountRow.beInAmonut = cursor.getDouble(columnIndexOrThrow17);
                cursor.getDouble(columnIndexOrThrow18);
                cursor.getDouble(columnIndexOrThrow19);
                accountRow.beExAmonut = cursor.getDouble(columnIndexOrThrow20);
                cursor.getDouble(columnIndexOrThrow21);
                cursor.getDouble(columnIndexOrThrow22);
                accountRow.beAmount = cursor.getDouble(columnIndexOrThrow23);
                cursor.getDouble(columnIndexOrThrow24);
                cursor.getDouble(columnIndexOrThrow25);
                accountRow.reInAmonut = cursor.getDouble(columnIndexOrThrow26);
                cursor.getDouble(columnIndexOrThrow27);
                cursor.getDouble(columnIndexOrThrow28);
                accountRow.reExAmonut = cursor.getDouble(columnIndexOrThrow29);
                cursor.getDouble(columnIndexOrThrow30);
                cursor.getDouble(columnIndexOrThrow31);
                accountRow.reAmount = cursor.getDouble(columnIndexOrThrow32);
                // The transfer groups follow the same pattern but land on the let and ret fields,
                // so BE_IN_TRANSFER fills letInAmonut and RE_EX_TRANSFER fills retExAmonut.
                cursor.getDouble(columnIndexOrThrow33);
                cursor.getDouble(columnIndexOrThrow34);
                accountRow.letInAmonut = cursor.getDouble(columnIndexOrThrow35);
                cursor.getDouble(columnIndexOrThrow36);
                cursor.getDouble(columnIndexOrThrow37);
                accountRow.letExAmonut = cursor.getDouble(columnIndexOrThrow38);
                cursor.getDouble(columnIndexOrThrow39);
                cursor.getDouble(columnIndexOrThrow40);
                accountRow.retInAmonut = cursor.getDouble(columnIndexOrThrow41);
                cursor.getDouble(columnIndexOrThrow42);
                cursor.getDouble(columnIndexOrThrow43);
                accountRow.retExAmonut = cursor.getDouble(columnIndexOrThrow44);
                arrayList.add(accountRow);
            }
            return arrayList;
        } finally {
            // The cursor is closed before p() is called on the query; both run after a normal
            // return and after any exception from the reads.
            cursor.close();
            this.query.p();
        }
    }
}
