package app.account.model;

/**
 * Report ranking row of single keep entries.
 */
public class ReportKeepRankVo {
    public String acAlias;
    public String acForeign;
    public String targetAlias;
    public String targetForeign;
    public String roType;
    public String keId;
    public String keAuthor;
    public int roDate;
    public String roMemo;
    public double roRpAmount;
    public double roReAmount;
    public double roRsSumRatio;
    public double roReSumRatio;
    public String roCode;
    public String roValue;
    public String roIcon;
    public String roColor;
    // Kotlin screens read these names: code = RO_TYPE (KEX, KIN, AT?f, AT?t), rankId = KE_ID,
    // ctCode = RO_CODE.
    public String getCode() {
        return roType;
    }

    public String getRankId() {
        return keId;
    }

    public String getCtCode() {
        return roCode;
    }
}
