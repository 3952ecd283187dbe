/*
 * A serializable holder of one contact's first and last name, email, phone and numeric id.
 */
package app.account.model;

import java.io.Serializable;

/**
 * Contact details.
 */
public final class ContactDetails implements Serializable {
    public String firstName;
    public String lastName;
    public String email;
    public String phone;
    public int id;
}
