/*
 * Shows a bottom sheet for picking the colour of a report line or category. The scheme it edits is
 * chosen from the key passed in its arguments. onViewCreated reads those arguments, fetches the
 * DAOs from the app database and wires the swatches, hex field, hue wheel and preview to listener
 * classes that call back into the public fields and methods here. Colours are loaded on the view's
 * lifecycle scope. Saving and opening the category editor run on GlobalScope. The sheet opens
 * fully expanded and hides the soft keyboard on cancel or dismiss.
 */
package app.calendar

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.db.dao.CategoryDao
import app.db.dao.TransferSummaryDao
import app.db.model.ColorScheme
import app.db.query.QueryBase
import app.db.query.RecordSource
import app.db.query.ReportDao
import app.ui.binding.DescribeColorBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.ColorPickerClickListener

class DescribeColorFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads are only valid while the
     * view exists.
     */
    @JvmField var binding: DescribeColorBinding? = null
    @JvmField var describeValue = ""
    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    lateinit var currentTier: ColorScheme
    /**
     * The scheme passed under ipTbCt, used as currentTier for the CT_ keys.
     */
    @JvmField var selectedTier = ColorScheme()
    var beginDate = 0
    var endDate = 0
    private var noAds = false
    /**
     * True when currentTier has a stored id above 0; it controls the settings group's visibility.
     */
    var hasSettings = false
    /**
     * While true, any drag puts the sheet straight back to expanded.
     */
    @JvmField var sheetAutoExpand = false
    /**
     * Guards hideKeyboard, because toggleSoftInput would open a hidden keyboard instead of closing
     * it.
     */
    @JvmField var keyboardShown = false

    private lateinit var categoryDao: QueryBase
    lateinit var categoryDto: RecordSource
    lateinit var transactionDao: CategoryDao
    private lateinit var transferDao: TransferSummaryDao
    /** The TB_CATEGORY_TIER queries SaveColorCoroutine writes the colour with; the report queries give the first record date. */
    lateinit var tbCategoryTierDao: TransferSummaryDao
    lateinit var reportDao: ReportDao

    /**
     * Drops alpha and pads to six digits, for example 0xFF00FF00 masks to 0x00FF00, then becomes
     * "#00FF00" and finally "00FF00".
     */
    private fun Int.toHexString(): String {
        var hex = String.format("#%06X", 0xFFFFFF and this)
        hex = hex.replace("#", "")
        return hex
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Applied before inflating so the layout's theme attributes resolve against MioTheme.
        requireContext().theme.applyStyle(R.style.MioTheme, true)
        val view = inflater.inflate(R.layout.fragment_describe_color, container, false)

        // Looks up a view the layout must contain; fails on the first one that is missing
        fun <T : View> required(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The binding is built by hand; the order of the views must match DescribeColorBinding's
        // constructor parameters.
        binding = DescribeColorBinding(
            view as ConstraintLayout, required(R.id.ad_mob),
            required(R.id.color_1), required(R.id.color_2), required(R.id.color_3),
            required(R.id.color_4), required(R.id.color_5), required(R.id.color_6),
            required(R.id.color_7), required(R.id.color_8), required(R.id.color_9),
            required(R.id.color_a), required(R.id.color_b), required(R.id.color_c),
            required(R.id.color_layout), required(R.id.color_rgb),
            required(R.id.color_rgb_layout), required(R.id.cp_preview),
            required(R.id.cp_prompt), required(R.id.cp_wheel),
            required(R.id.current_assist), required(R.id.current_color),
            required(R.id.dc_dummy), required(R.id.dc_dummy_layout),
            required(R.id.de_assist), required(R.id.de_edit),
            required(R.id.default_assist), required(R.id.default_color),
            required(R.id.describe_layout), required(R.id.describe_title),
            required(R.id.setting_group), required(R.id.setting_layout),
            required(R.id.setting_title)
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws when the sheet was created without arguments. Each missing entry
        // keeps its field's current value.
        requireArguments().apply {
            describeValue = getString("ipDeValue", describeValue)
            beginDate = getInt("ipBeginDate", beginDate)
            endDate = getInt("ipEndDate", endDate)
            // When ipTbCt is absent, the existing default ColorScheme is kept.
            selectedTier = (getSerializable("ipTbCt") ?: selectedTier) as ColorScheme
            noAds = getBoolean("ipNoAds", false)
        }
        // The RE_ keys use app-wide schemes, the CT_ keys use the passed scheme, and any other key
        // gets a fresh ColorScheme.
        currentTier = when (describeValue) {
            "RE_AMOUNT" -> App.colorSys20224
            "RE_INCOME" -> App.colorSys20206
            "RE_IN_TRANSFER", "RE_IN_TRANSFER_ACC" -> App.colorSys20221
            "RE_EX_TRANSFER", "RE_EX_TRANSFER_ACC" -> App.colorSys20222
            "RE_EXPENSES" -> App.colorSys20207
            "CT_AC", "CT_NODE", "CT_CODE" -> selectedTier
            else -> ColorScheme()
        }
        hasSettings = currentTier.id > 0
        // The application context is used, so the database is not tied to the activity.
        requireActivity().applicationContext.run {
            val moneyIODatabase = MoneyIODatabase.getDatabase(this)
            categoryDao = moneyIODatabase.queryBase()
            categoryDto = moneyIODatabase.recordSource()
            transactionDao = moneyIODatabase.categoryDao()
            transferDao = moneyIODatabase.transferSummaryDao()
            tbCategoryTierDao = moneyIODatabase.categoryTierDao()
            reportDao = moneyIODatabase.reportDao()
        }

        binding!!.run {
            settingGroup.visibility = if (hasSettings) View.VISIBLE
            else View.GONE
            loadColors()

            // Requires the dialog's window to exist; otherwise the !! on the next line throws.
            val decorView = dialog?.window?.decorView
            decorView!!.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(decorView, this@DescribeColorFragment))
            deEdit.setOnClickListener(ColorPickerClickListener(1, this@DescribeColorFragment))
            dcDummy.onFocusChangeListener = ColorEditFocusListener(this@DescribeColorFragment)
            // All fourteen swatches share mode 0 of ColorPickerClickListener.
            arrayOf(defaultColor, currentColor, color1, color2, color3, color4, color5, color6, color7, color8,
                color9, colorA, colorB, colorC).forEach {
                it.setOnClickListener(ColorPickerClickListener(0, this@DescribeColorFragment))
            }
            colorRgb.addTextChangedListener(ColorHexTextWatcher(this@DescribeColorFragment))
            cpWheel.setColorSelectionListener(HueSliderListener(this@DescribeColorFragment))
            cpPreview.setOnClickListener(ColorPickerClickListener(2, this@DescribeColorFragment))
        }
    }

    override fun onStart() {
        super.onStart()
        // The ad is shown only when beta is off and the host had no flag set when the sheet was
        // opened.
        if (!App.betaEnabled && !noAds) {
            binding!!.run {
                adMob.visibility = View.VISIBLE
                y1.b.k.j.e.t0(requireContext()) { }
                adMob.run {
                    (layoutParams as ConstraintLayout.LayoutParams).run {
                        height = App.adHeight
                        adMob.layoutParams = this
                    }
                    adMob.loadAd(AdRequest.Builder().build())
                }
            }
        } else {
            binding!!.adMob.visibility = View.GONE
        }
        // Colours are reloaded on every start, not only on first creation.
        loadColors()
    }

    private fun loadColors() {
        // Runs on the view's lifecycle scope, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { attachAsyncDataToView() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener { (findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).let { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).run {
                    // Setting peekHeight to the sheet's full height means a collapse stops at full
                    // height rather than part way.
                    peekHeight = bottomSheet.height
                    state = BottomSheetBehavior.STATE_EXPANDED
                    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheetView: View, slideOffset: Float) { }
                        override fun onStateChanged(bottomSheetView: View, newState: Int) {
                            // This only reacts to drags; other state changes pass through
                            // unchanged.
                            if (newState == BottomSheetBehavior.STATE_DRAGGING && sheetAutoExpand) state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    })
                }
                // Makes the container transparent, so only the layout's own background is drawn.
                bottomSheet.setBackgroundResource(android.R.color.transparent)
            } }
        }
    }

    /**
     * On cancel, the only action taken here is hiding the keyboard.
     */
    override fun onCancel(dialog: DialogInterface) {
        hideKeyboard()
    }

    override fun onDismiss(dialog: DialogInterface) {
        hideKeyboard() // Hide the keyboard when the dialog is dismissed
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Closes the keyboard by toggling it, then clears the flag so a second call does nothing.
     */
    private fun hideKeyboard() {
        if (keyboardShown) {
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                keyboardShown = false
            }
        }
    }

    /** ColorPickerClickListener 2: stores the previewed colour (SaveColorCoroutine), then the host reloads. */
    fun launchSave() {
        // GlobalScope is not tied to the view, so the save keeps running after the sheet closes.
        GlobalScope.launch(Dispatchers.Main) { saveColor(this@DescribeColorFragment) }
    }

    /** ColorPickerClickListener 1: the category editor of [code] (CategoryEditorLaunch). */
    fun openCategoryEditor(code: String) {
        GlobalScope.launch(Dispatchers.Main) { launchCategoryEditor(this@DescribeColorFragment, code) }
    }

    companion object {
        /**
         * Lets listener classes reach the private toHexString and hideKeyboard through a sheet
         * instance.
         */
        @JvmStatic
        fun toHexString(sheet: DescribeColorFragment, color: Int): String = with(sheet) { color.toHexString() }

        @JvmStatic
        fun hideKeyboardFrom(sheet: DescribeColorFragment) = sheet.hideKeyboard()

        /** The sheet on [host] for [key] (CT_CODE, CT_NODE, CT_AC, RE_*...), over the scheme [tier] for the CT_ keys; the period is the host's. */
        fun show(host: app.base.BaseActivity, key: String, beginDate: Int, endDate: Int, tier: app.db.model.ColorScheme?) {
            // All inputs travel as arguments, so onViewCreated can read them back after the
            // fragment is recreated.
            val sheet = DescribeColorFragment()
            sheet.arguments = android.os.Bundle().apply {
                putString("ipDeValue", key)
                putInt("ipBeginDate", beginDate)
                putInt("ipEndDate", endDate)
                // Omitted when null, so onViewCreated keeps its default ColorScheme.
                if (tier != null) putSerializable("ipTbCt", tier)
                // The host's flag state at open time decides whether onStart hides the ad.
                putBoolean("ipNoAds", host.isAnyFlagSet())
            }
            sheet.show(host.supportFragmentManager, "DescribeColorFragment")
        }
    }
}
