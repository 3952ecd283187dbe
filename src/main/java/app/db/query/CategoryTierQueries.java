package app.db.query;

import java.util.List;

import app.account.model.CategoryItem;
import kotlin.coroutines.Continuation;

/**
 * The menu entries of the given codes (one TB_CATEGORY_TIER row each), ordered by where each code
 * appears in the ordering string. Implemented by CategoryTierQueryImpl.
 */
public interface CategoryTierQueries {
    Object findCategoryTiers(List<String> filter, String typeName, Continuation<? super List<CategoryItem>> continuation);
}
