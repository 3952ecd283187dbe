/*
 * Runs an invoice line query and maps each result row to an AccountRecord. Each record carries the
 * invoice layout, the CY_BID value, the head id, and the line's id, sequence, name, real amount
 * and type. Column positions are resolved once, rows are copied in cursor order into a presized
 * list, and the list is returned as a raw Object. The finally block closes the cursor and then
 * calls p() on the query, whatever the outcome.
 */
package app.db.query;

import android.database.Cursor;

import app.account.model.AccountRecord;
import y1.b.k.j.e;
import y1.s.r;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class InvoiceLineListCall implements Callable {
    public final InvoiceDao database;
    public final r query;

    public InvoiceLineListCall(InvoiceDao invoiceDao, r roomQuery){
        this.database = invoiceDao;
        this.query = roomQuery;
    }


    @Override
    public Object call(){
        // Opened before the try, so a failure here leaves no cursor to close and p() is not
        // reached.
        Cursor cursor = y1.s.x.b.b(database.database,query,false,null);
        try{
            List<AccountRecord> result;
            final int ii_layout =  e.e0(cursor,"II_LAYOUT");
            final int cy_bid =  e.e0(cursor,"CY_BID");
            final int ih_id = e.e0(cursor,"IH_ID");

            final int ii_id = e.e0(cursor,"II_ID");
            final int ii_seq = e.e0(cursor,"II_SEQ");
            final int ii_name =  e.e0(cursor,"II_NAME");
            final int ii_real_amount =  e.e0(cursor,"II_REAL_AMOUNT");
            final int ii_type =  e.e0(cursor,"II_TYPE");
            final int ih_type =  e.e0(cursor,"II_TYPE");
            final int ih_no =   e.e0(cursor,"IH_NO");
            final int ih_retail_name = e.e0(cursor,"IH_RETAIL_NAME");

            result = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()){
                AccountRecord accountRecord = new AccountRecord();
                accountRecord.invoiceLayout = cursor.getString(ii_layout);
                // The CY_BID column is stored in the invoiceMd5 field.
                accountRecord.invoiceMd5 = cursor.getString(cy_bid);
                accountRecord.invoiceId = cursor.getString(ih_id);
                // II_ID and II_SEQ are read with getInt, while the head id above is read as a
                // string.
                accountRecord.invoiceLineId = cursor.getInt(ii_id);
                accountRecord.invoiceLineSeq = cursor.getInt(ii_seq);
                accountRecord.invoiceLineName = cursor.getString(ii_name);
                accountRecord.invoiceLineRealAmount = cursor.getDouble(ii_real_amount);
                accountRecord.invoiceLineType = cursor.getString(ii_type);

                accountRecord.invoiceLineType = cursor.getString(ih_type);
                // invoice number and retail name are read but not kept
                cursor.getString(ih_no);
                cursor.getString(ih_retail_name);

                result.add(accountRecord);
            }

            return result;
        }finally {
            // Closing comes before p() on the query; both run after a normal return and after any
            // exception.
            cursor.close();
            query.p();
        }
    }
}
