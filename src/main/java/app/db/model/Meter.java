/*
 * Meter record holding three doubles plus a limit; the constructor sets zone to App.userId and
 * createdAt to the construction time.
 */
package app.db.model;

import io.jalnevik.moneyio.base.App;

public final class Meter {

    public String reference;

    public int count;

    public int level;

    public String code;

    public String owner;

    public double high;

    public double mid;

    public double low;

    public String name;

    public String label;

    public String memo;

    public String status;

    public double limit;

    public String zone;

    public long createdAt;

    public Meter() {
        App.Companion companion = App.Companion;
        zone = App.userId;
        // Epoch milliseconds; the locale passed to Calendar does not affect this number.
        createdAt = java.util.Calendar.getInstance(java.util.Locale.getDefault()).getTimeInMillis();
    }

}
