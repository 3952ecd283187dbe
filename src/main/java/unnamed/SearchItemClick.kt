/*
 * Handles clicks for SearchActivity. Mode 0 rows are CategoryItem menu entries matched by code,
 * and mode 1 rows are KeyEntryTarget results that are either toggled while a selection exists or
 * opened for editing. Duplication and editing call markSearching with the entry id before the work
 * starts. Unknown menu codes and unmatched entry types do nothing.
 */
package unnamed

import android.view.View
import app.account.model.CategoryItem
import app.account.model.KeyEntryTarget
import app.ui.handlers.EditKeepCoroutine
import app.ui.handlers.EditTransferCoroutine
import androidx.lifecycle.lifecycleScope
import app.ui.handlers.doDuplicate
import kotlinx.coroutines.launch
import io.jalnevik.moneyio.ui.SearchActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.g

/** Item click handler for [SearchActivity]; mode 0 serves the menu list, mode 1 the result list. */
class SearchItemClick(val mode: Int, val activity: Any) : d.d_2 {
    override fun a(adapter: d<Any, g>, view: View, position: Int) {
        when (mode) {
            0 -> {
                val item = adapter.x[position] as CategoryItem
                when (item.code) {
                    "invoice_content" -> {
                        activity as SearchActivity
                        SearchActivity.invoiceContent(activity)
                    }
                    "duplicate" -> {
                        activity as SearchActivity
                        // Duplicate acts on the first selected entry of seAdapter, not on the
                        // tapped menu row, and the tap is ignored when nothing is selected.
                        val keyEntry =
                            activity.seAdapter.x.firstOrNull { (it as KeyEntryTarget).selected } as KeyEntryTarget?
                        if (keyEntry != null) {
                            activity.markSearching(keyEntry.id)
                            // doDuplicate runs in the activity's lifecycleScope, so it is
                            // cancelled if the activity is destroyed.
                            activity.lifecycleScope.launch { activity.doDuplicate(keyEntry) }
                        }
                    }
                    "major_reorganize" -> {
                        activity as SearchActivity
                        SearchActivity.majorReorganize(activity)
                    }
                    "slight_reorganize" -> {
                        activity as SearchActivity
                        SearchActivity.slightReorganize(activity)
                    }
                }
            }

            1 -> {
                activity as SearchActivity
                val sc = SearchActivity.selectedCount(activity)
                if (sc > 0) {
                    val item = adapter.x[position] as KeyEntryTarget
                    // canToggle can veto the toggle; when it returns false, the row and the
                    // selection stay unchanged.
                    if(SearchActivity.canToggle(activity, item)) {
                        item.selected = !item.selected
                        adapter.x[position + 0] = item
                        adapter.d(position + 0)
                        activity.refreshSelection()
                    }
                } else {
                    val item = adapter.x[position] as KeyEntryTarget
                    // The type checks compare the start of the type's string form, and "AT" is
                    // tested first. A type starting with "AT" gets the transfer editor, one
                    // starting with "K" gets the keep editor, and any other, such as "B1", does
                    // nothing.
                    if (item.type.toString().take(2) == "AT") {
                        activity.markSearching(item.id)
                        // The transfer coroutine is built with the activity, id and type, while
                        // the keep coroutine below takes no type.
                        z1.d.b.b.c0.d.P(
                            w1.a.i1.g,
                            w1.a.v0.a(),
                            null,
                            EditTransferCoroutine(activity, item.id, item.type, null),
                            2,
                            null
                        )
                    } else if (item.type.toString().take(1) == "K") {
                        activity.markSearching(item.id)
                        z1.d.b.b.c0.d.P(
                            w1.a.i1.g,
                            w1.a.v0.a(),
                            null,
                            EditKeepCoroutine(activity, item.id, null),
                            2,
                            null
                        )
                    }
                }
            }

            else -> throw NullPointerException()
        }
    }

}
