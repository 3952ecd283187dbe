/*
 * Lets the user create or edit a category type or a category by setting its name, its icon and its
 * colour. onCreate reads the action, code and node extras and wires the icon-group list, the
 * six-column icon grid, the name field and the buttons to handlers. An action starting with
 * "edit_" launches CategoryEditorLoader. Any other action starts from a blank CategoryItem with
 * group "C01" open. uiCategoryTierVo holds the edits and originalTierVo the starting state, and
 * hasChanges compares the two so that onBackPressed can ask before leaving with unsaved changes.
 * updateCode records the code and node a newly created row receives.
 */
package io.jalnevik.moneyio.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.CategoryItem
import app.base.BaseActivity
import app.db.dao.CategoryDao
import app.db.dao.CategoryTierDao
import app.db.query.RecordSource
import app.format.Formatting
import app.ui.adapter.IconDividerProvider
import app.ui.adapter.IconProvider
import app.ui.binding.FormBinding
import app.ui.binding.ToolbarBinding
import app.ui.handlers.CategoryChildCreator
import app.ui.handlers.CategoryChildLoader
import app.ui.handlers.CategoryChildUpdateCoroutine
import app.ui.handlers.CategoryCreateCoroutine
import app.ui.handlers.CategoryEditorLoader
import app.ui.handlers.CategoryHintFocusListener
import app.ui.handlers.CategoryIconClickListener
import app.ui.handlers.CategoryIconClickListener2
import app.ui.handlers.CategoryLayoutListener
import app.ui.handlers.CategoryNameWatcher
import app.ui.handlers.CategorySelectionMarker
import app.ui.handlers.CategoryTypeUpdateCoroutine
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.launch
import unnamed.CategoryEditorClickListener
import unnamed.CategoryEditorDialogListener

/**
 * Creates or edits a category type or a category: its name, its icon (groups above, icons below)
 * and its colour (the colour picker). Extras: ipCtAction ("create_type", "create_child",
 * "edit_type", "edit_child"), ipCtCode (edit_*), ipCtNode and ipCtNodeValue (*_child).
 */
class CategoryEditorActivity : BaseActivity() {

    /**
     * All the lateinit fields are set in onCreate, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormBinding
    lateinit var categoryDto: RecordSource
    lateinit var tbCategoryTierDao: CategoryTierDao
    lateinit var tbCategoryPoolDao: CategoryDao
    lateinit var ctTypeAdapter: IconDividerProvider
    lateinit var ctChildAdapter: IconProvider

    /**
     * Only the "edit_" prefix of this value is tested here, so any other value, including a
     * missing extra, takes the create path.
     */
    var action: String? = null
    /**
     * Comes from ipCtCode, and updateCode replaces it once a create has given the row its code.
     */
    var categoryCode: String? = null
    var nodeCode: String? = null
    var nodeValue: String? = null

    /** The category as edited, and as it was loaded (unsaved changes are told apart by it). */
    lateinit var uiCategoryTierVo: CategoryItem
    /**
     * hasChanges compares against this field, so it must hold the starting state rather than the
     * same object that is being edited.
     */
    lateinit var originalTierVo: CategoryItem

    @JvmField var keyboardShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_category_editor, null) as ConstraintLayout
        // The arguments are positional: each view must sit in the slot FormBinding expects, and
        // several slots share a type, so a swap would still compile.
        binding = FormBinding(root, root.findViewById(R.id.ad_view), root.findViewById(R.id.action_layout),
            ToolbarBinding(root.findViewById(R.id.toolbar_block)), root.findViewById(R.id.content_layout),
            root.findViewById<Barrier>(R.id.barrier), root.findViewById(R.id.footer_layout), root.findViewById<ImageView>(R.id.icon_one),
            root.findViewById(R.id.field_list), root.findViewById<TextInputEditText>(R.id.input_one),
            root.findViewById<TextInputLayout>(R.id.input_layout_one), root.findViewById(R.id.form_layout),
            root.findViewById<ImageView>(R.id.icon_two), root.findViewById<TextView>(R.id.label_text),
            root.findViewById<MaterialButton>(R.id.first_button), root.findViewById<MaterialButton>(R.id.second_button),
            root.findViewById(R.id.option_list), root.findViewById<TextInputEditText>(R.id.input_two),
            root.findViewById<TextInputLayout>(R.id.input_layout_two), root.findViewById<ImageView>(R.id.icon_three),
            root.findViewById(R.id.status_layout), root.findViewById<TextView>(R.id.note_text),
            root.findViewById<TextView>(R.id.title_text), root.findViewById(R.id.toolbar))
        setContentView(root)
        // GONE rather than INVISIBLE, so the hidden banner takes no space in the layout.
        if (isAnyFlagSet()) binding.adView.visibility = View.GONE
        action = intent.getStringExtra("ipCtAction")
        categoryCode = intent.getStringExtra("ipCtCode")
        nodeCode = intent.getStringExtra("ipCtNode")
        nodeValue = intent.getStringExtra("ipCtNodeValue")
        // The title is the node value, which only the *_child actions pass, so for a type the
        // title stays empty.
        binding.titleText.text = nodeValue
        val db = MoneyIODatabase.getDatabase(applicationContext)
        categoryDto = db.recordSource()
        tbCategoryTierDao = db.categoryTierDao()
        tbCategoryPoolDao = db.categoryDao()

        ctTypeAdapter = IconDividerProvider(R.layout.list_category_icon, ArrayList())
        ctTypeAdapter.setOnItemClickListener(CategoryIconClickListener(this))
        // The icon groups scroll sideways above the icon grid.
        binding.fieldList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.fieldList.adapter = ctTypeAdapter
        ctChildAdapter = IconProvider(R.layout.list_category_icon, ArrayList())
        ctChildAdapter.setOnItemClickListener(CategoryIconClickListener2(this))
        binding.optionList.layoutManager = GridLayoutManager(this, 6)
        binding.optionList.adapter = ctChildAdapter

        binding.inputOne.addTextChangedListener(CategoryNameWatcher(this))
        binding.inputOne.onFocusChangeListener = CategoryHintFocusListener(this)
        // Both icon views share the mode-0 handler, so a tap on either one does the same thing.
        binding.iconOne.setOnClickListener(CategoryEditorClickListener(0, this))
        binding.iconTwo.setOnClickListener(CategoryEditorClickListener(0, this))
        binding.firstButton.setOnClickListener(CategoryEditorClickListener(1, this))
        // A global layout listener runs on every layout pass of the root, not just once.
        root.viewTreeObserver.addOnGlobalLayoutListener(CategoryLayoutListener(this))

        if (action.toString().startsWith("edit_")) {
            // The loader runs in lifecycleScope and is cancelled if the activity is destroyed;
            // until uiCategoryTierVo is set, onBackPressed leaves without asking.
            lifecycleScope.launch { CategoryEditorLoader(this@CategoryEditorActivity)() }
        } else {
            // A new type or category: no name, icon or colour yet; the first icon group is open.
            uiCategoryTierVo = CategoryItem()
            // A fresh item cloned at once makes hasChanges false until the user types a name or
            // picks an icon or colour.
            originalTierVo = uiCategoryTierVo.clone() as CategoryItem
            binding.secondButton.visibility = View.GONE
            // iconOne stays hidden until a colour exists, and applyCategoryTier later shows or
            // hides it by the same rule.
            binding.iconOne.visibility = View.GONE
            lifecycleScope.launch {
                // These steps run in order in one coroutine: first the group list with "C01"
                // marked, then that group's icons for the item, then the blank item is drawn.
                ctTypeAdapter.t(CategorySelectionMarker(this@CategoryEditorActivity, "C01").run())
                ctChildAdapter.t(CategoryChildLoader(this@CategoryEditorActivity, "C01", uiCategoryTierVo).run())
                // A new item has no colour, and with a null pool colour it reaches
                // Formatting.safeColor as null.
                renderCategoryTier(uiCategoryTierVo, null)
            }
        }
    }

    /** Shows the loaded category: its name, and its icon in its colour ([color], the pool's, when it has none). */
    fun renderCategoryTier(vo: CategoryItem, color: String?) {
        binding.inputOne.setText(vo.value)
        // The focus listener is run as if focus had just been lost, so the field's hint state
        // matches the new text without a real focus change.
        binding.inputOne.onFocusChangeListener.onFocusChange(binding.inputOne, false)
        vo.color = vo.color ?: color
        applyCategoryTier(vo)
    }

    /** Draws the category's icon in its colour. */
    fun applyCategoryTier(item: CategoryItem) {
        // Color.parseColor throws IllegalArgumentException on a string it can't read, so this line
        // relies on Formatting.safeColor returning a parsable colour.
        val tint = Color.parseColor(Formatting.safeColor(item.color))
        binding.iconTwo.backgroundTintList = ColorStateList.valueOf(tint)
        // getIdentifier looks the drawable up by name at run time and returns 0 when no drawable
        // has that name.
        binding.iconTwo.setImageResource(resources.getIdentifier(Formatting.orDefaultMerchant(item.icon), "drawable", packageName))
        // The glyph is tinted with a colour that contrasts with the background tint, so it stays
        // visible on light and dark colours alike.
        binding.iconTwo.setColorFilter(Formatting.contrastColor(tint))
        binding.iconOne.visibility = if (item.color.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** A new row's code (and its node, for a category) once it is created. */
    fun updateCode(code: String?, node: String?) {
        categoryCode = code
        uiCategoryTierVo.code = code
        // A type has no parent node, so a null node is stored as "sys10000".
        uiCategoryTierVo.node = node ?: "sys10000"
    }

    /** Whether the name, icon or colour differ from the loaded category. */
    fun hasChanges(): Boolean = uiCategoryTierVo.let {
        (it.name ?: "") != (originalTierVo.value ?: "") || it.icon != originalTierVo.icon || it.color != originalTierVo.color
    }

    // The four saves of doSave (CategoryEditorSaveCoroutine), by ipCtAction.
    fun categoryChildUpdateCoroutine() = CategoryChildUpdateCoroutine(this, null).invoke(this, null)

    fun categoryTypeUpdateCoroutine() = CategoryTypeUpdateCoroutine(this, null).invoke(this, null)

    /**
     * These two are suspending, so they can be called only from a coroutine, unlike the two update
     * entry points above.
     */
    suspend fun categoryCreateCoroutine() = CategoryCreateCoroutine(this).run()

    suspend fun categoryChildCreator() = CategoryChildCreator(this)()

    /** Leaving with unsaved changes asks first (discard, or save). */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The check covers an edit whose loader has not yet set uiCategoryTierVo; without it,
        // hasChanges would throw.
        if (!::uiCategoryTierVo.isInitialized || !hasChanges()) {
            super.onBackPressed()
            return
        }
        z1.d.b.b.w.b(this).apply {
            setMessage(R.string.s_unsaved_changes)
            // Mode 0 of the dialog listener is the discard choice, and mode 1 on the next line is
            // the save choice.
            d(getString(R.string.s_discard), CategoryEditorDialogListener(0, this@CategoryEditorActivity))
            g(getString(R.string.s_save), CategoryEditorDialogListener(1, this@CategoryEditorActivity))
        }.b()
    }

    companion object {
        /** The confirm dialog's save: the save button's checks, then the save. */
        @JvmStatic
        fun onConfirm(a: CategoryEditorActivity) {
            // Going through the button runs exactly the handler that a real tap on it would run.
            a.binding.firstButton.performClick()
        }
    }
}
