package app.money.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.adapter.CategoryIconAdapter
import app.db.dao.TransferSummaryDao
import app.account.model.CategoryItem
import app.db.query.QueryBase
import app.db.query.RecordSource
import app.ui.binding.KeepTypeBinding
import app.calendar.KeepClickListener
import app.calendar.KeepTypeBottomSheet
import app.calendar.TrTypeSwipeCallback
import app.calendar.TypeReorderCallback
import app.calendar.attachAsyncDataToView
import unnamed.CategoryTierClickHandler
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import io.jalnevik.moneyio.ui.KeepActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class KeepTypeSheet : BottomSheetDialogFragment() {

    var binding: KeepTypeBinding? = null

    private var noAds = false

    private lateinit var keepDao: QueryBase

    private lateinit var categoryDao: RecordSource
    private lateinit var transactionDao: TransferSummaryDao

    var keAction = "%"
    lateinit var keTypeAdapter: CategoryIconAdapter
    private lateinit var keTypeTouchHelper: ItemTouchHelper

    lateinit var trTypeAdapter: CategoryIconAdapter
    private lateinit var trTypeTouchHelper: ItemTouchHelper

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Applied before inflating so the inflated views use MioTheme; true overrides attributes
        // already set on the theme.
        requireContext().theme.applyStyle(R.style.MioTheme, true)

        binding = KeepTypeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        // No ads in beta builds or when the caller passed "ipNoAds".
        if (App.betaEnabled || noAds) { // ads disabled
            binding!!.adMob.visibility = View.GONE
        } else { // ads enabled
            binding!!.adMob.visibility = View.VISIBLE
            // initialize mobile ads
            MobileAds.initialize(requireContext()) {}
            // set ad view height and load ad
            binding!!.adMob.run {
                // The height must be set before loadAd so the ad is sized to App.adHeight.
                val adParams = layoutParams as ConstraintLayout.LayoutParams
                adParams.height = App.adHeight
                layoutParams = adParams
                loadAd(AdRequest.Builder().build())
            }
        }

        // Runs on every resume so the lists reflect changes made while the sheet was hidden. Each
        // adapter is cleared before refilling so rows are not doubled.
        GlobalScope.launch(Dispatchers.Main) {

            // read entry types and transfer types in the background (M11 / M12, KeepTypeAttachTask)
            (this@KeepTypeSheet as KeepTypeBottomSheet).attachAsyncDataToView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // receive entry type from the activity
        keAction = requireArguments().getString("ipKeAction", keAction)

        // extract entry type for ads free
        noAds = requireArguments().getBoolean("ipNoAds", false)

        // initialize entry type adapter
        keTypeAdapter = CategoryIconAdapter(ArrayList())
        trTypeAdapter = CategoryIconAdapter(ArrayList())

        // make preference for all daos
        val prefDb = MoneyIODatabase.getDatabase(requireActivity().applicationContext)
        keepDao = prefDb.queryBase()
        categoryDao = prefDb.recordSource()
        transactionDao = prefDb.categoryTierDao()

        // select span count for grid view according to locale
        val dateFormat = App.appLanguageTag.take(3)
        val gridCount = when (dateFormat) {
            "ar-", "bn-", "en-", "hi-", "ja-", "ko-", "zh-" -> 5
            else -> 4
        }

        // initialize recycler views
        binding!!.keTypeList.run {
            layoutManager = GridLayoutManager(
                requireActivity().applicationContext, gridCount
            )
            adapter = keTypeAdapter
        }

        // initialize recycler views
        binding!!.trTypeList.run {
            layoutManager = GridLayoutManager(
                requireActivity().applicationContext, gridCount
            )
            adapter = trTypeAdapter
        }

        // enable use touch helper for entry type categories
        keTypeTouchHelper = ItemTouchHelper(ItemDragAndSwipeCallback(keTypeAdapter))
        keTypeTouchHelper.attachToRecyclerView(binding!!.keTypeList)
        // Dragging needs the helper already attached to the list.
        keTypeAdapter.enableDragItem(keTypeTouchHelper)
        // enable drag and swap callback listener
        keTypeAdapter.setOnItemDragListener(TypeReorderCallback(this as KeepTypeBottomSheet))
        // enable click on items
        keTypeAdapter.setOnItemClickListener(CategoryTierClickHandler(0, this as KeepTypeBottomSheet))

        // enable use touch helper for transfer categories
        trTypeTouchHelper = ItemTouchHelper(ItemDragAndSwipeCallback(trTypeAdapter))
        trTypeTouchHelper.attachToRecyclerView(binding!!.trTypeList)
        trTypeAdapter.enableDragItem(trTypeTouchHelper)
        // enable drag and swap callback listener
        trTypeAdapter.setOnItemDragListener(TrTypeSwipeCallback(this as KeepTypeBottomSheet))
        // enable click on transfer type items
        trTypeAdapter.setOnItemClickListener(CategoryTierClickHandler(1, this as KeepTypeBottomSheet))

        // enable click on action task
        binding!!.acLayout.setOnClickListener(KeepClickListener(this as KeepTypeBottomSheet))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The binding exists only between onCreateView and onDestroyView.
        binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialogFragment = super.onCreateDialog(savedInstanceState)

        // The container exists only once the dialog is shown; clearing its background lets the
        // sheet layout's own background show.
        bottomSheetDialogFragment.setOnShowListener {
            (bottomSheetDialogFragment.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout)
                .setBackgroundResource(android.R.color.transparent)
        }
        return bottomSheetDialogFragment
    }


    // read the entry type menu in the background and show it
    fun readKeepTypeMenu(selections: List<String>, tag: String) {
        GlobalScope.launch(Dispatchers.Main) {

            // check / uncheck menu selection
            val categoryList = ArrayList<CategoryItem>()
            // Items are appended in the order of the selections, so a key present under two
            // selections appears twice.
            for (selection in selections) {
                categoryList.addAll(setupMenu(selection, tag))
            }

            // update keShow adapter
            keTypeAdapter.data.clear()
            keTypeAdapter.addData(categoryList)
        }
    }

    suspend fun setupMenu(selection: String, tag: String) =
        withContext(Dispatchers.IO) {

            // hide invoice items unless the language tag ends with TW
            val invisible = arrayListOf("")
            // Invoice scanning shows only when the tag ends in "TW", as in "zh-TW".
            if (!setOf("TW").contains(
                    App.appLanguageTag.toString().takeLast(2)
                )
            ) {
                invisible.add("scan_invoice")
            }
            // Manual invoice entry also needs the host activity to be KeepActivity; from any other
            // activity it stays hidden even for "TW".
            if (!setOf("TW").contains(
                    App.appLanguageTag.toString().takeLast(2)
                ) || activity !is KeepActivity
            ) {
                invisible.add("invoice_manual")
            }

            // retrieve categories from the database without the invisible items
            val categoryList = ArrayList(
                categoryDao.loadCategories(selection).filterNot { it.key in invisible }
            )

            // check the selected item and uncheck the others
            for (category in categoryList) {
                // Exactly the items whose key equals the tag are marked 1. If none matches, every
                // item is left unchecked.
                category.selected = if (category.key == tag) 1 else 0
            }

            // return the menu items
            return@withContext categoryList
        }

}
