package app.account.model;

import java.io.Serializable;

/**
 * Rate record.
 */
public final class RateRecord implements Serializable {
    public String id;
    public double rate;
    public double amount;
    /**
     * total is stored as given; nothing here computes it from rate and amount.
     */
    public double total;
    public String name;
    public String type;
    public String unit;
    public String currency;
    public int quantity;
    public String description;
    // Columns the query code in app.db.query reads into this class.
    public String typeNode;
    public double reAmount;
    public double rsMax;
    public double reMax;
    public String typeCode;
    public String typeValue;
    public String typeIcon;
    public String typeColor;
    public int recordCount;
    public String accountForeign;
    // The dashboard's list (SummaryRowAdapter, ReportOverviewItemClick) reads the columns under these names:
    // the record type (code, category), its icon and colour, its count, and the bars (the amount against the largest).
    /** 0: a total of the period (every row ReportDao.getKeepOverview gives). */
    public int kind;

    public String getCode() {
        return typeCode;
    }

    public String getCategory() {
        return typeCode;
    }

    public String getIconKey() {
        return typeIcon;
    }

    public String getColorCode() {
        return typeColor;
    }

    public int getCount() {
        return recordCount;
    }

    public double getProgress() {
        return rsMax;
    }

    public double getSecondaryProgress() {
        return reMax;
    }
}
