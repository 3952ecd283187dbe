/*
 * Fills one loan-schedule row from a Coordinates entry: sequence number, date, principal,
 * interest, payable, cumulative payable and keep. It then colors the row by whether its date falls
 * in the current month. The caller supplies the layout id instead of the adapter fixing it.
 */
package app.ui.adapter;

import app.account.model.Coordinates;
import app.format.Formatting;
import io.jalnevik.moneyio.R;

import java.util.List;

public final class LoanScheduleAdapter extends z1.b.a.c.a.d {
    public LoanScheduleAdapter(int layoutId, List<Coordinates> data) {
        super(layoutId, data);
    }

    @Override
    public void j(z1.b.a.c.a.g helper, Object o) {
        Coordinates item = (Coordinates) o;
        // seq is shown as its plain decimal string, while all five amounts below share the
        // #,##0.## pattern.
        helper.C(R.id.ll_seq, String.valueOf(item.seq));
        helper.C(R.id.ll_date, Formatting.FormatUtils.globalYearMonthDay(item.dateKey));
        helper.C(R.id.ll_principal, Formatting.FormatUtils.formatDecimal(item.principal, "#,##0.##"));
        helper.C(R.id.ll_interest, Formatting.FormatUtils.formatDecimal(item.interest, "#,##0.##"));
        helper.C(R.id.ll_payable, Formatting.FormatUtils.formatDecimal(item.payable, "#,##0.##"));
        helper.C(R.id.ll_payable_cum, Formatting.FormatUtils.formatDecimal(item.payableCum, "#,##0.##"));
        helper.C(R.id.ll_keep, Formatting.FormatUtils.formatDecimal(item.keep, "#,##0.##"));
        // Highlight the row of the current month
        helper.a_3.setBackgroundColor(Formatting.FormatUtils.yearMonth(item.dateKey) == Formatting.FormatUtils.yearMonth(Formatting.FormatUtils.today()) ? this.u.getColor(R.color.color_surface_check) : this.u.getColor(R.color.color_background));
    }
}
