package app.db.model;

/**
 * A TB_DICTIONARY row: DI_ID-id, DI_KEY-key, CT_CODE1..3-code1..code3, DI_USAGE-usage,
 * DI_AUTHOR-author, DI_CREATE-createdAt.
 */
public final class DictionaryEntry {
	public int id;
	public String key;
	public String code1;
	public String code2;
	public String code3;
	public int usage;
	public String author;
	public long createdAt;
}
