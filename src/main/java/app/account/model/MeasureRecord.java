package app.account.model;

import java.io.Serializable;

/**
 * Measurement record.
 */
public final class MeasureRecord implements Serializable {
    public String id;
    public double length;
    public double width;
    public double height;
    public double weight;
    public double volume;
    /**
     * area and volume are stored fields, not derived from length, width and height.
     */
    public double area;
    public String name;
    public String lengthUnit;
    public String weightUnit;
    public String volumeUnit;
    public int quantity;
    public String userId;
    // Report columns, as ReportDao reads them.
    public String type;
    public double rsAmount;
    public double rpAmount;
    public double reAmount;
    public double rsSumRatio;
    public double rpSumRatio;
    public double reSumRatio;
    public String node;
    public String nodeValue;
    public String icon;
    public String color;
    public int count;
    public String foreign;
    // The node-rank screens (imported there as ReportNodeRankVo) read RO_NODE, RO_NODE_VALUE and
    // RO_TYPE under these names.
    public String getNodeId() {
        return node;
    }

    public String getNodeKey() {
        return node;
    }

    public String getKeNode() {
        return node;
    }

    public String getRankCode() {
        return node;
    }

    public String getRankName() {
        return nodeValue;
    }

    public String getKeType() {
        return type;
    }

    // The node-rank rows with their pie (PieChartItemAdapter): the part up to the last statement,
    // the part after it and the whole, in percent of the period's total; the colour, amount and currency.
    public double getCountA() {
        return rsSumRatio;
    }

    public double getCountB() {
        return rpSumRatio;
    }

    public double getPercent() {
        return reSumRatio;
    }

    public String getColorCode() {
        return color;
    }

    public double getAmount() {
        return reAmount;
    }

    public String getCurrency() {
        return foreign;
    }

    // The node report (ReportNodeActivity and its rows, pie and order): the share of the period's
    // total (value), the amount it is ordered by, and the parts up to and after the last statement.
    public double value;
    public Double sortValue;

    public double getRatio() {
        return reSumRatio;
    }

    public double getProgress() {
        return rsSumRatio;
    }

    public double getPaid() {
        return rsAmount;
    }

    public double getUnpaid() {
        return rpAmount;
    }
}
