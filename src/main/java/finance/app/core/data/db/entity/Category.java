package finance.app.core.data.db.entity;

/**
 * Category row (TB_CATEGORY) subset.
 */
public class Category {
    public String caCode;
    public String caType;
    public String caIcon;
    public String caColor;
    /** 1 for the row the editor shows as chosen (the icon group, the icon). */
    public int selected;
}
