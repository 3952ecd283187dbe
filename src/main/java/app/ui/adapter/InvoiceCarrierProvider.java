/*
 * Binds one PartyRecord into an invoice carrier row as two HTML labels plus the raw value. Each
 * label is built as a font tag holding the placeholder "_r_b_g". That placeholder is then replaced
 * with a resource colour written as #RRGGBB, before HtmlCompat parses the text in compact mode
 * (flag 63).
 */
package app.ui.adapter;

import androidx.core.text.HtmlCompat;

import app.account.model.PartyRecord;
import io.jalnevik.moneyio.R;

import java.util.List;

import kotlin.text.StringsKt;
import z1.b.a.c.a.b;
import z1.b.a.c.a.g;

public final class InvoiceCarrierProvider extends b {
    public InvoiceCarrierProvider(List<PartyRecord> data) {
        super(R.layout.list_invoice_carrier, data);
    }

    @Override
    public void j(g helper, Object o) {
        PartyRecord item = (PartyRecord) o;

        String ovLabel = "<font color='_r_b_g'>" + u.getString(R.string.l_invoice_carrier_ic_code) + " </font>" + item.code;
        // Masking with 16777215 (0xFFFFFF) drops the alpha byte so %06X always yields six hex
        // digits; for example 0xFF1A2B3C becomes "#1A2B3C".
        ovLabel = StringsKt.replace(ovLabel, "_r_b_g", String.format("#%06X", ((u.getColor(R.color.color_assist_dark) & 16777215))), false);

        StringBuilder ovContent = new StringBuilder();
        String ovContentLabel = "<font color='_r_b_g'>" + u.getString(R.string.l_invoice_carrier_ac_alias) + " </font>";
        ovContentLabel = StringsKt.replace(ovContentLabel, "_r_b_g", String.format("#%06X", ((u.getColor(R.color.color_assist_dark) & 16777215))), false);
        ovContent.append(ovContentLabel);

        String ovValue = item.accountNo;
        // An accountNo of "XB" replaces the alias with the not-bookkeeping string in cp_7. Any
        // other accountNo, null included, shows the alias in the on-surface colour.
        if (ovValue != null && ovValue.hashCode() == 2794 && ovValue.equals("XB")) {
            ovValue = "<font color='_r_b_g'>" + u.getString(R.string.s_not_bookkeeping) + "</font>";
            ovValue = StringsKt.replace(ovValue, "_r_b_g", String.format("#%06X", ((u.getColor(R.color.cp_7) & 16777215))), false);
        } else {
            ovValue = "<font color='_r_b_g'>" + item.alias + "</font>";
            ovValue = StringsKt.replace(ovValue, "_r_b_g", String.format("#%06X", ((u.getColor(R.color.color_on_surface) & 16777215))), false);
        }
        ovContent.append(ovValue);

        helper.C(R.id.ic_value, item.value);
        helper.C(R.id.ic_code, HtmlCompat.fromHtml(ovLabel, 63));
        helper.C(R.id.ac_alias, HtmlCompat.fromHtml(ovContent.toString(), 63));
    }
}
