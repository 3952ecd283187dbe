package app.db.model;

import java.io.Serializable;

/**
 * A TB_CATEGORY_TIER row: CT_ID-id, CT_CODE-code, CT_VALUE-value, CT_TAG-tag, CT_ICON-icon,
 * CT_COLOR-color, CT_DEFINE-define, CT_SORT-sort, CT_USAGE-usage, CT_NODE-node,
 * CT_AUTHOR-author, CT_CREATE-created. Screens pass it between fragments, so it is Serializable.
 */
public final class ColorScheme implements Serializable {
	public int id;
	public String code;
	public String value;
	public String tag;
	public String icon;
	public String color;

	/** The colour as the adapters read it (CT_COLOR). */
	public String getHex() {
		return color;
	}
	public String define;
	public int sort;
	public int usage;
	public String node;
	public String author;
	public long created;
	// The filter chips' names for the code, its name and colour.
	public String getCtCode() { return code; }
	public String getCtName() { return value; }
	public String getCtColor() { return color; }
}
