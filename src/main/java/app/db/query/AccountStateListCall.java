/*
 * Runs the given query and produces one CountRecord per result row, on which only the LS_DATE
 * value is set. The sixteen column positions are resolved before the loop, every column is read on
 * every row, and the records are returned in cursor order as a raw Object list. The finally block
 * closes the cursor and then calls p() on the query, after success or failure alike.
 */
package app.db.query;

import android.database.Cursor;

import app.account.model.CountRecord;
import y1.b.k.j.e;
import y1.s.r;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AccountStateListCall implements Callable {
    public final AccountDao database;
    public final r query;

    public AccountStateListCall(AccountDao accountDao,r roomQuery){
        this.database = accountDao;
        this.query = roomQuery;
    }


    @Override
    public Object call(){
        // Opened before the try, so a failure here leaves nothing to close and p() is not called.
        Cursor cursor = y1.s.x.b.b(database.database,query,false,null);
        try{
            final int ac_id=  e.e0(cursor,"AC_ID");
            final int ac_alias = e.e0(cursor,"AC_ALIAS");
            final int ac_type = e.e0(cursor,"AC_TYPE");
            final int ac_no = e.e0(cursor,"AC_NO");
            final int ac_amount = e.e0(cursor,"AC_AMOUNT");
            final int ac_state  =e.e0(cursor,"AC_STATE");
            final int ac_statement = e.e0(cursor,"AC_STATEMENT");
            final int ac_payment = e.e0(cursor,"AC_PAYMENT");
            final int ac_sort = e.e0(cursor,"AC_SORT");
            final int ac_usage =  e.e0(cursor,"AC_USAGE");
            final int rb_date = e.e0(cursor,"RB_DATE");
            final int re_date = e.e0(cursor,"RE_DATE");
            final int rs_date = e.e0(cursor,"RS_DATE");
            final int rd_date = e.e0(cursor,"RD_DATE");
            final int ls_date = e.e0(cursor,"LS_DATE");
            final int ld_date = e.e0(cursor,"LD_DATE");

            // Presized to the cursor's row count; a query with no rows gives an empty list.
            List<CountRecord> result = new ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()){
                CountRecord cr = new CountRecord();
                // only LS_DATE is kept; the other columns are read and dropped
                cursor.getInt(ac_id);
                cursor.getString(ac_alias);
                cursor.getString(ac_type);
                cursor.getString(ac_no);
                cursor.getDouble(ac_amount);
                cursor.getString(ac_state);
                cursor.getInt(ac_statement);
                cursor.getInt(ac_payment);
                cursor.getInt(ac_sort);
                cursor.getInt(ac_usage);
                cursor.getInt(rb_date);
                cursor.getInt(re_date);
                cursor.getInt(rs_date);
                cursor.getInt(rd_date);
                // LS_DATE is read with getInt, so lSDate holds the stored value as a whole number.
                cr.lSDate = cursor.getInt(ls_date);
                cursor.getInt(ld_date);

                result.add(cr);
            }

            return result;
        }finally {
            cursor.close();
            query.p();
        }
    }

}
