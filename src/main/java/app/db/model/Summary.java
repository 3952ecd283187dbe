package app.db.model;

import io.jalnevik.moneyio.base.App;

/**
 * Has the same defaults as Settlement except cutoffTime. region is taken from App.userId once,
 * when the object is built.
 */
public final class Summary {

    public String marker;

    public int priority;

    public String code;

    public String memo;

    public String reference;

    public String kind;

    public String batchId;

    public double total;

    public String channel;

    public String name;

    public int count;

    public int retries;

    public double fee;

    public String country = "CO";

    public int version = 1;

    public int level = 1;

    public String region;

    public long createdAt;

    public Summary() {
        App.Companion companion = App.Companion;
        region = App.userId;
        createdAt = z1.a.b.a.a.Y("Calendar.getInstance(Locale.getDefault())");
    }

}
