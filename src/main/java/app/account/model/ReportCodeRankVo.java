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
    /** Share of the row in the pie (ReportCodeActivity groups rows under 4.8 as "others"). */
    public double percent;

    // Kotlin screens read RO_CODE / RO_VALUE under these names.
    public String getCode() {
        return roCode;
    }

    public String getCtCode() {
        return roCode;
    }

    public String getRankCode() {
        return roCode;
    }

    public String getRankName() {
        return roValue;
    }
}
