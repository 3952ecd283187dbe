/*
 * Summary record with the same country, version and level defaults as Settlement but no
 * cutoffTime; the constructor fills region and createdAt.
 */
package app.db.model;

import io.jalnevik.moneyio.base.App;

public final class Summary {

    public String sender;

    public int priority;

    public String code;

    public String memo;

    public String reference;

    public String receiver;

    public String batchId;

    public double total;

    public String channel;

    public String zone;
    public String status;

    public int count;

    public int retries;

    public double fee;

    /**
     * Initializers run before the constructor, so these three values hold on each new instance.
     */
    public String country = "CO";

    public int version = 1;

    public int level = 1;

    public String region;

    public long createdAt;

    public Summary() {
        App.Companion companion = App.Companion;
        region = App.userId;
        createdAt = java.util.Calendar.getInstance(java.util.Locale.getDefault()).getTimeInMillis();
    }

}
