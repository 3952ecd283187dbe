/*
 * Handles clicks for an AccountBottomFragment, with the action code given at construction choosing
 * what happens. Code 0 hands the fragment a filter built from the Settings entries marked
 * selected. Code 1 clears the selected flag on every entry and then refreshes the fragment. The
 * target is stored as Object and cast to AccountBottomFragment on each click, so any other target
 * type fails with a ClassCastException.
 */
package unnamed;

import android.view.View;

import app.account.model.Settings;
import app.calendar.AccountBottomFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class AccountClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; 0 and 1 are the only codes onClick handles, and any other value throws a
     * NullPointerException when clicked.
     */
    public final int action;
    public final Object target;

    public AccountClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            // A click does nothing unless countSelected() reports at least one entry.
            if (((AccountBottomFragment) this.target).countSelected() > 0) {
                Iterable iterable = ((AccountBottomFragment) this.target).accountBottomAdapter.x;
                a2.p.c.j.d(iterable, "accountBottomAdapter.data");
                ArrayList arrayList = new ArrayList();
                for (Object obj : iterable) {
                    if (((Settings) obj).selected) {
                        arrayList.add(obj);
                    }
                }
                AccountBottomFragment accountBottomFragment = (AccountBottomFragment) this.target;
                ArrayList arrayList2 = new ArrayList(z1.d.b.b.c0.d.m(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    arrayList2.add(((Settings) it.next()).accountId);
                }
                // The ids follow the adapter order of the selected entries; for example, selected
                // entries with accountId 3 and 7 reach a2.l.g.h as the list [3, 7], with "," as
                // its second argument.
                String ids = a2.l.g.h(arrayList2, ",", null, null, 0, null, null, 62);
                ArrayList arrayList3 = new ArrayList(z1.d.b.b.c0.d.m(arrayList, 10));
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    arrayList3.add(((Settings) it2.next()).code);
                }
                // Unlike the ids, the codes go through a2.l.g.c before a2.l.g.h and get no ","
                // argument.
                accountBottomFragment.applyAccountFilter(ids, a2.l.g.h(a2.l.g.c(arrayList3), null, null, null, 0, null, null, 63));
            }
        } else if (i == 1) {
            Iterable iterable2 = ((AccountBottomFragment) this.target).accountBottomAdapter.x;
            a2.p.c.j.d(iterable2, "accountBottomAdapter.data");
            ArrayList arrayList4 = new ArrayList(z1.d.b.b.c0.d.m(iterable2, 10));
            Iterator it3 = iterable2.iterator();
            while (it3.hasNext()) {
                ((Settings) it3.next()).selected = false;
                arrayList4.add(kotlin.Unit.INSTANCE);
            }
            ((AccountBottomFragment) this.target).accountBottomAdapter.a_3.b();
            ((AccountBottomFragment) this.target).updateBottomTitle();
        } else {
            throw null;
        }
    }
}
