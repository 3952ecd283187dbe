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
}
