package app.db.query;

import java.util.List;

import app.account.model.CategoryItem;

/**
 * The category tier rows of one menu or type node, as the menu lists read them
 * (implemented by CategoryTierDaoImpl).
 */
public interface RecordSource {
    /** The TB_CATEGORY_TIER rows whose CT_NODE is node, in CT_SORT order. Blocking: call off the main thread. */
    List<CategoryItem> loadCategories(String node);
}
