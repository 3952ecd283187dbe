/*
 * Routes a click on the account screen to one of three actions, chosen by the mode given at
 * construction. Mode 0 starts CurrencyActivity from the target AccountActivity, and modes 1 and 2
 * show or remove the activity's prompt info layout. The target is held as Object and cast to
 * AccountActivity on every click, so it must be an AccountActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.AccountActivityBinding;
import a2.p.c.Intrinsics;
import io.jalnevik.moneyio.ui.AccountActivity;
import io.jalnevik.moneyio.ui.CurrencyActivity;

public final class AccountClickListener2 implements View.OnClickListener {
    // 0: open currencies, 1: show the prompt info, 2: hide the prompt info
    public final int mode;
    public final Object target;

    public AccountClickListener2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        if (i == 0) {
            ((AccountActivity) this.target).startActivity(new Intent(((AccountActivity) this.target).getApplicationContext(), CurrencyActivity.class));
        } else if (i == 1) {
            AccountActivityBinding accountActivityBinding = ((AccountActivity) this.target).binding;
            if (accountActivityBinding != null) {
                ViewGroup viewGroup = accountActivityBinding.promptInfoLayout;
                Intrinsics.d(viewGroup, "binding.promptInfoLayout");
                viewGroup.setVisibility(View.VISIBLE);
                return;
            }
            // binding is read when the click happens; if the activity has not set it yet, the
            // click ends in a throw and no view is touched.
            Intrinsics.l("binding");
            throw null;
        } else if (i != 2) {
            // Any mode other than 0, 1 or 2 throws a NullPointerException when clicked.
            throw null;
        } else {
            AccountActivityBinding accountActivityBinding2 = ((AccountActivity) this.target).binding;
            if (accountActivityBinding2 != null) {
                ViewGroup viewGroup2 = accountActivityBinding2.promptInfoLayout;
                Intrinsics.d(viewGroup2, "binding.promptInfoLayout");
                // GONE rather than INVISIBLE, so the hidden layout also gives up its space.
                viewGroup2.setVisibility(View.GONE);
                return;
            }
            Intrinsics.l("binding");
            throw null;
        }
    }
}
