package app.account.model;

import java.io.Serializable;

/**
 * Coordinates with x and y values.
 */
public final class Coordinates implements Serializable {
    public int x;
    public int y;
    /**
     * Integer x/y and the double geographic fields are stored independently; none derives from
     * another.
     */
    public double latitude;
    public double longitude;
    public double altitude;
    public double accuracy;
    public double distance;
}
