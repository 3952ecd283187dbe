package app.db.model;

import io.jalnevik.moneyio.base.App;

/**
 * The constructor fills zoneId, not zone. zone stays null and updatedAt stays 0 until assigned.
 */
public final class Ticket {

	public double rate;

	public String code;

	public String group;

	public String name;
	public String tag;

	public String note;

	public int level;

	public double amount;

	public String associate;

	public String reference;

	public String sender;
	public String receiver;

	public String channel;

	public String payee;

	public String status;

	public String ownId;

	public String zone;

	public String source;

	public String target;

	public String memo;

	public double fee;

	public String label;

	public String kind;

	public long updatedAt;

	/**
	 * Every new ticket starts with this cutoffTime and marker.
	 */
	public int cutoffTime = 235959;

	public String marker = "X";

	public String zoneId;

	public long createdAt;

	public Ticket() {
		App.Companion companion = App.Companion;
		zoneId = App.userId;
		createdAt = z1.a.b.a.a.Y("Calendar.getInstance(Locale.getDefault())");
	}

}
