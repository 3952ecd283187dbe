/*
 * A serializable pair of a name and an integer count, without methods.
 */
package app.account.model;

import java.io.Serializable;

/**
 * Name-count pair.
 */
public final class NamedCount implements Serializable {
    public String name;
    public int count;
}
