package app.account.model;

import java.io.Serializable;

/**
 * Schedule record.
 */
public final class ScheduleRecord implements Serializable {
    public String id;
    public String name;
    public String scheduleType;
    public String description;
    public String userId;
    public int day;
    public double amount;
    public String assignedTo;
    public String userEmail;
    public String organization;
    public String scheduleDate;
    public String notes;
    /**
     * The only field with a non-zero default; all others start as 0 or null.
     */
    public int timeOfDay = 235959;
    // Columns the query code in app.db.query reads into this class.
    public String no;
    public String month;
    public String random;
    public String encrypt;
    public int date;
    public int time;
    public String retailName;
    public String retailId;
    public String retailAddress;
    public String split;
    public String author;
    public String customerId;
    public String state;
    public String cardType;
    public String cardNo;

    // The invoice content screen's names for the head's columns.
    public String getInvoiceNo() { return no; }
    public int getInvoiceDate() { return date; }
    public int getInvoiceTime() { return time; }
    public String getRandomNumber() { return random; }
    public String getBoUuid() { return author; }

    // The scan screen's names (InvoiceHistoryProvider, ScanInvoiceItemClickListener): the carrier number (or,
    // without one, the carrier type), the amount, the split kind ("NB" a note), the invoice key and its lookup fields.
    public String getCardNo() { return cardNo; }
    public String getCartNo() { return cardType; }
    public double getCartAmount() { return amount; }
    public String getPayerId() { return split; }
    public String getStatusCode() { return split; }
    public String getInvoiceKey() { return id; }
    public String getInvoiceNumber() { return no; }
    public String getVerifyCode() { return encrypt; }
    public String getSellerId() { return retailId; }
}
