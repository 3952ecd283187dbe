package io.jalnevik.moneyio.data.database.value;

import java.io.Serializable;

/**
 * Joint-book row of the joint query screen.
 */
public class JointVo implements Serializable {
    public String key;
    /** 1 for the chosen row. */
    public int selected;
}
