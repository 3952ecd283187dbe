package app.account.model;

import java.io.Serializable;

/**
 * Count container.
 */
public final class CountRecord implements Serializable {
    /**
     * Starts at 0 until set; no range is enforced here.
     */
    public int count;
    /** The latest statement date, yyyyMMdd (AccountStateListCall, LS_DATE); 0 when there is none. */
    public int lSDate;
}
