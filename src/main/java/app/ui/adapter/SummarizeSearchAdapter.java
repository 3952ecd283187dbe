/*
 * Binds one QuantityRecord summary row: it passes either the date range or an unlimited label,
 * then labels and colors the absolute amount by its sign, and builds a currency note against
 * App.sessionKey.
 */
package app.ui.adapter;

import android.graphics.Color;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.base.App;

import java.util.List;

import app.account.model.QuantityRecord;
import app.db.model.ColorScheme;
import app.format.Formatting;

public final class SummarizeSearchAdapter extends z1.b.a.c.a.b {
    @Override
    public void j(z1.b.a.c.a.g helper, Object obj) {
        String string;
        String currencyText;
        QuantityRecord quantityRecord = (QuantityRecord) obj;
        a2.p.c.j.e(helper, "helper");
        a2.p.c.j.c(quantityRecord);
        int i = quantityRecord.beginDate;
        App.Companion companion = App.Companion;
        // a range covering the whole sort range and longer than a year counts as unlimited
        boolean z = true;
        // For example, with beginDate at or before getSortStartDate, endDate at or after
        // getSortEndDate and 400 days between them, z stays true; the same bounds only 366 days
        // apart give false.
        if (i > App.Companion.getSortStartDate()) {
            z = false;
        } else {
            int i2 = quantityRecord.endDate;
            App.Companion companion2 = App.Companion;
            if (i2 < App.Companion.getSortEndDate() || Formatting.FormatUtils.daysBetween(i, i2) <= 366) {
                z = false;
            }
        }
        // Both branches pass values for all six date views, one side with empty strings, so a row
        // never mixes range text with the unlimited label.
        if (z) {
            helper.C(R.id.ss_yy_begin, "");
            helper.C(R.id.ss_md_begin, "");
            helper.C(R.id.ss_md_divider, "");
            helper.C(R.id.ss_yy_end, "");
            helper.C(R.id.ss_md_end, "");
            helper.C(R.id.ss_date_mask, this.u.getString(R.string.s_range_unlimited));
        } else {
            helper.C(R.id.ss_yy_begin, Formatting.FormatUtils.yearText(quantityRecord.beginDate));
            helper.C(R.id.ss_md_begin, Formatting.FormatUtils.globalMonthDay(quantityRecord.beginDate));
            helper.C(R.id.ss_md_divider, "~");
            helper.C(R.id.ss_yy_end, Formatting.FormatUtils.yearText(quantityRecord.endDate));
            helper.C(R.id.ss_md_end, Formatting.FormatUtils.globalMonthDay(quantityRecord.endDate));
            helper.C(R.id.ss_date_mask, "");
        }
        double d = quantityRecord.amount;
        ColorScheme scheme;
        // The sign picks the style: below zero gives expense, above zero income, and exactly zero
        // balance; the label below follows the same three cases.
        if (d < 0.0d) {
            App.Companion companion3 = App.Companion;
            scheme = App.Companion.getExpenseStyle();
        } else if (d > 0.0d) {
            App.Companion companion4 = App.Companion;
            scheme = App.Companion.getIncomeStyle();
        } else {
            App.Companion companion5 = App.Companion;
            scheme = App.Companion.getBalanceStyle();
        }
        // Color.parseColor throws IllegalArgumentException when the scheme's color string is not a
        // recognized color.
        int parseColor = Color.parseColor(scheme.color);
        double d2 = quantityRecord.amount;
        if (d2 < 0.0d) {
            string = this.u.getString(R.string.s_expenses_cum);
        } else if (d2 > 0.0d) {
            string = this.u.getString(R.string.s_income_cum);
        } else {
            string = this.u.getString(R.string.s_amount_total);
        }
        a2.p.c.j.d(string, "when {\n                s\u2026ount_total)\n            }");
        String str = quantityRecord.currency;
        // A null or empty currency is treated like one equal to sessionKey; only a different
        // currency takes the s_approximately_equal template.
        if (str == null || str.length() == 0) {
            App.Companion companion6 = App.Companion;
            currencyText = String.valueOf(App.sessionKey);
        } else {
            String str2 = quantityRecord.currency;
            App.Companion companion7 = App.Companion;
            if (a2.p.c.j.a(str2, App.sessionKey)) {
                App.Companion companion8 = App.Companion;
                currencyText = String.valueOf(App.sessionKey);
            } else {
                currencyText = this.u.getString(R.string.s_approximately_equal);
                a2.p.c.j.d(currencyText, "mContext.getString(R.string.s_approximately_equal)");
            }
        }
        App.Companion companion9 = App.Companion;
        helper.C(R.id.ss_node, String.valueOf(quantityRecord.node));
        helper.C(R.id.ss_code, String.valueOf(quantityRecord.code));
        // The sign is dropped here, so -1234.5 and 1234.5 give the same digits and differ only by
        // color and label.
        helper.C(R.id.ss_amount, Formatting.FormatUtils.formatDecimal(Math.abs(quantityRecord.amount), "#,##0.##"));
        helper.C(R.id.ss_amount_assist, string);
        // In every case the value paired with the "_c" token is sessionKey, never the row's own
        // currency.
        helper.C(R.id.ac_foreign, a2.u.h.p(currencyText, "_c", String.valueOf(App.sessionKey), false, 4));
        helper.D(R.id.ss_amount, parseColor);
        helper.w(R.id.ss_date_mask);
    }

    public SummarizeSearchAdapter(List<QuantityRecord> list) {
        super(R.layout.list_summarize_search, list);
    }
}
