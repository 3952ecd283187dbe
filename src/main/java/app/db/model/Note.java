/*
 * Note record whose constructor stores App.userId in region, not zone, which stays null until set,
 * and stamps createdAt in epoch milliseconds.
 */
package app.db.model;

import io.jalnevik.moneyio.base.App;

public final class
	Note
{
	public int rank;

	public String zone;
	public String code;
	public String name;
	public String label;
	public String kind;
	public String status;
	public String note;
	public String owner;

	public String region;

	public long createdAt;

	public Note() {
		App.Companion companion = App.Companion;
		region = App.userId;
		createdAt = java.util.Calendar.getInstance(java.util.Locale.getDefault()).getTimeInMillis();
	}
}
