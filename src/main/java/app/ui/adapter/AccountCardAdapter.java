/*
 * Turns one Settings account into a card built from list_account_amount_card. j either fills the
 * data views or, for the create_icon entry, fills only the icon text. The data views are the
 * alias, the balance label and amount, the currency name, the close and due dates, a keep-type
 * color and the group flags. Apart from the item, j reads only the two color entries on App and
 * the resources it looks up.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;

import app.account.model.Settings;
import a2.p.c.Intrinsics;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.base.App;
import app.format.Formatting;

import java.util.List;

public final class AccountCardAdapter extends z1.b.a.c.a.b {
    public AccountCardAdapter(List<Settings> data) {
        super(R.layout.list_account_amount_card, data);
    }

    @Override
    public void j(z1.b.a.c.a.g helper, Object item) {
        // A null item stops at checkNotNull before any view is touched, and an item that is not a
        // Settings fails on the cast.
        Settings item2 = (Settings) item;
        Intrinsics.checkNotNull(item2);
        String escapeAssistText;
        // A "create_icon" item only sets ac_icon_text, the two layout flags and the normal card shape.
        if (!Intrinsics.areEqual(item2.iconId, "create_icon")) {
            boolean isAcc = Intrinsics.areEqual(item2.accountType, "ACC");
            boolean isAL = Intrinsics.areEqual(item2.accountType, "AL");
            // Credit and loan accounts show the balance negated
            int scale = !(isAcc || isAL) ? 1 : -1;
            helper.C(R.id.ac_alias, item2.alias);
            if (isAcc || isAL) {
                // ACC and AL share the s_new_balance label; every other type, including a null
                // accountType, gets s_balance.
                escapeAssistText = this.u.getString(R.string.s_new_balance);
            } else {
                escapeAssistText = this.u.getString(R.string.s_balance);
            }
            helper.C(R.id.bs_amount_assist, escapeAssistText);
            helper.C(R.id.ac_foreign, item2.foreignName);
            // Example: an ACC card with balance 1200 is formatted from -1200, while any other type
            // with 1200 is formatted from 1200; both use the #,##0.## pattern.
            helper.C(R.id.bs_amount, Formatting.Companion.formatCurrency(((double) scale) * item2.balance, "#,##0.##"));
            helper.C(R.id.close_date, Formatting.Companion.formatSlashYYYYMMdd(item2.closeDate));
            helper.C(R.id.due_date, Formatting.Companion.formatSlashYYYYMMdd(item2.dueDate));
            // Only typeFlag 1 gives ke_type a color: keepType KIN picks App.colorSys20206 and KEX
            // picks App.colorSys20207. Every other combination, including any typeFlag other than
            // 1, gets transparent.
            helper.z(R.id.ke_type, item2.typeFlag == 1 && Intrinsics.areEqual(item2.keepType, "KIN") ? Color.parseColor(App.colorSys20206.hex) : item2.typeFlag == 1 && Intrinsics.areEqual(item2.keepType, "KEX") ? Color.parseColor(App.colorSys20207.hex) : this.u.getColor(android.R.color.transparent));
            helper.B(R.id.acc_group, isAcc);
            helper.B(R.id.al_group, isAL);
            helper.B(R.id.data_layout, true);
            helper.B(R.id.icon_layout, false);
            View view = helper.a_3;
            // typeFlag 1 switches the background to shape_card_normal_check; any other value keeps
            // shape_card_normal.
            view.setBackground(item2.typeFlag != 1 ? this.u.getDrawable(R.drawable.shape_card_normal) : this.u.getDrawable(R.drawable.shape_card_normal_check));
            return;
        }
        helper.C(R.id.ac_icon_text, item2.alias);
        helper.B(R.id.data_layout, false);
        helper.B(R.id.icon_layout, true);
        // Setting the normal shape here as well means the create_icon card never shows the check
        // background, whatever its typeFlag.
        helper.a_3.setBackground(this.u.getDrawable(R.drawable.shape_card_normal));
    }
}
