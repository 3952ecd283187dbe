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

    // The code-rank rows with their pie (PieChartProvider): the part up to the last statement (paid),
    // the part after it and the whole, in percent of the period's total; the colour, name, amount and currency.
    public double getPaidRatio() {
        return roRsSumRatio;
    }

    public double getUnpaidRatio() {
        return roRpSumRatio;
    }

    public double getRatio() {
        return roReSumRatio;
    }

    public String getColor() {
        return roColor;
    }

    public String getName() {
        return roValue;
    }

    public double getAmount() {
        return roReAmount;
    }

    public String getCurrency() {
        return acForeign;
    }

    // The code report (ReportCodeActivity, its rows, order and drill-down) reads these: the amount
    // it is ordered by and the place in the order, the node's name, the parts up to and after the
    // last statement, the type and code of the row.
    public Double sortValue;
    public int rank;

    public String getNote() {
        return roNodeValue;
    }

    public String getIcon() {
        return roIcon;
    }

    public int getCount() {
        return roCount;
    }

    public double getPaidAmount() {
        return roRsAmount;
    }

    public double getUnpaidAmount() {
        return roRpAmount;
    }

    public String getKeType() {
        return roType;
    }

    public String getKeCode() {
        return roCode;
    }
}
