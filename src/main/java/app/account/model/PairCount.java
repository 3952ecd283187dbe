/*
 * A serializable pair of two ints: an integer key and its count.
 */
package app.account.model;

import java.io.Serializable;

/** Key-count pair. */
public final class PairCount implements Serializable {
    public int key;
    public int count;
}
