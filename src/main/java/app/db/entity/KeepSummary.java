package app.db.entity;

/**
 * Report totals per time range and stack.
 */
public class KeepSummary {
    public String range;
    public int beginDate;
    public int endDate;
    public String stack;
    public String color;
    public double inAmountCt;
    public double exAmountCt;
    public double amountCt;
    public double inTransferCt;
    public double exTransferCt;

    // The records report's timeline (ReportKeepActivity's line chart, as ReportTimelineRangeVo):
    // a range's label and first and last day.
    public String getDate() {
        return range;
    }

    public int getStart() {
        return beginDate;
    }

    public int getEnd() {
        return endDate;
    }
}
