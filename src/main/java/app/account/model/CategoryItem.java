package app.account.model;

/**
 * Category tier row (TB_CATEGORY_TIER) with its usage count and parent value.
 */
public class CategoryItem {
    public int id;
    public String code;
    public String value;
    public String icon;
    public String color;
    public String define;
    public int sort;
    public int usage;
    public String node;
    public String author;
    public String nodeValue;
    public String caType;
    public String reNode;
    public String reCode;
    public int ctId;
    public String ctCode;
    public String ctValue;
    public String ctIcon;
    public String ctColor;
    public String ctDefine;
    public int ctSort;
    public int ctUsage;
    public String ctNode;
    public String ctAuthor;
    public String ctNodeValue;
    public String typeName;
}
