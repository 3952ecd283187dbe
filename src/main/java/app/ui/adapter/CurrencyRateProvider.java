/*
 * Binds one TransferRecord to a list row. It builds the value label and picks the rate timestamp,
 * then writes the code, value, rate, time and pair text through the helper's C. Next it tints the
 * code label by state and sets the row's foreground. The usage count drives two of these steps: it
 * is appended to the value label, and a positive count also removes the row's foreground.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.account.model.TransferRecord;
import app.format.Formatting;
import io.jalnevik.moneyio.R;

import java.util.List;

import z1.b.a.c.a.d;
import z1.b.a.c.a.g;

public final class CurrencyRateProvider extends d {
    public CurrencyRateProvider(int i, List list) {
        super(i, list);
    }

    @Override
    public void j(g helper, Object o) {
        TransferRecord item = (TransferRecord) o;
        String valueBg;
        View view4;
        TypedValue typedValue;
        Drawable itemForegroundId;
        // A positive usage count both adds a suffix to the label and, further down, clears the row
        // foreground; a zero or negative count leaves the label as the bare value. Example: value
        // "Dollar" with usage 3 gives "Dollar (3)", and a null or empty value falls back to the
        // code.
        boolean hasValueBg = item.usage > 0;
        String currencyValueBg = (item.value == null || item.value.length() == 0)
                ? item.code
                : hasValueBg ? item.value + " (" + item.usage + ")" : String.valueOf(item.value);

        // A rateTime of zero is treated as having no rate time, so the record's create time is
        // formatted instead.
        long currencyMillis = item.rateTime;
        if (currencyMillis == 0L) {
            valueBg = Formatting.FormatUtils.formatMillis(item.create, "gsyMdtm");
        } else {
            valueBg = Formatting.FormatUtils.formatMillis(currencyMillis, "gsyMdtm");
        }

        helper.C(R.id.cu_code, item.code);
        helper.C(R.id.cu_value, currencyValueBg);
        helper.C(R.id.cu_rate, Formatting.FormatUtils.formatDecimal(item.rate, "#,##0.######"));
        helper.C(R.id.cu_rate_time, valueBg);
        // The pair label joins node and code with a hyphen, for example node "USD" and code "EUR"
        // give "USD-EUR".
        helper.C(R.id.cu_pair, item.node + "-" + item.code);

        TextView view5 = (TextView) helper.y(R.id.cu_code);
        String currencyCdataText = item.state;
        // State picks the code label's colours: "Y" gets primary, "M" gets secondary-light, and
        // null or any other value gets the surface-light default. The hashCode test only narrows
        // the branch and equals decides, so a different string with the same hash still falls to
        // the default.
        if (currencyCdataText != null) {
            int hashCode = currencyCdataText.hashCode();
            if (hashCode != 77) {
                if (hashCode == 89 && currencyCdataText.equals("Y")) {
                    view5.setBackgroundTintList(ColorStateList.valueOf(u.getColor(R.color.color_primary)));
                    view5.setTextColor(ColorStateList.valueOf(u.getColor(R.color.color_on_primary)));
                } else {
                    view5.setBackgroundTintList(ColorStateList.valueOf(u.getColor(R.color.color_surface_light)));
                    view5.setTextColor(ColorStateList.valueOf(u.getColor(R.color.color_on_background)));
                }
            } else if (currencyCdataText.equals("M")) {
                view5.setBackgroundTintList(ColorStateList.valueOf(u.getColor(R.color.color_secondary_light)));
                view5.setTextColor(ColorStateList.valueOf(u.getColor(R.color.color_on_secondary)));
            } else {
                view5.setBackgroundTintList(ColorStateList.valueOf(u.getColor(R.color.color_surface_light)));
                view5.setTextColor(ColorStateList.valueOf(u.getColor(R.color.color_on_background)));
            }
        } else {
            view5.setBackgroundTintList(ColorStateList.valueOf(u.getColor(R.color.color_surface_light)));
            view5.setTextColor(ColorStateList.valueOf(u.getColor(R.color.color_on_background)));
        }

        // Rows with usage get no foreground. Other rows get the theme's selectableItemBackground,
        // resolved through the current Theme so the drawable follows that theme.
        if (hasValueBg) {
            view4 = helper.a_3;
            itemForegroundId = null;
        } else {
            typedValue = new TypedValue();
            Context context = u;
            Resources.Theme resources = context.getTheme();
            resources.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            view4 = helper.a_3;
            itemForegroundId = u.getDrawable(typedValue.resourceId);
        }

        // The foreground is set on every bind, including with null, so the value from a previous
        // item never carries over to this view.
        view4.setForeground(itemForegroundId);
    }
}
