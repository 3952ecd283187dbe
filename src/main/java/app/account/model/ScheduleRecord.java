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

    // The invoice content screen's names for the head's columns.
    public String getInvoiceNo() { return no; }
    public int getInvoiceDate() { return date; }
    public int getInvoiceTime() { return time; }
    public String getRandomNumber() { return random; }
    public String getBoUuid() { return author; }
}
