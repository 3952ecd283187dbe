/*
 * Handles the click actions of the KeepAccountHmActivity held in host, the mode fixed at
 * construction picking one of five actions: scroll the list to the selected entry, go back, clear
 * the account chips and filter by account again, clear the type chips and reload, or open expense
 * detail with a null argument. Cases 2 and 3 both empty a chip group on the filter bar before
 * changing the filter. Any other mode throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.main.core.binding.KeepAccountHmBinding;
import app.account.model.OrderInfo;
import io.jalnevik.moneyio.ui.KeepAccountHmActivity;

import java.util.Iterator;
import java.util.List;

public final class KeepAccountHmClickListener implements View.OnClickListener {
    public final Object host;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                RecyclerView recyclerView = KeepAccountHmActivity.getBinding((KeepAccountHmActivity) host).keepList;
                
                List<OrderInfo> list = KeepAccountHmActivity.getKaAdapter((KeepAccountHmActivity) host).x;
                
                // Position of the first item flagged as current, -1 when there is none
                Iterator<OrderInfo> iterator = list.iterator();
                // i counts the items passed over before the first selected one, so a list flagged
                // [false, false, true, true] stops with i = 2; later selected items never count.
                int i = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        i = -1;
                        break;
                    } else if (iterator.next().selected) {
                        break;
                    } else {
                        i++;
                    }
                }
                // With no selected item, -1 goes to scrollToPosition unchanged.
                recyclerView.scrollToPosition(i);
                return;
            case 1:
                ((KeepAccountHmActivity) host).onBackPressed();
                return;
            case 2:
                KeepAccountHmBinding keepAccountHmBinding = ((KeepAccountHmActivity) host).binding;
                
                keepAccountHmBinding.filterBar.accountChips.removeAllViews();
                KeepAccountHmActivity keepAccountHmActivity = (KeepAccountHmActivity) host;
                // The account filter is reapplied with the activity's own accountNo once the
                // account chips are gone.
                keepAccountHmActivity.filterByAccount(keepAccountHmActivity.accountNo);
                return;
            case 3:
                KeepAccountHmBinding keepAccountHmBinding2 = ((KeepAccountHmActivity) host).binding;
                
                // After the chips are removed, typeFilter is set to "%" before reload runs, so
                // reload sees the reset value.
                keepAccountHmBinding2.filterBar.typeChips.removeAllViews();
                ((KeepAccountHmActivity) host).typeFilter = "%";
                ((KeepAccountHmActivity) host).reload();
                return;
            case 4:
                ((KeepAccountHmActivity) host).openKexDetail(null);
                return;
            default:
                throw null;
        }
    }

    public KeepAccountHmClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }
}
