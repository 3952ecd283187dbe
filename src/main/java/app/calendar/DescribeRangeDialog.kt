/*
 * A bottom sheet that shows and changes two defaults, the range type and the date sort order,
 * using pairs of resource arrays in which each label sits at the same index as its stored value.
 * onViewCreated loads the arrays and fills both pickers, then onStart decides whether to show the
 * ad banner. Tapping a mask opens its picker at the current default, and its done button launches
 * the save. show builds the sheet with the ad flag in its arguments.
 */
package app.calendar

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.db.dao.ParameterDao
import app.ui.binding.DescribeRangeBinding
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DescribeRangeDialog : BottomSheetDialogFragment() {
    /** Valid from onCreateView on. */
    lateinit var binding: DescribeRangeBinding

    /**
     * Read from the "ipNoAds" argument in onViewCreated, which runs before onStart reads it.
     */
    private var noAds = false
    private lateinit var rangeTypeText: Array<String>
    /**
     * Matches rangeTypeText index by index, so both arrays must have the same length.
     */
    lateinit var rangeTypeValue: Array<String>
    private lateinit var sortDateText: Array<String>
    lateinit var sortDateValue: IntArray
    lateinit var tbParameterDao: ParameterDao

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Applied before inflation so the inflated views resolve MioTheme's attributes; true lets
        // it override values the theme already sets.
        requireContext().theme.applyStyle(R.style.MioTheme, true)
        binding = DescribeRangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (!App.betaEnabled && !noAds) {
            binding.adMob.visibility = View.VISIBLE
            MobileAds.initialize(requireContext()) {}
            val adView = binding.adMob
            // The banner's height comes from App.adHeight, not from the layout.
            val params = adView.layoutParams as ConstraintLayout.LayoutParams
            params.height = App.adHeight
            adView.layoutParams = params
            adView.loadAd(AdRequest.Builder().build())
        } else {
            binding.adMob.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Флаг отключения рекламы из аргументов
        noAds = requireArguments().getBoolean("ipNoAds", false)

        // Массив "Период времени"
        rangeTypeText = resources.getStringArray(R.array.range_type_text)
        rangeTypeValue = resources.getStringArray(R.array.range_type_value)

        // Массив "Сортировка"
        sortDateText = resources.getStringArray(R.array.sort_date_text)
        sortDateValue = resources.getIntArray(R.array.sort_date_value)
        // The DAO comes from the database built on the application context, not on this fragment.
        tbParameterDao = MoneyIODatabase.getDatabase(requireActivity().applicationContext).parameterDao()

        // Picker values are 0-based indices into displayedValues, so with 4 labels the range is 0
        // to 3.
        binding.rtPicker.maxValue = rangeTypeText.size - 1
        binding.rtPicker.displayedValues = rangeTypeText
        showRangeType()

        binding.sdPicker.maxValue = sortDateText.size - 1
        binding.sdPicker.displayedValues = sortDateText
        showSortDate()

        binding.rtMask.setOnClickListener {
            binding.rtPickerGroup.visibility = View.VISIBLE
            // Each opening resets the picker to the stored default, so a position scrolled to but
            // not saved is discarded.
            binding.rtPicker.value = rangeTypeValue.indexOf(App.defaultRangeType)
        }

        binding.rtDone.setOnClickListener {
            // The save closes the picker and stores the chosen type.
            saveRangeType()
        }

        binding.sdMask.setOnClickListener {
            binding.sdPickerGroup.visibility = View.VISIBLE
            binding.sdPicker.value = sortDateValue.indexOf(App.defaultSortDate)
        }

        binding.sdDone.setOnClickListener {
            saveSortDate()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(dialog))
        return dialog
    }

    fun showRangeType() {
        // The stored default is looked up in the value array, and that index picks both the label
        // and the picker position. For example, a default matching rangeTypeValue[2] shows
        // rangeTypeText[2].
        val i = rangeTypeValue.indexOf(App.defaultRangeType)
        binding.rtText.setText(rangeTypeText[i])
        binding.rtPicker.value = i
    }

    fun showSortDate() {
        // sortDateValue is an IntArray, so App.defaultSortDate is matched as an Int.
        val i = sortDateValue.indexOf(App.defaultSortDate)
        binding.sdText.setText(sortDateText[i])
        binding.sdPicker.value = i
    }

    fun saveRangeType() {
        // Runs in GlobalScope on the main dispatcher, so it is not cancelled when the sheet
        // closes.
        GlobalScope.launch(Dispatchers.Main) {
            doSaveRangeType()
        }
    }

    fun saveSortDate() {
        GlobalScope.launch(Dispatchers.Main) {
            sortDateSaveCoroutine()
        }
    }

    companion object {
        /** The home screens' long press on the period: this sheet (ads hidden once paid). */
        @JvmStatic
        fun show(a: app.base.BaseActivity) {
            val sheet = DescribeRangeDialog()
            // The key must match the one read in onViewCreated.
            sheet.arguments = Bundle().apply { putBoolean("ipNoAds", a.isAnyFlagSet()) }
            sheet.show(a.supportFragmentManager, "DescribeRangeDialog")
        }
    }

    private class DialogShowListener(private val dialog: Dialog) :
        DialogInterface.OnShowListener {
        override fun onShow(di: DialogInterface) {
            // This looks up the Material bottom sheet's container by its design id and clears its
            // background, so only the inflated layout's background shows.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
    }
}
