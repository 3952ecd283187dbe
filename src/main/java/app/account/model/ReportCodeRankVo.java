package app.account.model;

/**
 * Report ranking row of category totals.
 */
public class ReportCodeRankVo {
    public String roType;
    public double roRsAmount;
    public double roRpAmount;
    public double roReAmount;
    public double roRsSumRatio;
    public double roRpSumRatio;
    public double roReSumRatio;
    public String roNodeValue;
    public String roCode;
    public String roValue;
    public String roIcon;
    public String roColor;
    public int roCount;
    public String acForeign;
}
