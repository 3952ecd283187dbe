/*
 * Receipt record whose constructor puts App.userId in region and the construction time in
 * createdAt, leaving the separate zone field null until set.
 */
package app.db.model;

import io.jalnevik.moneyio.base.App;

public final class Receipt {

    public String code;

    public int priority;

    public String kind;

    public String name;

    public String reference;

    public String owner;

    public String zone;

    public String channel;

    public String memo;

    public double amount;

    public double fee;

    public String status;

    public int count;

    public int retries;

    public double low;

    public double mid;

    public double high;

    /**
     * Field initializers run before the constructor body, so every new receipt starts with these
     * country, version and level values until they are changed.
     */
    public String country = "CO";

    public int version = 1;

    public int level = 1;

    public String region;

    public long createdAt;

    public Receipt() {
        App.Companion companion = App.Companion;
        region = App.userId;
        createdAt = java.util.Calendar.getInstance(java.util.Locale.getDefault()).getTimeInMillis();
    }

}
