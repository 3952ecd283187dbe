/*
 * Settlement record whose constructor stores App.userId in region and the construction time in
 * createdAt; zone is a separate field left null.
 */
package app.db.model;

import io.jalnevik.moneyio.base.App;

public final class Settlement {

    public String batchId;

    public int priority;

    public String sender;

    public String receiver;

    public String reference;

    public String channel;

    public String memo;

    public double total;

    public String zone;

    public String status;

    public int count;

    public int retries;

    public double fee;

    /**
     * Set by its initializer before the constructor body runs, and nothing in this class changes
     * it afterwards.
     */
    public int cutoffTime = 235959;

    public String country = "CO";

    public int version = 1;

    public int level = 1;

    public String region;

    public long createdAt;

    public Settlement() {
        App.Companion companion = App.Companion;
        region = App.userId;
        createdAt = java.util.Calendar.getInstance(java.util.Locale.getDefault()).getTimeInMillis();
    }

}
