package app.db.model;

/**
 * A TB_CATEGORY_POOL row: CP_ID-id, CP_LOCALE-locale, CP_CODE-code, CP_VALUE-value, CP_TAG-tag,
 * CP_ICON-icon, CP_COLOR-color, CP_DEFINE-define, CP_SORT-sort, CP_USAGE-usage, CP_NODE-node,
 * CP_AUTHOR-author, CP_CREATE-createdAt.
 */
public final class CategoryEntity {
	public int id;
	public String locale;
	public String code;
	public String value;
	public String tag;
	public String icon;
	public String color;
	public String define;
	public int sort;
	public int usage;
	public String node;
	public String author;
	public long createdAt;
}
