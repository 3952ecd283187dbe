package app.account.model;

import java.io.Serializable;

/**
 * Backup entry of the backup screen.
 */
public class BackupVo implements Serializable {
    public String id;
    /** 1 for the chosen entry. */
    public int selected;
}
