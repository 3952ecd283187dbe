/*
 * A serializable holder of contact fields: email, phone, address, city and an integer priority.
 */
package app.account.model;

import java.io.Serializable;

/**
 * Contact information record.
 */
public final class ContactInfo implements Serializable {
    public String email;
    public String phone;
    public String address;
    public String city;
    public int priority;
}
