package app.account.model;

import app.format.Formatting;

import java.io.Serializable;

/**
 * Order information.
 */
public final class OrderInfo implements Serializable {
    public String customField1;
    public String key1;
    public String key2;
    public String key3;
    public String key4;
    public boolean enabled;
    public String notes;
    public String id;
    public String orderNumber;
    public int kind;
    public String customerName;
    public String customerEmail;
    public String customerPhone;
    public String customerAddress;
    public String companyName;
    public String companyVatNumber;
    public String city;
    public String country;
    public double subtotal;
    public double tax;
    public double discount;
    public double amount;
    public String currency;
    public String paymentMethod;
    public String trackingNumber;
    public String carrier;
    /**
     * Computed per instance by Formatting.FormatUtils.today() when the object is constructed, not on each
     * read.
     */
    public int date = Formatting.FormatUtils.today();
    /**
     * order starts at 1 rather than the int default of 0; type is the entry type text ('KEX', 'KIN', ...).
     */
    public String type;
    public int order = 1;
    // Columns the query code in app.db.query reads into this class.
    public String layout;
    public int lastStatementDate;
    public String accountType;
    public String fromAccount;
    public String fromAlias;
    public String fromCurrency;
    public String nodeValue;
    public String code;
    public String value;
    public double expenseAmount;
    public double incomeAmount;
    public double transferOutAmount;
    public double transferInAmount;
    public String toAlias;
    public String toCurrency;
    public String memo;
    public String cycleBid;
    public @androidx.annotation.Nullable String cycleType;
    public int cycleNumber;
    public int cycleSeq;
    public String author;
    public String icon;
    public String color;
    public String invoiceHeaderId;
    // The row flags and the names the list adapters read these columns by.
    public boolean selected;
    public String labelColor;
    public boolean getSelected() { return selected; }
    public boolean getChecked() { return selected; }
    public void setChecked(boolean checked) { selected = checked; }
    public @androidx.annotation.Nullable String getRowType() { return layout; }
    public int getKeDate() { return date; }
    public @androidx.annotation.Nullable String getKeType() { return type; }
    public @androidx.annotation.Nullable String getCategory() { return type; }
    /** KE_ID: "000" on a day's per-account row (the list query's marker), else the record's id. */
    public @androidx.annotation.Nullable String getGroupCode() { return id; }
    public double getInAmount() { return incomeAmount; }
    public double getExAmount() { return expenseAmount; }
    public double getInAmountExtra() { return transferInAmount; }
    public double getExAmountExtra() { return transferOutAmount; }
    public @androidx.annotation.Nullable String getCurrency() { return fromCurrency; }
    public @androidx.annotation.Nullable String getTargetCurrency() { return toCurrency; }
    public @androidx.annotation.Nullable String getAccountName() { return fromAlias; }
    public @androidx.annotation.Nullable String getTargetAccountName() { return toAlias; }
    public @androidx.annotation.Nullable String getCategoryName() { return value; }
    public @androidx.annotation.Nullable String getParentCategoryName() { return nodeValue; }
    public int getLsDate() { return lastStatementDate; }
    public int getCycleTotal() { return cycleNumber; }
    public @androidx.annotation.Nullable String getOwnerId() { return author; }
    public @androidx.annotation.Nullable String getIconColor() { return color; }
    /** The record's id (KE_ID) and its cycle type ("CO" a one-off record) under the removal handler's names. */
    public @androidx.annotation.Nullable String getOrderId() { return id; }
    public @androidx.annotation.Nullable String getStatus() { return cycleType; }
    /** The record lists' handlers: selection, date order, the amounts by side, CY_BID (the key of the record's cycle and its invoice items), cycle type. */
    public boolean isSelected() { return selected; }
    public boolean isChecked() { return selected; }
    public int getSortKey() { return date; }
    public double getAmountKex() { return expenseAmount; }
    public double getAmountOther() { return incomeAmount; }
    public @androidx.annotation.Nullable String getRefId() { return cycleBid; }
    public @androidx.annotation.Nullable String getKeId() { return cycleBid; }
    public @androidx.annotation.Nullable String getKeepId() { return cycleBid; }
    public @androidx.annotation.Nullable String getItemCode() { return cycleType; }
    public @androidx.annotation.Nullable String getSourceId() { return cycleType; }
    public @androidx.annotation.Nullable String getCyBid() { return cycleBid; }
    public boolean getKeep() { return selected; }
    public void setKeep(boolean keep) { selected = keep; }
    /** The record's category code (KE_CODE), the account (KE_FROM). */
    public @androidx.annotation.Nullable String getFilterKey() { return code; }
    public @androidx.annotation.Nullable String getLinkCode() { return code; }
    public @androidx.annotation.Nullable String getSubCategory() { return code; }
    public @androidx.annotation.Nullable String getAccount() { return fromAccount; }
}
