/*
 * A serializable pair of a name and an integer code, without methods.
 */
package app.account.model;

import java.io.Serializable;

/**
 * Name-code pair.
 */
public final class NamedValue implements Serializable {
    public String name;
    public int code;
}
