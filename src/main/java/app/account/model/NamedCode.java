package app.account.model;

import java.io.Serializable;

/**
 * Name-code pair.
 */
public final class NamedCode implements Serializable {
    public String name;
    /**
     * Same shape as NamedValue; code defaults to 0 until assigned.
     */
    public int code;
    // Columns the query code in app.db.query reads into this class.
    public String ctCode;
    public int ctSort;
}
