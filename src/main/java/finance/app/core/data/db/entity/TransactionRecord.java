/*
 * Carries one transfer as public fields with no logic: its date, type and two codes, both accounts
 * with their aliases, the amount in its currency with the fee, the foreign amount with its two
 * rates, the cycle columns and the author.
 */
package finance.app.core.data.db.entity;

/**
 * Transfer row (TB_TRANSFER) with the account aliases and cycle columns.
 */
public class TransactionRecord {
    public String trId;
    public int trDate;
    public String trType;
    public String trCode1;
    public String trCode2;
    public String trMemo;
    public String trFrom;
    public String trFromAlias;
    public String trTo;
    public String trToAlias;
    public String trAmountCurrency;
    public double trAmount;
    public double trFee;
    public String trForeignCurrency;
    public double trForeign;
    public double trLocalRate;
    public double trForeignRate;
    public String cyBid;
    public String cyType;
    public int cyDay;
    public int cyNumber;
    public int cySeq;
    public int cyStart;
    public String trAuthor;
}
