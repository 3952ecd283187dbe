package app.account.model;

import java.io.Serializable;

/**
 * Pricing record.
 */
public final class PriceRecord implements Serializable {
    public String id;
    public double price;
    public double discount;
    public double discountPercentage;
    public double tax;
    /**
     * total is stored, not computed from price, discount and tax; callers keep them consistent.
     */
    public double total;
    public String name;
    public String description;
    public String currency;
    public String note;
    public int quantity;
    public String date;
    // Columns the query code in app.db.query reads into this class.
    public String type;
    public double value;
    public double typeValue;
    public double localValue;
    public double sumValue;
    public double sumLocalValue;
    public String acNo;
    public String acAlias;
    public String acIcon;
    public String acColor;
    public int count;
    public String acForeign;

    // The account report (ReportAccountActivity, its rows, pie and order) reads the columns under
    // these names: the record type, the account, the part up to the last statement (value, sumValue),
    // the part after it (typeValue) and the whole (localValue, sumLocalValue, in percent of the total).
    public Double sortKey;

    public String getKeType() {
        return type;
    }

    public String getRoType() {
        return type;
    }

    public String getAlias() {
        return acAlias;
    }

    public String getLabel() {
        return acAlias;
    }

    public String getIcon() {
        return acIcon;
    }

    public String getColor() {
        return acColor;
    }

    public double getAmount() {
        return localValue;
    }

    public double getPaidAmount() {
        return value;
    }

    public double getUnpaidAmount() {
        return typeValue;
    }

    public double getPaidRatio() {
        return sumValue;
    }

    public double getRatio() {
        return sumLocalValue;
    }

    public double getPercent() {
        return sumLocalValue;
    }
}
