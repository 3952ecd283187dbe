/*
 * Maps the rows of a ratio summary query to RateRecord objects, using the same column-to-field
 * rules as RatioListCall. Because the two classes hold separate copies of that mapping, a change
 * to one is not picked up by the other. Positions for sixteen columns are resolved before the
 * loop, and each row becomes one record in cursor order. The list is returned as a raw Object, and
 * the finally block closes the cursor and then calls p() on the query.
 */
package app.db.query;

import android.database.Cursor;

import app.account.model.RateRecord;
import y1.b.k.j.e;
import y1.s.r;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RatioSummaryListCall implements Callable{

    public final ReportDao database;
    public final r query;


    public RatioSummaryListCall(ReportDao database, r query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public Object call(){
        // Opened before the try, so a failure here leaves nothing to close and p() is not reached.
        Cursor c = y1.s.x.b.b(database.database,query,false,null);
        try{
            int ro_type = e.e0(c,"RO_TYPE");
            int ro_rs_amount = e.e0(c,"RO_RS_AMOUNT");
            int ro_rp_amount = e.e0(c,"RO_RP_AMOUNT");
            int ro_re_amount = e.e0(c,"RO_RE_AMOUNT");
            int ro_rs_max_ratio = e.e0(c,"RO_RS_MAX_RATIO");
            int ro_rp_max_ratio = e.e0(c,"RO_RP_MAX_RATIO");
            int ro_re_max_ratio = e.e0(c,"RO_RE_MAX_RATIO");
            int ro_rs_sum_ratio = e.e0(c,"RO_RS_SUM_RATIO");
            int ro_rp_sum_ratio = e.e0(c,"RO_RP_SUM_RATIO");
            int ro_re_sum_ratio = e.e0(c,"RO_RE_SUM_RATIO");
            int ro_code = e.e0(c,"RO_CODE");
            int ro_value = e.e0(c,"RO_VALUE");
            int ro_icon = e.e0(c,"RO_ICON");
            int ro_color = e.e0(c,"RO_COLOR");
            int ro_count = e.e0(c,"RO_COUNT");
            int ac_foreign = e.e0(c,"AC_FOREIGN");

            // Presized to the cursor's row count; with no rows the caller gets an empty list.
            List<RateRecord> result = new ArrayList<>(c.getCount());
            while( c.moveToNext() ){

                RateRecord rc = new RateRecord();
                rc.type = rc.typeNode = c.getString(ro_type);

                // columns read without a target are not kept on the record
                c.getDouble(ro_rs_amount);
                c.getDouble(ro_rp_amount);
                // As in the list call, RO_RE_AMOUNT fills both amount and reAmount, and only the
                // RS and RE maximum ratios reach the record, as rsMax and reMax.
                rc.amount = rc.reAmount = c.getDouble(ro_re_amount);
                rc.rsMax = c.getDouble(ro_rs_max_ratio);
                c.getDouble(ro_rp_max_ratio);
                rc.reMax = c.getDouble(ro_re_max_ratio);

                c.getDouble(ro_rs_sum_ratio);
                c.getDouble(ro_rp_sum_ratio);
                c.getDouble(ro_re_sum_ratio);

                rc.typeCode = c.getString(ro_code);
                rc.name = rc.typeValue = c.getString(ro_value);
                rc.typeIcon = c.getString(ro_icon);
                rc.typeColor = c.getString(ro_color);

                // The count column is read with getInt, and AC_FOREIGN is stored twice, as
                // currency and as accountForeign.
                rc.recordCount = c.getInt(ro_count);
                rc.currency = rc.accountForeign = c.getString(ac_foreign);

                result.add(rc);
            }

            return result;
        }finally {
            c.close();
            query.p();
        }
    }
}
