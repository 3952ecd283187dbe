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
}
