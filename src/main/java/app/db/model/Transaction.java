package app.db.model;

import io.jalnevik.moneyio.base.App;

/**
 * The constructor fills zone from App.userId and sets createdAt. Every other field starts at zero
 * or null.
 */
public final class
	Transaction
{
	public int id;
	public String code;
	public String group;
	public String name;
	public double amount;
	public String currency;
	public int year;
	public int month;
	public int day;
	public int hour;
	public String label;
	public String memo;
	public String note;
	public String source;
	public double rate;
	public double balance;
	public int sortOrder;
	public double fee;
	public String tag;
	public int flags;
	public int accountId;
	public String zone;
	public long createdAt;

	public Transaction() {
		App.Companion companion = App.Companion;
		zone = App.userId;
		createdAt = z1.a.b.a.a.Y("Calendar.getInstance(Locale.getDefault())");
	}
}
