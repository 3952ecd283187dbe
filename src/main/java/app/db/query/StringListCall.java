/*
 * Runs the given query through the AccountDao and returns the text of the first column of every
 * row, in cursor order, as a raw Object list; the cursor is closed and p() called on the query
 * afterward.
 */
package app.db.query;

import android.database.Cursor;

import y1.s.r;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class StringListCall implements Callable {

    public final AccountDao database;
    public final r query;

    public StringListCall(AccountDao database,r query){
        this.database = database;
        this.query = query;
    }
    @Override
    public Object call() {
        Cursor cursor =  y1.s.x.b.b(database.database,query,false,null);
        try{
            List<String> result =  new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()){
                // Column 0 is read by position, so the query's first selected column is the one
                // returned, whatever its name.
                final String items = cursor.getString(0);
                result.add(items);
            }
            return result;
        }finally {
            cursor.close();
            query.p();
        }
    }
}
