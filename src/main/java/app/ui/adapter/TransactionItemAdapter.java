/*
 * Binds one CyLayoutTransaction row by switching on cyLayout, with each case setting the flags for
 * all five layouts (he, gp, sh, cy, fo) so that only its own layouts receive z. The KI case colors
 * and fills the cycle figures and their changed "to" values, and the KH case builds the header's
 * memo and amount text from cyType and trType.
 */
package app.ui.adapter;

import io.jalnevik.moneyio.R;

import java.util.List;

import finance.app.core.data.db.entity.CyLayoutTransaction;
import app.format.Formatting;

/**
 * Binds one cycle row. cyLayout "KI" shows the cycle layout, "KH" shows the header, group and sh
 * layouts, and "F" shows the footer. Null or any other type returns without touching a view.
 */
public final class TransactionItemAdapter extends z1.b.a.c.a.d {
    @Override
    public void j(z1.b.a.c.a.g helper, Object obj) {
        String string;
        int i;
        String str;
        CyLayoutTransaction lineItem = (CyLayoutTransaction) obj;
        a2.p.c.j.e(helper, "helper");
        a2.p.c.j.e(lineItem, "item");
        String str2 = lineItem.cyLayout;
        String str3 = "";
        int i3 = 0;
        // A "CO" cyType gives z false, which then passes false for every layout flag in each case.
        boolean z = true ^ a2.p.c.j.a(lineItem.cyType, "CO");
        if (str2 != null) {
            // 70 = "F", 2397 = "KH", 2398 = "KI"
            int hashCode = str2.hashCode();
            if (hashCode != 70) {
                if (hashCode != 2397) {
                    // The equals check after each hash match guards against another string sharing
                    // the same hash; such a string falls through to a bare return.
                    if (hashCode == 2398 && str2.equals("KI")) {
                        // active == 1 gives the active background and color_on_primary text; any
                        // other value gives the plain ones.
                        if (lineItem.active == 1) {
                            i3 = R.drawable.shape_grouping_item_content_active;
                        } else {
                            i3 = R.drawable.shape_grouping_item_content;
                        }
                        if (lineItem.active == 1) {
                            i = this.u.getColor(R.color.color_on_primary);
                        } else {
                            i = this.u.getColor(R.color.color_on_surface);
                        }
                        int i4 = lineItem.changeState;
                        int toColor;
                        // The "to" color is secondary_light only for changeState 1 or 2; for
                        // example 0 or 3 fall outside that range and use color_on_surface.
                        if (1 > i4 || 2 < i4) {
                            toColor = this.u.getColor(R.color.color_on_surface);
                        } else {
                            toColor = this.u.getColor(R.color.color_secondary_light);
                        }
                        // A trDate equal to today counts as done; only a later date is scheduled.
                        if (lineItem.trDate > Formatting.FormatUtils.today()) {
                            string = this.u.getString(R.string.s_cycle_schedule);
                        } else {
                            string = this.u.getString(R.string.s_cycle_done);
                        }
                        a2.p.c.j.d(string, "when (trDate > AppUtils.\u2026ne)\n                    }");
                        helper.D(R.id.cy_seq, i);
                        helper.D(R.id.tr_date, i);
                        helper.D(R.id.tr_amount, i);
                        helper.D(R.id.tr_fee, i);
                        helper.D(R.id.cy_state, i);
                        helper.D(R.id.tr_date_to, toColor);
                        helper.D(R.id.tr_amount_to, toColor);
                        helper.D(R.id.tr_fee_to, toColor);
                        helper.C(R.id.cy_seq, Formatting.FormatUtils.localizeDigits(String.valueOf(lineItem.cySeq)));
                        helper.C(R.id.tr_date, Formatting.FormatUtils.globalShortYearMonthDayWeek(lineItem.trDate));
                        helper.C(R.id.tr_amount, Formatting.FormatUtils.formatDecimal(lineItem.trAmount, "#,##0.##"));
                        helper.C(R.id.tr_fee, Formatting.FormatUtils.formatDecimal(lineItem.trFee, "#,##0.##"));
                        helper.C(R.id.cy_state, string);
                        helper.C(R.id.tr_date_to, Formatting.FormatUtils.globalShortYearMonthDayWeek(lineItem.trDateTo));
                        helper.C(R.id.tr_amount_to, Formatting.FormatUtils.formatDecimal(lineItem.trAmountTo, "#,##0.##"));
                        helper.C(R.id.tr_fee_to, Formatting.FormatUtils.formatDecimal(lineItem.trFeeTo, "#,##0.##"));
                        // The "to" flags are true only for changeState 2 and only where the values
                        // differ: changeState 2 with equal dates but a new amount gives true for
                        // tr_amount_to alone, while changeState 1 colors all three but gives false
                        // for each.
                        helper.B(R.id.tr_date_to, lineItem.changeState == 2 && lineItem.trDate != lineItem.trDateTo);
                        helper.B(R.id.tr_amount_to, lineItem.changeState == 2 && lineItem.trAmount != lineItem.trAmountTo);
                        helper.B(R.id.tr_fee_to, lineItem.changeState == 2 && lineItem.trFee != lineItem.trFeeTo);
                        helper.A(R.id.cy_layout, i3);
                        helper.B(R.id.he_layout, false);
                        helper.B(R.id.gp_layout, false);
                        helper.B(R.id.sh_layout, false);
                        helper.B(R.id.cy_layout, z);
                        helper.B(R.id.fo_layout, false);
                        return;
                    }
                    return;
                } else if (str2.equals("KH")) {
                    // cyTypeCode, built from cyType and 2, is matched on hash 2150 for "CI"
                    // (installment) and 2159 for "CR" (periodic); any other code gives an empty
                    // memo.
                    String cyTypeCode = z1.d.b.b.c0.d.y0(String.valueOf(lineItem.cyType), 2);
                    int hashCode2 = cyTypeCode.hashCode();
                    if (hashCode2 != 2150) {
                        if (hashCode2 != 2159) {
                            str = "";
                        } else if (cyTypeCode.equals("CR")) {
                            str = this.u.getString(R.string.s_cycle_periodic);
                        } else {
                            str = str3;
                        }
                    } else if (cyTypeCode.equals("CI")) {
                        str = this.u.getString(R.string.s_cycle_installment);
                    } else {
                        str = str3;
                    }
                    a2.p.c.j.d(str, "when (\"$cyType\".take(2))\u2026 \"\"\n                    }");
                    String trTypeCode = z1.d.b.b.c0.d.y0(String.valueOf(lineItem.trType), 2);
                    // 2099 is the hash of "AT"; only that trType takes the s_amount_fee_colon
                    // template, and otherwise str3 keeps its initial empty value.
                    if (trTypeCode.hashCode() == 2099 && trTypeCode.equals("AT")) {
                        str3 = this.u.getString(R.string.s_amount_fee_colon);
                    }
                    a2.p.c.j.d(str3, "when (\"$trType\".take(2))\u2026 \"\"\n                    }");
                    // The template is paired first with the "_a" token and trAmount, then below
                    // with the "_f" token and trFee.
                    str3 = a2.u.h.p(str3, "_a", Formatting.FormatUtils.formatDecimal(lineItem.trAmount, "#,##0.##"), false, 4);
                    helper.C(R.id.gp_memo, str);
                    helper.C(R.id.gp_amount, a2.u.h.p(str3, "_f", Formatting.FormatUtils.formatDecimal(lineItem.trFee, "#,##0.##"), false, 4));
                    helper.B(R.id.he_layout, z);
                    helper.B(R.id.gp_layout, z);
                    helper.B(R.id.sh_layout, z);
                    helper.B(R.id.cy_layout, false);
                    helper.B(R.id.fo_layout, false);
                    return;
                } else {
                    return;
                }
            } else if (str2.equals("F")) {
                // The footer case passes no data, only the layout flags, with fo_layout getting z.
                helper.B(R.id.he_layout, false);
                helper.B(R.id.gp_layout, false);
                helper.B(R.id.sh_layout, false);
                helper.B(R.id.cy_layout, false);
                helper.B(R.id.fo_layout, z);
                return;
            } else {
                return;
            }
        } else {
            // A null cyLayout leaves every view as last bound.
            return;
        }
    }

    /**
     * The layout id i and the list go straight to the base constructor.
     */
    public TransactionItemAdapter(int i, List<CyLayoutTransaction> list) {
        super(i, list);
    }
}
