/*
 * Keeps account sort values in step with a drag in the account list. c records the sortOrder of
 * each listed account before the move. a then walks the reordered list and, wherever an account's
 * sortOrder differs from the recorded value at its new position, adds that account's id with the
 * recorded value to the changes passed to RenewAcSortCoroutine.renewAcSort. Entries whose icon is
 * "create_icon" are skipped by both methods, so recorded positions and list positions line up. c
 * must run before a, or the record is shorter than the list and get throws
 * IndexOutOfBoundsException.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.RecyclerView;

import app.account.model.NamedCount;
import app.account.model.Settings;
import io.jalnevik.moneyio.ui.AccountActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AccountDragCallback implements z1.b.a.c.a.j.a {
	public final AccountActivity activity;
	// Sort values of the accounts as they were when the drag started.
	public List<Integer> originalOrder = new ArrayList<>();

	@Override
	public void a(RecyclerView.ViewHolder viewHolder, int i) {
		Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
		ArrayList<NamedCount> changes = new ArrayList<>();
		List<Settings> data = AccountActivity.getAccountAdapter(this.activity).x;
		ArrayList<Settings> accounts = new ArrayList<>();
		for (Settings next : data) {
			if (!Intrinsics.areEqual(next.icon, "create_icon")) {
				accounts.add(next);
			}
		}
		// Example: recorded values [1, 2, 3] for A, B, C; after C is moved to the top the list
		// reads C(3), A(1), B(2), so the changes are C→1, A→2, B→3, each account taking the value
		// its slot held before.
		int index = 0;
		for (Settings settings : accounts) {
			int nextIndex = index + 1;
			if (index >= 0) {
				int intValue = ((Number) this.originalOrder.get(index)).intValue();
				if (settings.sortOrder != intValue) {
					NamedCount namedCount = new NamedCount();
					namedCount.name = settings.accountId;
					namedCount.count = intValue;
					changes.add(namedCount);
				}
				index = nextIndex;
			} else {
				z1.d.b.b.c0.d.A0();
				throw null;
			}
		}
		z1.d.b.b.c0.d.P(w1.a.i1.g, w1.a.v0.a(), null, RenewAcSortCoroutine.renewAcSort(this.activity, changes), 2, null);
	}

	@Override
	public void b(RecyclerView.ViewHolder source, int i, RecyclerView.ViewHolder target, int i2) {
		Intrinsics.checkNotNullParameter(source, "source");
		Intrinsics.checkNotNullParameter(target, "target");
	}

	@Override
	public void c(RecyclerView.ViewHolder viewHolder, int i) {
		Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
		List<Settings> data = AccountActivity.getAccountAdapter(this.activity).x;
		ArrayList<Settings> accounts = new ArrayList<>();
		for (Settings next : data) {
			if (!Intrinsics.areEqual(next.icon, "create_icon")) {
				accounts.add(next);
			}
		}
		Collection<Integer> sorts = new ArrayList<>(z1.d.b.b.c0.d.m(accounts, 10));
		for (Settings settings : accounts) {
			sorts.add(settings.sortOrder);
		}
		this.originalOrder = a2.l.g.w(sorts);
	}

	public AccountDragCallback(AccountActivity accountActivity) {
		this.activity = accountActivity;
	}
}
