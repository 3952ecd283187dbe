package io.jalnevik.moneyio.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.CategoryItem
import app.account.model.PairCount
import app.base.BaseActivity
import app.calendar.CategoryActionBottomSheet
import app.db.dao.CategoryTierDao
import app.db.query.RecordSource
import app.ui.adapter.CategoryIconProvider
import app.ui.binding.ListBinding
import app.ui.binding.ToolbarBinding
import app.ui.handlers.CategoryDragCallback
import app.ui.handlers.CategoryItemClickListener
import app.ui.handlers.CategoryItemClickListener2
import app.ui.handlers.CategoryReorderCallback
import app.ui.handlers.CategoryTypeJob
import app.ui.handlers.CtChildLoader
import app.ui.handlers.attachAsyncDataToView
import app.ui.handlers.renewCategory
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The category types (top list) and the categories of the selected type (grid below). A tap on a
 * tile selects it or, on the "create_icon" tile, opens CategoryEditorActivity; a long press drags
 * it, and the new order is stored (CT_SORT).
 */
class CategoryActivity : BaseActivity() {

    lateinit var binding: ListBinding
    lateinit var categoryDto: RecordSource
    lateinit var tbCategoryTierDao: CategoryTierDao
    lateinit var ctTypeAdapter: CategoryIconProvider
    lateinit var ctChildAdapter: CategoryIconProvider

    /** The selected type's code ("sys10001", the type that can't be boxed or removed, at first) and category's code. */
    var selectedGroup = "sys10001"
    var selectedCode: String? = null

    /** The editor's return reloads both lists. */
    val editorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { switchFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_category, null) as ConstraintLayout
        binding = ListBinding(root, root.findViewById(R.id.ad_view), root.findViewById(R.id.content_layout),
            ToolbarBinding(root.findViewById(R.id.toolbar)), root.findViewById(R.id.empty_layout),
            root.findViewById<TextView>(R.id.empty_hint_text), root.findViewById<TextView>(R.id.empty_title_text),
            root.findViewById(R.id.primary_list), root.findViewById(R.id.footer_layout), root.findViewById(R.id.secondary_list),
            root.findViewById<ImageView>(R.id.icon_view), root.findViewById(R.id.header_layout),
            root.findViewById<TextView>(R.id.subtitle_text), root.findViewById<TextView>(R.id.title_text))
        setContentView(root)
        if (isAnyFlagSet()) binding.adView.visibility = View.GONE
        val db = MoneyIODatabase.getDatabase(applicationContext)
        categoryDto = db.recordSource()
        tbCategoryTierDao = db.categoryTierDao()

        ctTypeAdapter = CategoryIconProvider(ArrayList())
        ctTypeAdapter.setOnItemClickListener(CategoryItemClickListener(this))
        binding.secondaryList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.secondaryList.adapter = ctTypeAdapter
        val typeTouch = ItemTouchHelper(ItemDragAndSwipeCallback(ctTypeAdapter))
        typeTouch.attachToRecyclerView(binding.secondaryList)
        ctTypeAdapter.enableDragItem(typeTouch)
        ctTypeAdapter.setOnItemDragListener(CategoryDragCallback(this))

        ctChildAdapter = CategoryIconProvider(ArrayList())
        ctChildAdapter.setOnItemClickListener(CategoryItemClickListener2(this))
        binding.primaryList.layoutManager = GridLayoutManager(this, 4)
        binding.primaryList.adapter = ctChildAdapter
        val childTouch = ItemTouchHelper(ItemDragAndSwipeCallback(ctChildAdapter))
        childTouch.attachToRecyclerView(binding.primaryList)
        ctChildAdapter.enableDragItem(childTouch)
        ctChildAdapter.setOnItemDragListener(CategoryReorderCallback(this))

        switchFragment()
    }

    /** The types, [group] selected (the first type when [group] is gone). */
    suspend fun categoryTypeJob(group: String): List<CategoryItem> {
        val items = CategoryTypeJob(this, group).run()
        if (items.none { it.selected == 1 }) {
            items.firstOrNull { it.code != "create_icon" }?.let { it.selected = 1; selectedGroup = it.code }
        }
        return items
    }

    /** The categories of type [group], [code] selected, and the "create_icon" tile. */
    suspend fun queryChildCategories(group: String, code: String?): List<CategoryItem> = withContext(Dispatchers.IO) {
        CtChildLoader(this@CategoryActivity, group, Ref.ObjectRef<String>().apply { element = "" },
            Ref.IntRef().apply { element = -1 }, null, null, code)
    }

    /** A type was tapped: its categories are shown, and its action sheet. */
    fun onCategorySelected(ctId: String) {
        selectedCode = null
        showActionSheet(ctId)
    }

    /** A category was tapped: its action sheet. */
    fun selectCategory(code: String) {
        selectedCode = code
        showActionSheet(code)
    }

    /** Deactivate, activate, remove or edit the type or category [code]. */
    private fun showActionSheet(code: String) {
        val sheet = CategoryActionBottomSheet()
        sheet.arguments = Bundle().apply {
            putString("ipCtCode", code)
            putBoolean("ipNoAds", isAnyFlagSet())
        }
        sheet.show(supportFragmentManager, "CategoryActionBottomSheet")
    }

    /** Selects type [code] and reloads both lists. */
    fun switchFragment(code: String = selectedGroup) {
        selectedGroup = code
        lifecycleScope.launch { attachAsyncDataToView() }
    }

    companion object {
        /** Stores the dragged order (each pair: CT_ID and its new CT_SORT) and reloads. */
        @JvmStatic
        fun saveCategoryOrder(a: CategoryActivity, pairs: List<PairCount>) {
            a.lifecycleScope.launch { a.renewCategory(pairs) }
        }
    }
}
