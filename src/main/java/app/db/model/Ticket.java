/*
 * Ticket record whose constructor stores App.userId in author and the construction time, in epoch
 * milliseconds, in created; time and prize start with fixed values.
 */
package app.db.model;

import io.jalnevik.moneyio.base.App;

public final class Ticket {

	public double localRate;

	public String month;

	public String exchange;

	public String number;
	public String prizeMemo;

	public String encrypt;

	public int date;

	public double amount;

	public String donate;

	public String id;

	public String split;
	public String api;

	public String retailAddress;

	public String state;

	public String retailName;

	public String retailId;

	public String currency;

	public String cardType;

	public String cardNo;

	public String customerId;

	public double trialAmount;

	public String prizeNo;

	public String random;

	public long scan;

	/**
	 * Initializers run before the constructor body, so a new ticket holds this time and this prize
	 * value until a caller overwrites them.
	 */
	public int time = 235959;

	public String prize = "X";

	public String author;

	public long created;

	public Ticket() {
		App.Companion companion = App.Companion;
		author = App.userId;
		created = java.util.Calendar.getInstance(java.util.Locale.getDefault()).getTimeInMillis();
	}

}
