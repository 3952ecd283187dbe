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

    /** The tier row coded code, with its usage count and its node's name (a suspend call for Kotlin). */
    Object findTiersByCode(String code, kotlin.coroutines.Continuation<? super List<CategoryItem>> continuation);

    /** The rows under node of the given CT_DEFINE kinds but exclude, and (fixedType 1) the "create_icon" tile. Blocking. */
    List<CategoryItem> loadCategories(String node, List<String> defines, String exclude, int fixedType);

    /** As loadCategories(node, defines, exclude, fixedType), and the row under node coded keyword whatever its kind (a record's own). Blocking. */
    List<CategoryItem> findCategoryType(String node, List<String> defines, String exclude, int fixedType, String keyword);

    /** The rows under node of the given CT_DEFINE kinds whose name holds keyword, at most limit (-1: all). Blocking. */
    List<CategoryItem> findCategoryList(String node, List<String> defines, String keyword, int limit);
}
