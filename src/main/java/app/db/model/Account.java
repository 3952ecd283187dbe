/*
 * Plain account record whose constructor sets zone to App.userId and stamps updatedAt with the
 * construction time in epoch milliseconds.
 */
package app.db.model;

import io.jalnevik.moneyio.base.App;

public final class
	Account
{
	public String accountId;

	public String name;

	public String code;

	public String bank;

	public String holder;

	public double openingBalance;

	public long openedAt;

	public String type;

	public String iban;

	public String zone;

	public long updatedAt;

	public Account() {
		App.Companion companion = App.Companion;
		zone = App.userId;
		// getTimeInMillis gives milliseconds since the epoch, so the default locale does not
		// change the stored value.
		updatedAt = java.util.Calendar.getInstance(java.util.Locale.getDefault()).getTimeInMillis();
	}
}
