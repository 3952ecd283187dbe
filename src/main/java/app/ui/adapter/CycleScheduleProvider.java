/*
 * Binds one CyLayoutTransaction into a cycle schedule row. It derives a sign from the transaction
 * type and shows the sequence, the date, the signed amount and fee, and a scheduled or done label
 * based on whether the date is after today. Fee views get true from B only for AT types, and the
 * header layout only for sequence 1. Rows whose cyType is "CO" are hidden.
 */
package app.ui.adapter;

import android.view.View;

import app.format.Formatting;
import finance.app.core.data.db.entity.CyLayoutTransaction;
import io.jalnevik.moneyio.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import z1.b.a.c.a.d;
import z1.b.a.c.a.g;

public final class CycleScheduleProvider extends d {
    public CycleScheduleProvider(int i, List list) {
        super(i, list);
    }

    @Override
    public void j(g helper, Object o) {
        CyLayoutTransaction item = (CyLayoutTransaction) o;
        int defaultScheduleAmount;
        boolean hasScheduleNo = Intrinsics.areEqual(item.cyType, "CO");
        boolean isSuspend = !hasScheduleNo;
        // Every type beginning with "AT" collapses to "AT", so those subtypes share one sign. A
        // null type becomes the empty string and therefore gets sign 0.
        String itemCdata = item.trType != null ? (item.trType.startsWith("AT") ? "AT" : item.trType) : "";

        // sign applied to amount and fee
        switch (itemCdata != null ? itemCdata.hashCode() : 0) {
            // AT and KIN give +1 and KEX gives -1. Any other type, including one whose hash
            // matches but whose equals fails, gives 0, so its amount and fee are formatted as
            // zero.
            case 2099:
                if (itemCdata.equals("AT")) {
                    defaultScheduleAmount = 1;
                    break;
                }
                defaultScheduleAmount = 0;
                break;
            case 74302:
                if (itemCdata.equals("KEX")) {
                    defaultScheduleAmount = -1;
                    break;
                }
                defaultScheduleAmount = 0;
                break;
            case 74416:
                if (itemCdata.equals("KIN")) {
                    defaultScheduleAmount = 1;
                    break;
                }
                defaultScheduleAmount = 0;
                break;
            default:
                defaultScheduleAmount = 0;
                break;
        }
        boolean scheduleAmountEditable = Intrinsics.areEqual(itemCdata, "AT");

        // A date strictly after today shows the scheduled string; today or any earlier date shows
        // the done string.
        String scheduleNoText = String.valueOf(item.trDate > Formatting.FormatUtils.today() ? u.getString(R.string.s_cycle_schedule) : u.getString(R.string.s_cycle_done));

        helper.C(R.id.cy_seq, Formatting.FormatUtils.localizeDigits(String.valueOf(item.cySeq)));
        helper.C(R.id.ef_date, Formatting.FormatUtils.globalShortYearMonthDayWeek(item.trDate));
        // The amount and fee are multiplied by the sign before formatting, so a KEX amount of 120
        // is formatted from -120.
        helper.C(R.id.ef_amount, Formatting.FormatUtils.formatDecimal(item.trAmount * (double) defaultScheduleAmount, "#,##0.##"));
        helper.C(R.id.ef_fee, Formatting.FormatUtils.formatDecimal((double) defaultScheduleAmount * item.trFee, "#,##0.##"));
        helper.C(R.id.cy_state, scheduleNoText);
        helper.B(R.id.sh_ef_fee, scheduleAmountEditable);
        helper.B(R.id.ef_fee, scheduleAmountEditable);
        helper.B(R.id.sh_layout, item.cySeq == 1);
        View view = helper.a_3;
        // 0 and 8 are View.VISIBLE and View.GONE: rows with cyType "CO" are set to GONE, and all
        // other rows are set to VISIBLE.
        int scheduleAmount = 0;
        if (!isSuspend) {
            scheduleAmount = 8;
        }
        view.setVisibility(scheduleAmount);
    }
}
