package io.jalnevik.moneyio.data.database.value;

import java.io.Serializable;

/**
 * Note row of the keep editor; rows of type "I" with category N, S or U form choice groups.
 */
public class NoteItemVo implements Serializable {
    public String rowId;
    public int rowIndex;
    public String groupId;
    public String type;
    public String category;
    public String name;
    public boolean checked;
    public boolean pending;
}
