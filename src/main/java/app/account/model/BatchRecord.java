package app.account.model;

import java.util.ArrayList;
import java.io.Serializable;
import java.util.List;

/**
 * Batch record with account row and balance rows.
 */
public final class BatchRecord implements Serializable, Cloneable {
    public int id;
    public int totalItems;
    public int processedItems;
    public String title;
    public int status;
    /**
     * New instances get a non-null row and an empty list; the setters below store whatever they
     * are given, including null.
     */
    public AccountRow accountRow = new AccountRow();
    public List<BalanceRow> balances = new ArrayList<>();

    public final void setAccountRow(AccountRow accountRow) {
        this.accountRow = accountRow;
    }

    public final void setBalances(List<BalanceRow> balances) {
        this.balances = balances;
    }

    /**
     * Shallow copy: the clone shares accountRow and the balances list with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    // ---- The summary row (SummarizeAdapter) and the loaders that fill it ----------------------

    /** The period, yyyyMMdd both ends inclusive. */
    public int startDate;
    public int endDate;
    /**
     * The list's date order shown by the sort icons: 1 ascending, -1 descending; 0 means no order
     * and no period report (the loaders skip the report then).
     */
    public int sortOrder;
    /** 0 hides the figures, 1 shows the range figures, 2 the chart (the amount mode). */
    public int displayMode = 1;
    /** The report's range type ("D", "W" or "M", Formatting.periodType). */
    public String period;
    public int page;

    /** The loaders' names for the period's ends (they pass beginDate and endDate). */
    public int getYear() { return startDate; }
    public void setYear(int value) { startDate = value; }
    public int getMonth() { return endDate; }
    public void setMonth(int value) { endDate = value; }

    /** The loaders' names for the sort order (KeepActivity.reportMode, KeepCodeHmActivity.periodType). */
    public int getReportMode() { return sortOrder; }
    public void setReportMode(int value) { sortOrder = value; }
    public int getPeriodType() { return sortOrder; }
    public void setPeriodType(int value) { sortOrder = value; }

    public String getPeriodLabel() { return period; }
    public void setPeriodLabel(String value) { period = value; }

    /** The account totals row the adapter shows. */
    public AccountRow getAccount() { return accountRow; }
    public final void applyAccountTotals(AccountRow row) { setAccountRow(row); }
    public final void setAccounts(AccountRow row) { setAccountRow(row); }

    /** The period's figures per range, the chart's entries. */
    public List<BalanceRow> getEntries() { return balances; }
    public final void applyReport(List<BalanceRow> rows) { setBalances(rows); }
    public final void setReport(List<BalanceRow> rows) { setBalances(rows); }

    /** The report dashboard's loaders' names for the sort order, the range type and the figures per range. */
    public int getTypeId() { return sortOrder; }
    public void setTypeId(int value) { sortOrder = value; }
    public int getMode() { return sortOrder; }
    public void setMode(int value) { sortOrder = value; }
    public String getPeriodName() { return period; }
    public void setPeriodName(String value) { period = value; }
    public String getPeriodKey() { return period; }
    public void setPeriodKey(String value) { period = value; }
    public List<BalanceRow> getInvoices() { return balances; }
    public final void setInvoices(List<BalanceRow> rows) { setBalances(rows); }
    public final void setRows(List<BalanceRow> rows) { setBalances(rows); }

    /** The node report's loaders' names for the period, the sort order, the account totals and the figures per range. */
    public int getFromDate() { return startDate; }
    public void setFromDate(int value) { startDate = value; }
    public int getToDate() { return endDate; }
    public void setToDate(int value) { endDate = value; }
    public int getPeriodFrom() { return startDate; }
    public void setPeriodFrom(int value) { startDate = value; }
    public int getPeriodTo() { return endDate; }
    public void setPeriodTo(int value) { endDate = value; }
    public int getSortDate() { return sortOrder; }
    public void setSortDate(int value) { sortOrder = value; }
    public int getFilterType() { return sortOrder; }
    public void setFilterType(int value) { sortOrder = value; }
    public final void setAccount(AccountRow row) { setAccountRow(row); }
    public final void addAccountSummary(AccountRow row) { setAccountRow(row); }
    public final void setTotals(List<BalanceRow> rows) { setBalances(rows); }
    public final void setList(List<BalanceRow> rows) { setBalances(rows); }

    /** The code report's loaders' names for the period and the account totals and figures per range. */
    public int getStartKey() { return startDate; }
    public void setStartKey(int value) { startDate = value; }
    public int getEndKey() { return endDate; }
    public void setEndKey(int value) { endDate = value; }
    public final void applyAccounts(AccountRow row) { setAccountRow(row); }
    public final void setRow(AccountRow row) { setAccountRow(row); }
    public final void applyTotals(List<BalanceRow> rows) { setBalances(rows); }

    /** The records report's loaders' names for the figures switch, the account totals and the figures per range. */
    public int getDetailFlag() { return sortOrder; }
    public void setDetailFlag(int value) { sortOrder = value; }
    public String getYearMonth() { return period; }
    public void setYearMonth(String value) { period = value; }
    public final void applySummary(AccountRow row) { setAccountRow(row); }
    public final void applyRows(List<BalanceRow> rows) { setBalances(rows); }

    /** The account report's loaders' names for the figures switch, the account totals and the figures per range. */
    public int getSummaryType() { return sortOrder; }
    public void setSummaryType(int value) { sortOrder = value; }
    public String getJointPath() { return period; }
    public void setJointPath(String value) { period = value; }
    public final void setSummary(AccountRow row) { setAccountRow(row); }
    public final void setDetails(List<BalanceRow> rows) { setBalances(rows); }
}
