/*
 * A serializable pair of a name and a double amount, without methods.
 */
package app.account.model;

import java.io.Serializable;

/** Name-amount pair. */
public final class NamedAmount implements Serializable {
    public String name;
    public double amount;
}
