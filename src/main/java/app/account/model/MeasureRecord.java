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
}
