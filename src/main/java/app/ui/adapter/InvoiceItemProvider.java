/*
 * Binds one InvoiceVo into an invoice row. It first derives the display strings: the retailer
 * name, the prize tier label and a carrier description. It writes these with the date, number and
 * negated amount, then styles the date badge by award flag. Up to four chips are filled from the
 * "^"-separated invoice data, each coloured from the matching entry of the "^"-separated invoice
 * count, and finally the card background reflects whether the item is selected.
 */
package app.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import app.account.model.InvoiceVo;
import app.format.Formatting;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.base.App;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import z1.b.a.c.a.d;
import z1.b.a.c.a.g;

public final class InvoiceItemProvider extends d {
    public InvoiceItemProvider(int i, List list) {
        super(i, list);
    }

    @Override
    public void j(g helper, Object o) {
        InvoiceVo item = (InvoiceVo) o;

        // An empty name shows a placeholder, a name equal to the s_state_ok string is swapped for
        // the award code, and any other name is shown as is. The placeholder text is compared
        // again further down to colour this label.
        String ihName = item.getAwardName();
        if (ihName == null || ihName.length() == 0) {
            ihName = u.getString(R.string.s_retail_name_empty);
        } else if (Intrinsics.areEqual(item.getAwardName(), u.getString(R.string.s_state_ok))) {
            ihName = item.getAwardCode();
        } else {
            ihName = item.getAwardName();
        }

        boolean ihPrize = Intrinsics.areEqual(item.getAwardFlag(), "Y");
        // String.valueOf turns a null award type into "null", which, like any unknown tier, falls
        // to the sixth-prize label.
        String ihPrizeMemo = String.valueOf(item.getAwardType());
        String ihPrizeMemo1 = switch (ihPrizeMemo) {
            case "SUPER" -> u.getString(R.string.c_prize_super);
            case "SPECIAL" -> u.getString(R.string.c_prize_special);
            case "FIRST" -> u.getString(R.string.c_prize_first);
            case "SECOND" -> u.getString(R.string.c_prize_second);
            case "THIRD" -> u.getString(R.string.c_prize_third);
            case "FORTH" -> u.getString(R.string.c_prize_forth);
            case "FIFTH" -> u.getString(R.string.c_prize_fifth);
            default -> u.getString(R.string.c_prize_six);
        };
        // Empty carrier data with a card starting with "M" gets the M text. Non-empty carrier data
        // gets the C text with "_c" replaced by the invoice index, for example index 2 turns "_c"
        // into "2". Empty data with any other card gets the E text.
        String ihChk = item.getInvoiceCdata();
        if ((ihChk == null || ihChk.length() == 0) && StringsKt.startsWith(String.valueOf(item.getInvoiceCard()), "M", false)) {
            ihChk = u.getString(R.string.s_invoice_m_cdata);
        } else {
            ihChk = item.getInvoiceCdata() != null && item.getInvoiceCdata().length() != 0
                ? StringsKt.replace(u.getString(R.string.s_invoice_c_cdata), "_c", String.valueOf(item.getInvoiceIndex()), false)
                : u.getString(R.string.s_invoice_e_cdata);
        }
        CharSequence text = Formatting.FormatUtils.reformatDate(item.getInvoiceDate(), "tyy") + "\n" + Formatting.FormatUtils.globalShortMonthDay(item.getInvoiceDate());
        helper.C(R.id.ih_date, text);
        helper.C(R.id.ih_no, Formatting.FormatUtils.formatMonthSeparator(item.getInvoiceNo(), false));
        helper.C(R.id.ih_prize_no, item.getGetAwardFlow());
        helper.C(R.id.ih_prize_memo, ihPrizeMemo1);
        helper.C(R.id.ih_assist, ihName);
        // The invoice amount is negated before formatting, so 99.5 is formatted from -99.5.
        helper.C(R.id.ih_amount, Formatting.FormatUtils.formatDecimal(-1 * item.getInvoiceAmount(), "#,##0.##"));
        helper.C(R.id.ic_value, HtmlCompat.fromHtml(ihChk, 0));

        // The check compares text, so a retailer whose real name equals the placeholder string
        // gets the same light-primary colour as a missing name.
        if (Intrinsics.areEqual(ihName, u.getString(R.string.s_retail_name_empty))) {
            helper.D(R.id.ih_assist, u.getColor(R.color.color_primary_light));
        } else {
            helper.D(R.id.ih_assist, u.getColor(R.color.color_on_surface));
        }

        TextView ovhDate = (TextView) helper.y(R.id.ih_date);
        // An award flag of "Y" gets the boxed shape, with secondary-light for both the tint and
        // the text. "N" gets the plain shape with a surface-light tint and assist text. Any other
        // value, null included (via "null"), gets the plain shape with background colours.
        switch (String.valueOf(item.getAwardFlag())) {
            case "Y" ->  {
                ovhDate.setBackground(ContextCompat.getDrawable(u, R.drawable.shape_icon_box_normal));
                ovhDate.setBackgroundTintList(ColorStateList.valueOf(u.getColor(R.color.color_secondary_light)));
                ovhDate.setTextColor(ColorStateList.valueOf(u.getColor(R.color.color_secondary_light)));
            }
            case "N" ->  {
                ovhDate.setBackground(ContextCompat.getDrawable(u, R.drawable.shape_icon_normal));
                ovhDate.setBackgroundTintList(ColorStateList.valueOf(u.getColor(R.color.color_surface_light)));
                ovhDate.setTextColor(ColorStateList.valueOf(u.getColor(R.color.color_assist)));
            }
            default -> {
                ovhDate.setBackground(ContextCompat.getDrawable(u, R.drawable.shape_icon_normal));
                ovhDate.setBackgroundTintList(ColorStateList.valueOf(u.getColor(R.color.color_background)));
                ovhDate.setTextColor(ColorStateList.valueOf(u.getColor(R.color.color_on_background)));
            }
        }

        // The entries here are later passed through safeColor and parseColor, matched by position
        // with the entries of the invoice data.
        List<String> invoiceCount = StringsKt.split(String.valueOf(item.getInvoiceCount()), new String[]{"^"}, false, 0);

        // The value is true when hostId differs from App.userId, and that value is what B receives
        // for ih_readonly.
        boolean ovIsOwner = !Intrinsics.areEqual(item.getHostId(), App.userId);
        helper.B(R.id.ih_readonly, ovIsOwner);
        helper.B(R.id.ih_prize_no, ihPrize);
        helper.B(R.id.ih_prize_memo, ihPrize);
        helper.B(R.id.ih_check, item.getInvoiceSelect());
        // All four chip ids get false from B first. The loop then sets VISIBLE directly only on
        // the chips that receive a data entry.
        helper.B(R.id.ct_value_s4, false);
        helper.B(R.id.ct_value_s3, false);
        helper.B(R.id.ct_value_s2, false);
        helper.B(R.id.ct_value_s1, false);

        int counter = 0;
        // take keeps at most four entries. String.valueOf makes a null data string "null", which
        // still yields one entry.
        List<String> ovCollect = CollectionsKt.take(StringsKt.split(String.valueOf(item.getInvoiceData()), new String[]{"^"}, false, 0), 4);

        for (String item1 : ovCollect) {
            int index = counter + 1;

            int colorsRange;
            int colorsSize = invoiceCount.size();
            // A data entry with no matching count entry falls back to the surface colour. Example:
            // data "a^b^c" with count "#112233^#445566" colours the first two chips from the count
            // and the third with surface.
            if (colorsSize > counter) {
                colorsRange = 1;
            } else {
                colorsRange = 0;
            }

            switch (colorsRange) {
                case 1 -> colorsRange = Color.parseColor(Formatting.FormatUtils.safeColor(invoiceCount.get(counter)));
                case 0 -> colorsRange = u.getColor(R.color.color_surface);
            }

            int valueViewId;
            // Positions map in order to chips s1 to s4; because take limits the list to four
            // entries, the default case only ever means s4.
            switch (counter) {
                case 0 -> valueViewId = R.id.ct_value_s1;
                case 1 -> valueViewId = R.id.ct_value_s2;
                case 2 -> valueViewId = R.id.ct_value_s3;
                default -> valueViewId = R.id.ct_value_s4;
            }

            TextView ctView = (TextView) helper.y(valueViewId);
            ctView.setBackgroundTintList(ColorStateList.valueOf(colorsRange));
            // The literal "unlink" inside an entry is replaced with the localized s_unlink string.
            ctView.setText(StringsKt.replace(item1, "unlink", u.getString(R.string.s_unlink), false));
            ctView.setVisibility(View.VISIBLE);
            ctView.setTextColor(colorsRange);
            counter = index;
        }

        View ovView = helper.a_3;
        // Selected invoices get the checked card shape and all others get the normal shape, set on
        // every bind.
        boolean ovCheck = item.getInvoiceSelect();
        int ovCardPut;
        if (ovCheck) {
            ovCardPut = R.drawable.shape_card_normal_check;
        } else {
            ovCardPut = R.drawable.shape_card_normal;
        }

        ovView.setBackground(u.getDrawable(ovCardPut));
    }
}
