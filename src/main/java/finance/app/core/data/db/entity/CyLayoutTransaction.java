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
}
