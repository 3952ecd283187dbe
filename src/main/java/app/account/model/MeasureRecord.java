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
}
