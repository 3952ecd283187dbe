package app.account.model;

/**
 * Category tier row (TB_CATEGORY_TIER) with its usage count and parent value.
 */
public class CategoryItem implements Cloneable {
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
    // The menu lists (MenuAdapter, SetupMenuCoroutine, KeepMenuDragCallback, the keep-type sheet)
    // read the tier columns under these names: key/action = CT_CODE, name = CT_VALUE,
    // typeCode/flag/shareType = CT_DEFINE, position/sortOrder = CT_SORT, colorCode = CT_COLOR,
    // iconKey = CT_ICON, userId = CT_AUTHOR. selected is set by the menu setup (1 = the chosen item).
    public String key;
    public String action;
    public String name;
    public String typeCode;
    public String flag;
    public String shareType;
    public int position;
    public int sortOrder;
    public String colorCode;
    public String iconKey;
    public String userId;
    public int selected;
    /** 0 for plain menu entries (MenuAdapter draws them on the surface colour). */
    public int type;
    /** Shared (joint-book) entries; state 1 draws the entry in its own colour. */
    public boolean shared;
    // Names the tier screens (imported there as CategoryTierVo) read besides the ones above.
    public String tier;
    public String parentNode;
    public String ctType;
    public String colorKey;
    /** The checked mark: 1 on the chosen tile (the tile adapters read it as state). */
    public int checked;
    // Flags the category screen sets (type rows visible, child rows child) and the tile adapter
    // reads (accountList: the rows are accounts, whose AS/AU kinds draw read-only).
    public boolean visible;
    public boolean child;
    public boolean accountList;

    /**
     * The checked mark under the name the tile adapters (CategoryIconAdapter, CategoryCardProvider)
     * read: one value under both names; a tile whose state isn't 0 is drawn in its own colour.
     */
    public int getState() {
        return checked;
    }

    public void setState(int state) {
        checked = state;
    }

    /** The tier screens key rows by their code (CT_CODE). */
    public String getCategoryId() {
        return code;
    }

    /** Shallow copy (the category editor keeps the loaded row as its original). */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
