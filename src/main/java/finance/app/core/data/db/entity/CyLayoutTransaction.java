package finance.app.core.data.db.entity;

/**
 * Transfer row of a cycle layout.
 */
public class CyLayoutTransaction {
    public String cyLayout;
    public String trId;
    public int trDate;
    public String trType;
    public String trMemo;
    public double trAmount;
    public double trFee;
    public double trForeign;
    public double trLocalRate;
    public double trForeignRate;
    public String cyBid;
    public String cyType;
    public int cySeq;
    /** The row as edited in the cycle preview (TransferPreviewTask starts them from the stored values). */
    public int trDateTo;
    public double trAmountTo;
    public double trFeeTo;
    public double trForeignTo;
    public double trLocalRateTo;
    public double trForeignRateTo;
    /** 1 for the row of the transfer being edited. */
    public int active;
    /** 1 or 2 once the row's values were edited. */
    public int changeState;
}
