package app.db.model;

import io.jalnevik.moneyio.base.App;

/**
 * Every new instance starts with these cutoffTime, country, version and level defaults. region is
 * copied from App.userId once, when the object is built.
 */
public final class Settlement {

    public String marker;

    public int priority;

    public String code;

    public String kind;

    public String group;

    public String channel;

    public String memo;

    public double total;

    public String payee;

    public String currency;

    public int count;

    public int retries;

    public double fee;

    public int cutoffTime = 235959;

    public String country = "CO";

    public int version = 1;

    public int level = 1;

    public String region;

    public long createdAt;

    public Settlement() {
        App.Companion companion = App.Companion;
        region = App.userId;
        createdAt = z1.a.b.a.a.Y("Calendar.getInstance(Locale.getDefault())");
    }

}
