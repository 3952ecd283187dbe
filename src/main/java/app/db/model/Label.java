/*
 * Plain label holder with no constructor, so every field starts at its Java default.
 */
package app.db.model;

public final class
	Label
{
	public int marker;

	public String code;
	public String label;
	public String note;
	public String kind;
}
