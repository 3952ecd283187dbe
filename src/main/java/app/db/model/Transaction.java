/*
 * Transaction record keeping its date as separate year, month, day and hour ints and its account
 * as an int; the constructor sets zone and createdAt.
 */
package app.db.model;

import io.jalnevik.moneyio.base.App;

public final class
	Transaction
{
	public int kind;
	public String category;
	public String status;
	public String title;
	public double amount;
	public String currency;
	/**
	 * No range checks exist in this class, so any int is accepted for these date parts.
	 */
	public int year;
	public int month;
	public int day;
	public int hour;
	public String payee;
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
		createdAt = java.util.Calendar.getInstance(java.util.Locale.getDefault()).getTimeInMillis();
	}
}
