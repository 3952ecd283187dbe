package io.jalnevik.moneyio.data.database.value;

import java.io.Serializable;

/**
 * Keep list row (one expense, income or transfer leg) as the keep list screens read it.
 */
public class KeepVo implements Serializable {
    public String id;
    public String type;
    public String keId;
    public String keType;
    /** "CO" rows belong to a cycle. */
    public String status;
    /** Marks set by long clicks on the list screens. */
    public boolean keep;
    public boolean checked;
    public boolean selected;
}
