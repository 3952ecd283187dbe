/*
 * Binds one ScheduleRecord into an invoice history row: a two-line date, the formatted invoice
 * number, an assist label and the negated cart amount. It also passes a payer check to B for
 * ih_layout.
 */
package app.ui.adapter;

import app.account.model.ScheduleRecord;
import app.format.Formatting;
import io.jalnevik.moneyio.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import z1.b.a.c.a.d;
import z1.b.a.c.a.g;

public final class InvoiceHistoryProvider extends d {
    public InvoiceHistoryProvider(int i, List list) {
        super(i, list);
    }

    @Override
    public void j(g helper, Object o) {
        ScheduleRecord item = (ScheduleRecord) o;
        helper.C(R.id.ih_date, Formatting.FormatUtils.reformatDate(item.getInvoiceDate(), "tyy") + "\n" + Formatting.FormatUtils.globalShortMonthDay(item.getInvoiceDate()));
        helper.C(R.id.ih_no, Formatting.FormatUtils.formatMonthSeparator(item.getInvoiceNo(), false));
        // The card number is preferred; the cart number is shown only when the card number is
        // null.
        helper.C(R.id.ih_assist, item.getCardNo() == null ? item.getCartNo() : item.getCardNo());
        // The cart amount is negated before formatting, so 250 is formatted from -250.
        helper.C(R.id.ih_amount, Formatting.FormatUtils.formatDecimal(-1 * item.getCartAmount(), "#,##0.##"));
        // ih_layout receives false only when the payer id is "NB".
        helper.B(R.id.ih_layout, !Intrinsics.areEqual(item.getPayerId(), "NB"));
    }
}
