/*
 * Binds one ShippingRecord card: it passes the name plus date, author, row count, version and
 * currency strings built from resource templates and tokens, picks the card's background by its
 * selected flag, and gives the card the theme's selectableItemBackground as foreground only when
 * the author differs from App.userId.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.base.App;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.account.model.ShippingRecord;
import app.format.Formatting;

public final class JointAdapter extends z1.b.a.c.a.b {
    @Override
    public void j(z1.b.a.c.a.g helper, Object obj) {
        ShippingRecord shippingRecord = (ShippingRecord) obj;
        a2.p.c.j.e(helper, "helper");
        a2.p.c.j.c(shippingRecord);
        // createdAt is read as epoch milliseconds into a calendar in the default locale before it
        // is formatted with the "gsyMdtm" pattern.
        Calendar instance = Calendar.getInstance(Locale.getDefault());
        a2.p.c.j.d(instance, "c");
        instance.setTimeInMillis(shippingRecord.createdAt);
        String dateText = a2.u.h.p(this.u.getString(R.string.s_export_create_cdata), "_t", Formatting.FormatUtils.formatCalendar(instance, "gsyMdtm"), false, 4);
        String authorText = a2.u.h.p(this.u.getString(R.string.s_bo_uuid), "_u", String.valueOf(shippingRecord.author), false, 4);
        String rowText = a2.u.h.p(this.u.getString(R.string.s_row_count_cdata), "_r", Formatting.FormatUtils.formatAmount(shippingRecord.rowCount, "#,##0"), false, 4);
        // The version is major and minor joined by a dash; for example 3 and 1 give "3-1".
        String versionText = a2.u.h.p(this.u.getString(R.string.s_version_cdata), "_v", shippingRecord.versionMajor + "-" + shippingRecord.versionMinor, false, 4);
        String str = shippingRecord.currency;
        boolean z = true;
        if (str != null && str.length() != 0) {
            z = false;
        }
        // A null or empty currency swaps the s_currency_someone_cdata template for an empty
        // string.
        String currencyText = a2.u.h.p(z ? "" : this.u.getString(R.string.s_currency_someone_cdata), "_c", String.valueOf(shippingRecord.currency), false, 4);
        helper.C(R.id.jo_name, shippingRecord.name);
        helper.C(R.id.jo_date, y1.b.k.j.e.d0(dateText, 0));
        helper.C(R.id.jo_author, y1.b.k.j.e.d0(authorText, 0));
        helper.C(R.id.jo_row, y1.b.k.j.e.d0(rowText, 0));
        helper.C(R.id.jo_version, y1.b.k.j.e.d0(versionText, 0));
        helper.C(R.id.bo_currency, y1.b.k.j.e.d0(currencyText, 0));
        View view = helper.a_3;
        a2.p.c.j.d(view, "helper.itemView");
        // Only selected == 1 gets the active shape; 0, 2 or any other value gets the normal one.
        view.setBackground(this.u.getDrawable(shippingRecord.selected != 1 ? R.drawable.shape_card_normal : R.drawable.shape_card_active_start));
        String str2 = shippingRecord.author;
        App.Companion companion = App.Companion;
        // own entries get no ripple foreground
        if (a2.p.c.j.a(str2, App.userId)) {
            View view2 = helper.a_3;
            a2.p.c.j.d(view2, "helper.itemView");
            // The foreground is set on both paths, null here and the themed drawable below, so no
            // earlier value survives a bind.
            view2.setForeground(null);
            return;
        }
        TypedValue typedValue = new TypedValue();
        Context context = this.u;
        a2.p.c.j.c(context);
        // With resolveRefs true, resourceId holds the drawable behind selectableItemBackground for
        // the current theme.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        View view3 = helper.a_3;
        a2.p.c.j.d(view3, "helper.itemView");
        view3.setForeground(this.u.getDrawable(typedValue.resourceId));
    }

    public JointAdapter(List<ShippingRecord> list) {
        super(R.layout.list_joint, list);
    }
}
