package app.ledger.core.data.db.entity;

/**
 * Invoice expenses of one calendar range (year, month, week or day).
 */
public class ExpenseRange {
    public String range;
    public double expenses;
}
