package app.account.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Line list.
 */
public final class LineList implements Serializable, Cloneable {
    public int id;
    public int batchId;
    public int total;
    public String status;
    public int count;
    public List<NamedAmount> items = new ArrayList<>();

    /**
     * Shallow copy: the clone shares the same items list as the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
