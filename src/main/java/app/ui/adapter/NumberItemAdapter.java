/*
 * Fills one amount-difference row from an AccountRecord. typeCode gives the sign of the amount,
 * and the label is built from diffId and the s_amount_diff text. isActive and enabled choose the
 * background, text colors and remove-button tint, and flags follow for the amount and the whole
 * layout.
 */
package app.ui.adapter;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import app.account.model.AccountRecord;
import a2.p.c.Intrinsics;
import app.format.Formatting;
import io.jalnevik.moneyio.R;

import java.util.List;

public final class NumberItemAdapter extends z1.b.a.c.a.d {
    public NumberItemAdapter(int layoutId, List<AccountRecord> data) {
        super(layoutId, data);
    }

    @Override
    public void j(z1.b.a.c.a.g helper, Object o) {
        AccountRecord item = (AccountRecord) o;
        // Sign of the amount: income positive, expense negative
        int typeInt = 0;
        String accRecTypeCode = item.typeCode;
        // A null or unknown typeCode leaves typeInt at 0; the case labels are matched by hash and
        // confirmed with equals.
        if (accRecTypeCode != null) {
            switch (accRecTypeCode.hashCode()) {
                case 74302:
                    if (accRecTypeCode.equals("KEX")) {
                        typeInt = -1;
                        break;
                    }
                    break;
                case 74416:
                    if (accRecTypeCode.equals("KIN")) {
                        typeInt = 1;
                        break;
                    }
                    break;
            }
        }
        // Example: diff 250 formats as -250 with KEX and as 250 with KIN. A diff of 0 gives an
        // empty string, and with an unknown code a nonzero diff is multiplied by 0.
        String escapeAmount = item.diff == 0.0d ? "" : Formatting.FormatUtils.formatDecimal(((double) typeInt) * item.diff, "#,##0.##");
        String accRecId = String.valueOf(item.diffId);
        String fixAmountDiffText = this.u.getString(R.string.s_amount_diff);
        helper.C(R.id.ni_name, a2.u.h.p(accRecId, "fixAmountDiff", fixAmountDiffText, false, 4));
        helper.C(R.id.ni_real_amount, escapeAmount);
        int escapeBgId = item.isActive ? R.drawable.shape_card_active : R.drawable.shape_card_normal;
        int escapeTextColor = item.isActive ? this.u.getColor(R.color.color_on_primary) : this.u.getColor(R.color.color_on_surface);
        // The remove tint has three cases: primary dark when active, on-surface when inactive but
        // enabled, and surface when inactive and disabled.
        int escapeRemoveColor = item.isActive ? this.u.getColor(R.color.color_primary_dark) : item.enabled ? this.u.getColor(R.color.color_on_surface) : this.u.getColor(R.color.color_surface);
        ImageView removeBtn = (ImageView) helper.y(R.id.ni_remove);
        removeBtn.setImageTintList(ColorStateList.valueOf(escapeRemoveColor));
        // enabled sets the button state as well as its tint, so an inactive, disabled row gets a
        // surface-tinted button that is also disabled.
        removeBtn.setEnabled(item.enabled);
        helper.D(R.id.ni_name, escapeTextColor);
        helper.D(R.id.ni_real_amount, escapeTextColor);
        // A zero diff gets false here, which matches the empty amount text set above.
        helper.B(R.id.ni_real_amount, item.diff != 0.0d);
        helper.A(R.id.ni_layout, escapeBgId);
        // Records whose type is F get false for the whole row layout.
        helper.B(R.id.ni_layout, !Intrinsics.areEqual(item.type, "F"));
        helper.w(R.id.ni_remove);
    }
}
