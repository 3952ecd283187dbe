/*
 * Holds a list of name-amount rows together with the period, sort order, mode and period type of
 * an invoice summary row. The getter and setter pairs are aliases over five fields, so a write
 * through one name is seen through every other name for the same field.
 */
package app.account.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Line list.
 */
public final class LineList implements Serializable, Cloneable {
    public int id;
    public int batchId;
    public int total;
    public String status;
    public int count;
    /**
     * Starts as an empty list, so getRows and getTotals return a list until a setter stores null.
     */
    public List<NamedAmount> items = new ArrayList<>();
    /** The invoice summary row (SummarizeInvoiceAdapter): the period, its sort order (0 hides the figures) and amount mode (1 figures, 2 chart). */
    public int startDate;
    public int endDate;
    public int sortOrder;
    public int mode;
    public String periodType;

    // The summary loaders' names for the same values.
    public int getRangeStart() { return startDate; }
    public void setRangeStart(int value) { startDate = value; }
    public int getRangeEnd() { return endDate; }
    public void setRangeEnd(int value) { endDate = value; }
    public int getSummaryFlag() { return sortOrder; }
    public void setSummaryFlag(int value) { sortOrder = value; }
    /**
     * getSummaryPeriod and getCategory both read mode, so setting either one changes what the
     * other returns.
     */
    public int getSummaryPeriod() { return mode; }
    public void setSummaryPeriod(int value) { mode = value; }
    public int getCategory() { return mode; }
    public void setCategory(int value) { mode = value; }
    public String getSummary() { return periodType; }
    public void setSummary(String value) { periodType = value; }
    public List<NamedAmount> getRows() { return items; }
    /**
     * Stores the given list reference as is, so later changes to that list show up here.
     */
    public void setRows(List<NamedAmount> value) { items = value; }
    public List<NamedAmount> getTotals() { return items; }
    public void setTotals(List<NamedAmount> value) { items = value; }

    /**
     * The copy is shallow: it shares the same items list with the original, so adding a row
     * through one is seen by both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
