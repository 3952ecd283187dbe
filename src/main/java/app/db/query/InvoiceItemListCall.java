/*
 * Runs an invoice query and builds one ScanInvoiceItemVo per result row by copying thirty named
 * columns into a single flat object. call() resolves all thirty column positions first, then
 * copies each row in cursor order into the list it returns. Unlike the other calls here, it is
 * typed as Callable<List<ScanInvoiceItemVo>>, so callers need no cast. It also takes a Room
 * RoomSQLiteQuery, whose release() is called after the cursor is closed.
 */
package app.db.query;

import android.database.Cursor;

import app.account.model.ScanInvoiceItemVo;
import y1.b.k.j.e;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class InvoiceItemListCall implements Callable<List<ScanInvoiceItemVo>>{
    public final InvoiceDao database;
    /**
     * A Room query object; release() in the finally block hands it back to Room's query pool, so
     * it is not meant to be used again after call() returns.
     */
    public final RoomSQLiteQuery query;

    public InvoiceItemListCall(InvoiceDao database,RoomSQLiteQuery query){
           this.database = database;
           this.query = query;
    }

    @Override
    public List<ScanInvoiceItemVo> call(){
        // Opened outside the try, so if opening fails the query is not released here.
        Cursor cursor =  y1.s.x.b.b(database.database,query,false,null);
        try{

            // The index kept as cy_layout is resolved from the II_LAYOUT column; the lookup goes
            // by the string, not the variable name.
            final int cy_layout =  e.e0(cursor,"II_LAYOUT");
            final int cy_bid = e.e0(cursor,"CY_BID");
            final int ex_date = e.e0(cursor,"EX_DATE");

            final int ac_no = e.e0(cursor,"AC_NO");
            final int ac_alias = e.e0(cursor,"AC_ALIAS");
            final int ac_foreign = e.e0(cursor,"AC_FOREIGN");
            final int cy_type = e.e0(cursor,"CY_TYPE");
            final int cy_number = e.e0(cursor,"CY_NUMBER");
            final int ex_amount = e.e0(cursor,"EX_AMOUNT");
            final int ct_node = e.e0(cursor,"CT_NODE");
            final int ct_code = e.e0(cursor,"CT_CODE");
            final int ct_value = e.e0(cursor,"CT_VALUE");
            final int ct_icon = e.e0(cursor,"CT_ICON");
            final int ct_color = e.e0(cursor,"CT_COLOR");

            final int ih_id = e.e0(cursor,"IH_ID");
            final int ih_no =  e.e0(cursor,"IH_NO");
            final int ih_date = e.e0(cursor,"IH_DATE");
            final int ih_retail_name = e.e0(cursor,"IH_RETAIL_NAME");

            final int ii_split  = e.e0(cursor,"II_SPLIT");

            final int ih_amount =  e.e0(cursor,"IH_AMOUNT");
            final int ih_api =  e.e0(cursor,"IH_API");
            final int ih_state =  e.e0(cursor,"IH_STATE");
            final int ih_author =  e.e0(cursor,"IH_AUTHOR");

            final int ii_id = e.e0(cursor,"II_ID");
            final int ii_name =  e.e0(cursor,"II_NAME");
            final int ii_sale_amount =  e.e0(cursor,"II_SALE_AMOUNT");
            final int ii_sale_qty =  e.e0(cursor,"II_SALE_QTY");
            final int ii_real_amount =  e.e0(cursor,"II_REAL_AMOUNT");

            final  int ii_type = e.e0(cursor,"II_TYPE");

            final int ii_note = e.e0(cursor,"II_NOTE");


            // Presized to the row count, so an empty result yields an empty list rather than null.
            List<ScanInvoiceItemVo> result = new ArrayList<>( cursor.getCount());
            while( cursor.moveToNext() ){
                ScanInvoiceItemVo ar =  new ScanInvoiceItemVo();
                ar.invoiceLayout = cursor.getString(cy_layout);
                ar.invoiceBid = cursor.getString(cy_bid);
                // EX_DATE and, further down, IH_DATE are read with getInt, so both dates arrive as
                // whole numbers.
                ar.invoiceDate = cursor.getInt(ex_date);

                ar.accountNo = cursor.getString(ac_no);
                ar.accountAlias = cursor.getString(ac_alias);
                ar.accountForeign = cursor.getString(ac_foreign);
                ar.exchangeType = cursor.getString(cy_type);
                ar.exchangeNumber = cursor.getInt(cy_number);

                ar.exchangeAmount = cursor.getDouble(ex_amount);
                ar.typeNode = cursor.getString(ct_node);
                ar.typeCode = cursor.getString(ct_code);
                ar.typeValue = cursor.getString(ct_value);
                ar.typeIcon = cursor.getString(ct_icon);
                ar.typeColor = cursor.getString(ct_color);

                // IH_ID is read as a string here, while II_ID below is read as an int.
                ar.invoiceHeadId = cursor.getString(ih_id);
                ar.invoiceNo = cursor.getString(ih_no);
                ar.invoiceHeadDate = cursor.getInt(ih_date);
                ar.retailName = cursor.getString(ih_retail_name);


                ar.invoiceLineSplit = cursor.getString(ii_split);
                // the head amount is read but not kept
                cursor.getDouble(ih_amount);
                ar.invoiceHeadApi = cursor.getString(ih_api);
                ar.invoiceHeadState = cursor.getString(ih_state);
                ar.invoiceHeadAuthor = cursor.getString(ih_author);

                ar.invoiceLineId = cursor.getInt(ii_id);
                ar.invoiceLineName = cursor.getString(ii_name);
                ar.invoiceLineSaleAmount = cursor.getDouble(ii_sale_amount);
                ar.invoiceLineSaleQty = cursor.getDouble(ii_sale_qty);
                ar.invoiceLineRealAmount = cursor.getDouble(ii_real_amount);

                ar.invoiceLineType = cursor.getString(ii_type);
                // II_NOTE is read with getInt, so invoiceNote holds a number rather than text.
                ar.invoiceNote = cursor.getInt(ii_note);

                result.add(ar);
            }
            return result;
        }finally {
            // The cursor is closed first, then the query is released; both steps run whether or
            // not a read throws.
            cursor.close();
            query.release();
        }
    }
}
