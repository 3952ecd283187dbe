/*
 * Abstract contract: subclasses look up Label lists by a string and link two strings.
 */
package app.db.dao;

import app.db.model.Label;
import java.util.List;

public abstract class RecordIndex {
    public abstract List<Label> findByName(String code);
    public abstract void link(String amount, String description);
}
