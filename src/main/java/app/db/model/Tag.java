/*
 * Plain tag holder; rank starts at zero and all strings at null.
 */
package app.db.model;

public final class
	Tag
{
	public int rank;
	public String code;
	public String name;
	public String color;
	public String icon;
	public String description;
	public String group;
}
