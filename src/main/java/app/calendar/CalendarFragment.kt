/*
 * Bottom sheet that lets the user pick a date range for the host activity that opened it, with
 * every date held as a yyyyMMdd integer. Arguments supply an account number, the starting range
 * and an ad flag, and the view binding is built by hand and lives only between view creation and
 * destruction. Preset buttons go through ScreenClickListener, while a custom range goes through a
 * Material date range picker and then the day limit in applyPickedRange. The preset methods and an
 * in-limit custom range all end in applyRange, which writes the dates into the host, asks it to
 * reload and closes the sheet.
 */
package app.calendar

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pair
import app.db.query.QueryBase
import app.format.Formatting
import app.ui.binding.CalendarBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import io.jalnevik.moneyio.ui.InvoiceActivity
import io.jalnevik.moneyio.ui.InvoiceHmActivity
import io.jalnevik.moneyio.ui.KeepAccountActivity
import io.jalnevik.moneyio.ui.KeepAccountHmActivity
import io.jalnevik.moneyio.ui.KeepActivity
import io.jalnevik.moneyio.ui.KeepCodeHmActivity
import io.jalnevik.moneyio.ui.KeepHmActivity
import io.jalnevik.moneyio.ui.ReportAccountActivity
import io.jalnevik.moneyio.ui.ReportCodeActivity
import io.jalnevik.moneyio.ui.ReportKeepActivity
import io.jalnevik.moneyio.ui.ReportNodeActivity
import io.jalnevik.moneyio.ui.ReportOverviewActivity
import io.jalnevik.moneyio.ui.SearchActivity
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import unnamed.ScreenClickListener

class CalendarFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! below assumes it runs
     * inside that window.
     */
    var binding: CalendarBinding? = null
    /**
     * Range bounds as yyyyMMdd integers, e.g. 20240301. They come from the arguments, and
     * applyPickedRange overwrites them when a picked range is too long, so the next showDatePicker
     * call preselects that range.
     */
    var beginDate: Int = 0
    var endDate: Int = 0
    var dayCount: Int = 0
    var monthCount: Int = 0
    var dao: QueryBase? = null
    /**
     * Read from the "ipAcNo" argument, and empty when the argument is absent.
     */
    var accountNo: String = ""
    /**
     * When true, onResume hides the ad view whether or not beta mode is on.
     */
    var noAds = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The theme is forced onto the context before inflation so the layout's theme attributes
        // resolve against it.
        requireContext().theme.applyStyle(R.style.MioTheme, true)
        val view = inflater.inflate(R.layout.fragment_calendar, container, false)
        // Fails with the resource name when the layout lacks a required view
        fun <T : View> findRequired(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Arguments must follow the CalendarBinding constructor order, and the root cast fails
        // unless the layout root is a ConstraintLayout.
        binding = CalendarBinding(
            view as ConstraintLayout,
            findRequired(R.id.ad_mob),
            findRequired(R.id.bottom_title),
            findRequired(R.id.ca_180_days_ago),
            findRequired(R.id.ca_30_days_ago),
            findRequired(R.id.ca_7_days_ago),
            findRequired(R.id.ca_custom),
            findRequired(R.id.ca_latest_bill),
            findRequired(R.id.ca_month_today),
            findRequired(R.id.ca_this_month),
            findRequired(R.id.ca_this_week),
            findRequired(R.id.ca_this_year),
            findRequired(R.id.ca_today),
            findRequired(R.id.ca_unlimited),
            findRequired(R.id.ca_week_today),
            findRequired(R.id.ca_year_today),
            findRequired(R.id.content_layout)
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment was created without arguments. Missing dates
        // default to the first day of the current month through today.
        val argument = requireArguments()
        accountNo = argument.getString("ipAcNo", "")
        beginDate = argument.getInt("ipBeginDate", Formatting.currentMonthStart())
        endDate = argument.getInt("ipEndDate", Formatting.today())
        noAds = argument.getBoolean("ipNoAds", false)
        dao = MoneyIODatabase.getDatabase(requireActivity().applicationContext).queryBase()
        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { attachAsyncDataToView() }
        // ScreenClickListener receives an index and this fragment. The indices are not in layout
        // order, for example caCustom uses 3 and caThisWeek 4, so a new button needs its own
        // unused index.
        binding!!.caToday.setOnClickListener(ScreenClickListener(0, this))
        binding!!.caLatestBill.setOnClickListener(ScreenClickListener(1, this))
        binding!!.caWeekToday.setOnClickListener(ScreenClickListener(5, this))
        binding!!.caCustom.setOnClickListener(ScreenClickListener(3, this))
        binding!!.caThisWeek.setOnClickListener(ScreenClickListener(4, this))
        binding!!.ca7DaysAgo.setOnClickListener(ScreenClickListener(6, this))
        binding!!.caThisMonth.setOnClickListener(ScreenClickListener(7, this))
        binding!!.caMonthToday.setOnClickListener(ScreenClickListener(8, this))
        binding!!.caThisYear.setOnClickListener(ScreenClickListener(10, this))
        binding!!.ca30DaysAgo.setOnClickListener(ScreenClickListener(9, this))
        binding!!.caYearToday.setOnClickListener(ScreenClickListener(11, this))
        binding!!.caUnlimited.setOnClickListener(ScreenClickListener(2, this))
        binding!!.ca180DaysAgo.setOnClickListener(ScreenClickListener(12, this))
        return
    }

    override fun onResume() {
        super.onResume()
        // Ads show only when beta mode is off and the ipNoAds argument was not set.
        if (App.betaEnabled == false && noAds == false) {
            binding!!.adMob.visibility = View.VISIBLE
            y1.b.k.j.e.t0(requireContext(), EmptyCancelCallback())
            val adView: AdView = binding!!.adMob
            // The height comes from App.adHeight and is written back through layoutParams so the
            // new size takes effect.
            val adParams = (adView.layoutParams as ConstraintLayout.LayoutParams)
            adParams.height = App.adHeight
            adView.layoutParams = adParams
            adView.loadAd(AdRequest.Builder().build())
        } else {
            binding!!.adMob.visibility = View.GONE
        }
        // This runs on every resume, so on first display the data is attached both here and from
        // onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { attachAsyncDataToView() }
        return
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // The listener runs once the dialog is shown, when the sheet container can be found and
        // made transparent.
        dialog.setOnShowListener(BottomSheetTransparentListener(dialog))
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding keeps the fragment from holding the destroyed view hierarchy.
        binding = null
        return
    }

    /**
     * Accepts a picked range only if its length in days fits the host's limit, then passes both
     * dates to applyRange as yyyyMMdd integers. A range that is too long is stored on the fragment
     * without being applied, and a dialog names the limit instead.
     */
    fun applyPickedRange(selection: Calendar, endCalendar: Calendar) {
        // Some screens allow a range of 101 years instead of one
        var betaEnabled = App.betaEnabled
        // The limit is one year unless beta mode is on and the host is InvoiceActivity or one of
        // the report activities, which allow 101 years.
        var rangeYears = 1
        if (betaEnabled) {
            if (activity is InvoiceActivity) {
                rangeYears = 101
            }
        }
        betaEnabled = App.betaEnabled
        if (betaEnabled) {
            if (activity is ReportOverviewActivity) {
                rangeYears = 101
            }
        }
        betaEnabled = App.betaEnabled
        if (betaEnabled) {
            if (activity is ReportAccountActivity) {
                rangeYears = 101
            }
        }
        betaEnabled = App.betaEnabled
        if (betaEnabled) {
            if (activity is ReportNodeActivity) {
                rangeYears = 101
            }
        }
        betaEnabled = App.betaEnabled
        if (betaEnabled) {
            if (activity is ReportCodeActivity) {
                rangeYears = 101
            }
        }
        betaEnabled = App.betaEnabled
        if (betaEnabled) {
            if (activity is ReportKeepActivity) {
                rangeYears = 101
            }
        }
        var maxRange: Int
        // SearchActivity always allows 101 years, with or without beta mode.
        if (activity is SearchActivity) {
            maxRange = 101
        } else {
            maxRange = rangeYears
        }
        // Years become days at 366 each, so 1 year gives 366 and 101 years give 36966.
        maxRange = maxRange * 366
        // The whole-day difference is the millisecond gap divided by 86,400,000 and truncated. For
        // example, 1 Jan 2023 to 1 Jan 2024 gives 365, which is at most 366, so the range is
        // accepted, and a gap equal to the limit also passes.
        if ((endCalendar.getTimeInMillis() - selection.getTimeInMillis()) / 86400000 <= maxRange.toLong()) {
            applyRange(
                Formatting.formatCalendar(selection, "yyyyMMdd").toInt(),
                Formatting.formatCalendar(endCalendar, "yyyyMMdd").toInt()
            )
        } else {
            // The rejected range is kept so that reopening the picker shows it again, but the host
            // is not updated.
            beginDate = Formatting.formatCalendar(selection, "yyyyMMdd").toInt()
            endDate = Formatting.formatCalendar(endCalendar, "yyyyMMdd").toInt()
            val dialogContext = requireContext()
            // Every "_d" in the message is replaced, case-sensitively, by the day limit, such as
            // 366.
            MaterialAlertDialogBuilder(dialogContext).setMessage(
                getString(R.string.s_range_overflow).replace(
                    "_d",
                    maxRange.toString(),
                    false
                )
            ).setPositiveButton(
                getString(R.string.s_got_it),
                DialogCancelClickListener()
            ).show()
        }
    }

    /**
     * Uses the same range as the argument defaults, the first day of the current month through
     * today.
     */
    fun setDefaultRange() {
        applyRange(Formatting.currentMonthStart(), Formatting.today())
        return
    }

    /**
     * The start is today shifted by daysAgo through Formatting.shiftFromToday, and the end is the
     * zero shift.
     */
    fun setRangeFromDaysAgo(daysAgo: Int) {
        applyRange(Formatting.shiftFromToday(daysAgo), Formatting.shiftFromToday(0))
        return
    }

    /**
     * Returns without effect when the fragment has no activity. The !! calls throw if
     * ymdToCalendar cannot turn beginDate or endDate into a Calendar.
     */
    fun showDatePicker() {
        val fragmentManager = activity?.supportFragmentManager ?: return
        var range = MaterialDatePicker.Builder.dateRangePicker().setSelection(
            Pair(
                (Formatting.ymdToCalendar(beginDate.toString())!!.getTimeInMillis()),
                (Formatting.ymdToCalendar(endDate.toString())!!.getTimeInMillis())
            )
        )
        range = range.setTitleText(getString(R.string.s_date_take))
        val picker = range.build()
        // The picker is shown on the activity's fragment manager, using its own toString as the
        // tag. Its listeners hold this fragment so that the chosen range can reach it.
        picker.show(fragmentManager, picker.toString())
        picker.addOnPositiveButtonClickListener(DateRangeObserver(this))
        picker.addOnCancelListener(FragmentCancelListener(this))
        picker.addOnNegativeButtonClickListener(FragmentDismissClickListener(this))
        return
    }

    fun setThisMonth() {
        applyRange(Formatting.currentMonthStart(), Formatting.currentMonthEnd())
        return
    }

    /**
     * Applies Formatting.thisWeekStart() through thisWeekEnd(), the whole current week.
     */
    fun setLastMonth() {
        applyRange(Formatting.thisWeekStart(), Formatting.thisWeekEnd())
        return
    }

    /**
     * Applies the full current year, from currentYearStart() through currentYearEnd().
     */
    fun setPreviousMonth() {
        applyRange(Formatting.currentYearStart(), Formatting.currentYearEnd())
        return
    }

    fun setToday() {
        applyRange(Formatting.today(), Formatting.today())
        return
    }

    /**
     * Uses the app-wide bounds App.sortStartDate and App.sortEndDate.
     */
    fun setUnlimited() {
        applyRange(App.sortStartDate, App.sortEndDate)
        return
    }

    fun setThisWeek() {
        applyRange(Formatting.thisWeekStart(), Formatting.today())
        return
    }

    fun setThisYear() {
        applyRange(Formatting.currentYearStart(), Formatting.today())
        return
    }

    /**
     * Checks the host against each supported activity class in turn; a match gets both dates and a
     * loadData call. If no class matches, nothing is updated, but the sheet is still dismissed.
     */
    fun applyRange(startDate: Int, endDate: Int) {
        val keepActivity = this.activity
        if (keepActivity is KeepActivity) {
            (keepActivity as KeepActivity).beginDate = startDate
            (keepActivity as KeepActivity).endDate = endDate
            (keepActivity as KeepActivity).loadData()
        }


        val keepAccountActivity = this.activity
        if (keepAccountActivity is KeepAccountActivity) {
            (keepAccountActivity as KeepAccountActivity).beginDate = startDate
            (keepAccountActivity as KeepAccountActivity).endDate = endDate
            (keepAccountActivity as KeepAccountActivity).loadData()
        }

        val invoiceActivity = this.activity
        if (invoiceActivity is InvoiceActivity) {
            (invoiceActivity as InvoiceActivity).beginDate = startDate
            (invoiceActivity as InvoiceActivity).endDate = endDate
            (invoiceActivity as InvoiceActivity).loadData()
        }

        val reportOverviewActivity = this.activity
        if (reportOverviewActivity is ReportOverviewActivity) {
            (reportOverviewActivity as ReportOverviewActivity).beginDate = startDate
            (reportOverviewActivity as ReportOverviewActivity).endDate = endDate
            (reportOverviewActivity as ReportOverviewActivity).loadData()
        }

        val reportNodeActivity = this.activity
        if (reportNodeActivity is ReportNodeActivity) {
            (reportNodeActivity as ReportNodeActivity).beginDate = startDate
            (reportNodeActivity as ReportNodeActivity).endDate = endDate
            (reportNodeActivity as ReportNodeActivity).loadData()
        }

        val reportCodeActivity = this.activity
        if (reportCodeActivity is ReportCodeActivity) {
            (reportCodeActivity as ReportCodeActivity).beginDate = startDate
            (reportCodeActivity as ReportCodeActivity).endDate = endDate
            (reportCodeActivity as ReportCodeActivity).loadData()
        }

        val reportKeepActivity = this.activity
        if (reportKeepActivity is ReportKeepActivity) {
            (reportKeepActivity as ReportKeepActivity).beginDate = startDate
            (reportKeepActivity as ReportKeepActivity).endDate = endDate
            (reportKeepActivity as ReportKeepActivity).loadData()
        }

        val reportAccountActivity = this.activity
        if (reportAccountActivity is ReportAccountActivity) {
            (reportAccountActivity as ReportAccountActivity).beginDate = startDate
            (reportAccountActivity as ReportAccountActivity).endDate = endDate
            (reportAccountActivity as ReportAccountActivity).loadData()
        }

        val searchActivity = this.activity
        // The search host also has its ssAdapter and seAdapter given new empty ArrayLists, with
        // seWaitView passed to seAdapter, before loadData runs.
        if (searchActivity is SearchActivity) {
            (searchActivity as SearchActivity).beginDate = startDate
            (searchActivity as SearchActivity).endDate = endDate
            (searchActivity as SearchActivity).ssAdapter.t(ArrayList())
            (searchActivity as SearchActivity).seAdapter.s((searchActivity as SearchActivity).seWaitView)
            (searchActivity as SearchActivity).seAdapter.t(ArrayList())
            (searchActivity as SearchActivity).loadData()
        }

        val keepCodeHmActivity = this.activity
        if (keepCodeHmActivity is KeepCodeHmActivity) {
            (keepCodeHmActivity as KeepCodeHmActivity).beginDate = startDate
            (keepCodeHmActivity as KeepCodeHmActivity).endDate = endDate
            (keepCodeHmActivity as KeepCodeHmActivity).loadData()
        }

        val keepHmActivity = this.activity
        if (keepHmActivity is KeepHmActivity) {
            (keepHmActivity as KeepHmActivity).beginDate = startDate
            (keepHmActivity as KeepHmActivity).endDate = endDate
            (keepHmActivity as KeepHmActivity).loadData()
        }

        val keepAccountHmActivity = this.activity
        if (keepAccountHmActivity is KeepAccountHmActivity) {
            (keepAccountHmActivity as KeepAccountHmActivity).beginDate = startDate
            (keepAccountHmActivity as KeepAccountHmActivity).endDate = endDate
            (keepAccountHmActivity as KeepAccountHmActivity).loadData()
        }

        val invoiceHmActivity = this.activity
        if (invoiceHmActivity is InvoiceHmActivity) {
            (invoiceHmActivity as InvoiceHmActivity).beginDate = startDate
            (invoiceHmActivity as InvoiceHmActivity).endDate = endDate
            (invoiceHmActivity as InvoiceHmActivity).loadData()
        }
        // Dismissing here means every path through applyRange closes the sheet, including the case
        // where no host matched.
        dismiss()
        return
    }
}
