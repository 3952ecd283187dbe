package app.account.model;

import java.io.Serializable;

/**
 * Party record model.
 */
public final class PartyRecord implements Serializable {
    public String id;
    public String name;
    public String taxId;
    public String email;
    public String phone;
    /**
     * type is a plain int with no range check, defaulting to 0.
     */
    public int type;
    // Columns the query code in app.db.query reads into this class.
    public String code;
    public String value;
    public String author;
    public String accountNo;
    public String alias;
}
