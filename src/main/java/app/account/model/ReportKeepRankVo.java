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

    // The keep-rank rows (TransactionRowAdapter) and the dashboard's taps read the columns under these names.
    public String getType() {
        return roType;
    }

    public String getKeepId() {
        return keId;
    }

    public String getKeepType() {
        return roType;
    }

    public String getIconKey() {
        return roIcon;
    }

    public String getColorCode() {
        return roColor;
    }

    public String getCurrency() {
        return acForeign;
    }

    public String getTargetCurrency() {
        return targetForeign;
    }

    /** A transfer's other account. */
    public String getAccountName() {
        return targetAlias;
    }

    public String getNote() {
        return roMemo;
    }

    public String getCategoryName() {
        return roValue;
    }

    public int getTime() {
        return roDate;
    }

    public double getAmount() {
        return roReAmount;
    }

    public String getUserId() {
        return keAuthor;
    }

    /** The bars: the part up to the last statement and the whole, in percent of the period's total. */
    public double getProgress() {
        return roRsSumRatio;
    }

    public double getSecondaryProgress() {
        return roReSumRatio;
    }

    // The records report's rows (TransactionItemProvider), order (SortComparator: amount, or count,
    // the record's date) and date overlay read these.
    public String getColor() {
        return roColor;
    }

    public String getIcon() {
        return roIcon;
    }

    public String getCategory() {
        return roValue;
    }

    public String getAccount() {
        return acAlias;
    }

    public String getTargetAccount() {
        return targetAlias;
    }

    public int getDate() {
        return roDate;
    }

    public int getDateKey() {
        return roDate;
    }

    public int getCount() {
        return roDate;
    }

    public double getUnpaid() {
        return roRpAmount;
    }

    public String getOwnerId() {
        return keAuthor;
    }
}
