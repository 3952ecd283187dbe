/*
 * Bottom sheet offering deactivate, activate, remove and edit actions for the category whose code
 * arrives in the "ipCtCode" argument. onCreateView inflates the themed layout. onViewCreated then
 * reads the arguments, takes three DAOs from the database, launches categoryAsyncBindCoroutine on
 * the main dispatcher and wires the buttons. onResume shows or hides the ad view and launches the
 * same bind again. The refresh methods start their work on the main dispatcher and return without
 * waiting for it.
 */
package app.calendar

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.account.model.CategoryItem
import app.db.dao.DictionaryDao
import app.db.dao.CategoryTierDao
import app.db.query.RecordSource
import app.ui.binding.CategoryActionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.CategoryOptionClickListener

class CategoryActionBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding: CategoryActionBinding

    lateinit var ipCtCode: String
    lateinit var categoryDto: RecordSource
    lateinit var categoryTierDao: CategoryTierDao
    lateinit var tbDictionaryDao: DictionaryDao

    lateinit var ctVo: CategoryItem

    /**
     * Replaced in onViewCreated by the "ipNoAds" argument, and onViewCreated runs before onResume
     * reads it.
     */
    private var noAds: Boolean = false



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Force is true, so MioTheme's attributes override ones already in the context theme
        // before the layout is inflated with it.
        requireContext().theme.applyStyle(
            R.style.MioTheme,
            true
        )

        binding = CategoryActionBinding.inflate(inflater, container, false)

        return binding?.root!!
    }



    override fun onResume() {

        super.onResume()

        // Either flag hides the ad view. Otherwise the view is shown and resized below.
        if (App.betaEnabled || noAds) {
            binding!!.adMob.visibility = View.GONE
        } else {
            binding!!.adMob.visibility = View.VISIBLE

            y1.b.k.j.e.t0(requireContext()) { }

            binding!!.adMob.apply {
                // The cast requires adMob's parent to be a ConstraintLayout; otherwise it throws
                // ClassCastException.
                val ctLp = this.layoutParams as ConstraintLayout.LayoutParams

                // Layout params take height in pixels, so App.adHeight is used as a pixel
                // height.
                ctLp.height = App.adHeight

                // Assigning the params back is what makes the new height take effect in layout.
                layoutParams = ctLp
            }
        }

        // This runs on every resume, so on first display this bind follows the one launched from
        // onViewCreated.
        GlobalScope.launch(
            Dispatchers.Main
        ) {
            categoryAsyncBindCoroutine()
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // requireArguments throws IllegalStateException when the sheet has no arguments bundle; a
        // missing key yields the given default.
        requireArguments().apply {
            ipCtCode = getString(
                "ipCtCode",
                ""
            )

            noAds = getBoolean("ipNoAds", false)
        }

        // The DAO fields are set here, before the bind coroutine below is launched.
        MoneyIODatabase.getDatabase(requireActivity().applicationContext).apply {
            categoryDto = recordSource()
            categoryTierDao = categoryTierDao()
            tbDictionaryDao = dictionaryDao()
        }

        GlobalScope.launch(
            Dispatchers.Main
        ) {
            categoryAsyncBindCoroutine()
        }

        // Each button passes its own action code (0 deactivate, 1 activate, 2 remove, 3 edit),
        // together with this sheet, to the listener.
        binding!!.ctDeactivate.setOnClickListener(CategoryOptionClickListener(
            0,
            this
        ))

        binding!!.ctActivate.setOnClickListener(CategoryOptionClickListener(
            1,
            this
        ))

        binding!!.ctRemove.setOnClickListener(CategoryOptionClickListener(
            2,
            this
        ))

        binding!!.ctEdit.setOnClickListener(CategoryOptionClickListener(
            3,
            this
        ))
    }



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return super.onCreateDialog(savedInstanceState).apply {
            // Once shown, the design_bottom_sheet container is made transparent, so only the
            // inflated layout's own background appears.
            setOnShowListener { _ ->

                findViewById<FrameLayout>(
                    R.id.design_bottom_sheet
                )

                    .setBackgroundResource(
                        android.R.color.transparent
                    )
            }
        }
    }



    override fun onDestroyView() {

        super.onDestroyView()

    }



    fun refreshCategory() {

        GlobalScope.launch(
            Dispatchers.Main
        ) {
            doBoxing()
        }

        return
    }



    fun refreshTierList() {

        GlobalScope.launch(
            Dispatchers.Main
        ) {
            RemoveCategoryAction(this@CategoryActionBottomSheet)()
        }

        return
    }



    fun refreshUsage() {

        GlobalScope.launch(
            Dispatchers.Main
        ) {
            UnboxCategoryAction(this@CategoryActionBottomSheet)()
        }

        return
    }
}
