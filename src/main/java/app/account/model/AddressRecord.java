package app.account.model;

import java.io.Serializable;

/**
 * Address record model.
 */
public final class AddressRecord implements Serializable {
    public String name;
    public String address;
    public String country;
    /**
     * distance is a stored double, not computed from the address.
     */
    public double distance;
    // Columns the query code in app.db.query reads into this class.
    public String cycleBid;
    public String code1;
    public String code2;
    public double realAmount;
}
