/*
 * Shows a bottom sheet of accounts, lets the user select rows, and pushes the chosen account
 * number or foreign-currency code back into whichever host activity opened it. onCreateView builds
 * the binding from three required views. onViewCreated then reads the arguments, wires the adapter
 * and click handlers, and starts an asynchronous load on the main dispatcher. Selection lives on
 * the adapter's rows, and updateBottomTitle recomputes the title, its tint and the cancel button
 * from countSelected. The two apply methods update the host's filter fields according to its type
 * and then dismiss the sheet.
 */
package app.calendar

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AccountBottomAdapter
import app.db.query.QueryBase
import app.ui.binding.ListRowBinding
import app.format.Formatting
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.data.database.MoneyIODatabase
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
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AccountBottomFragment : BottomSheetDialogFragment() {
    lateinit var accountBottomAdapter: AccountBottomAdapter
    private var binding: ListRowBinding? = null
    lateinit var accountDao: QueryBase
    lateinit var accountNo: String
    /**
     * Starts as "%" and is overwritten in onViewCreated, where it again becomes "%" whenever the
     * argument yields null.
     */
    var foreignAccount: String = "%"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireContext().theme.applyStyle(R.style.MioTheme, true)
        val view = inflater.inflate(R.layout.fragment_account, container, false)
        // 必須ビューが見つからない場合はそのIDを報告する
        var missingId = R.id.ac_bottom_list
        // Each step records the id it is about to look up before calling findViewById, so the
        // thrown message names the first missing view; for example, if bottom_cancel is absent,
        // missingId holds bottom_cancel when the chain falls through.
        val acBottomList = view.findViewById<RecyclerView>(R.id.ac_bottom_list)
        if (acBottomList != null) {
            missingId = R.id.bottom_cancel
            val bottomCancel = view.findViewById<TextView>(R.id.bottom_cancel)
            if (bottomCancel != null) {
                missingId = R.id.bottom_title
                val bottomTitle = view.findViewById<TextView>(R.id.bottom_title)
                if (bottomTitle != null) {
                    // The cast requires the layout root to be a ConstraintLayout; any other root
                    // type throws ClassCastException here.
                    binding = ListRowBinding(view as ConstraintLayout, acBottomList, bottomCancel, bottomTitle)
                    return binding!!.root
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireArguments().run {
            getString("ipAcType", "AC")
            // A missing ipAcNo gives an empty account number, while a missing ipAcForeign gives
            // "%"; requireArguments throws if the fragment was created without arguments.
            accountNo = getString("ipAcNo", "") ?: "%"
            foreignAccount = getString("ipAcForeign", "%") ?: "%"
        }
        // The list starts empty and is filled by AccountSheetLoader once the load coroutine runs.
        accountBottomAdapter = AccountBottomAdapter(ArrayList())

        accountDao = MoneyIODatabase.getDatabase(requireActivity().applicationContext).queryBase()
        binding!!.acBottomList.apply {
            layoutManager = LinearLayoutManager(requireActivity().applicationContext)
            adapter = accountBottomAdapter
        }

        // 口座一覧を読み込む (the rows of the screen's filters come selected)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Running in the view lifecycle's scope cancels the load when the view is destroyed,
            // before onDestroyView nulls the binding.
            AccountSheetLoader(this@AccountBottomFragment).load()
        }

        // The title applies the rows selected in the list; cancel clears the selection. A row tap
        // filters by that account (or currency row) unless a selection is being made.
        binding!!.bottomTitle.setOnClickListener(unnamed.AccountClickListener(0, this))
        binding!!.bottomCancel.setOnClickListener(unnamed.AccountClickListener(1, this))

        accountBottomAdapter.setOnItemClickListener(AccountClickListener(this))
        accountBottomAdapter.setOnItemLongClickListener(AccountItemClickListener(this))

        accountBottomAdapter.setOnItemChildClickListener { _, _, position ->
            val a = accountBottomAdapter
            // Toggles the tapped row and clears every other row, so this path leaves at most one
            // row selected; for example, [true,false,false] tapped at 1 becomes
            // [false,true,false], and tapped at 0 becomes all false.
            a.data.forEachIndexed { index, f -> f.selected = (index == position && !f.selected) }
            a.notifyDataSetChanged()
            updateBottomTitle()
        }
    }

    // 外貨コードフィルター
    fun applyForeignFilter(pc: String?) {
        // These checks are separate ifs, not else-if, so a host matching several types would run
        // each block. A null pc keeps the host's current currency code. Most hosts also reset acNo
        // to "%" so an earlier account choice does not stay applied. KeepAccountActivity instead
        // calls applyForeign and then backs out of itself.
        if (activity is KeepActivity) {
            (activity as KeepActivity).apply { acForeign = pc ?: acForeign; loadData() }
        }
        if (activity is KeepAccountActivity) {
            (activity as KeepAccountActivity).apply { acForeign = pc ?: acForeign; applyForeign(); onBackPressed() }
        }
        if (activity is ReportOverviewActivity) {
            (activity as ReportOverviewActivity).apply { acNo = "%"; acForeign = pc ?: acForeign; refresh() }
        }
        if (activity is ReportNodeActivity) {
            (activity as ReportNodeActivity).apply { acNo = "%"; acForeign = pc ?: acForeign; refresh() }
        }
        if (activity is ReportCodeActivity) {
            (activity as ReportCodeActivity).apply { acNo = "%"; acForeign = pc ?: acForeign; refresh() }
        }
        if (activity is ReportKeepActivity) {
            (activity as ReportKeepActivity).apply { acNo = "%"; acForeign = pc ?: acForeign; refresh() }
        }
        if (activity is ReportAccountActivity) {
            (activity as ReportAccountActivity).apply { acNo = "%"; acForeign = pc ?: acForeign; refresh() }
        }
        if (activity is KeepCodeHmActivity) {
            (activity as KeepCodeHmActivity).apply { acNo = "%"; acForeign = pc ?: acForeign; refresh() }
        }
        if (activity is KeepHmActivity) {
            (activity as KeepHmActivity).apply { acNo = "%"; acForeign = pc ?: acForeign; refresh() }
        }
        if (activity is KeepAccountHmActivity) {
            (activity as KeepAccountHmActivity).setForeign(pc)
        }
        // The sheet is dismissed whether or not any listed host type matched.
        dismiss()
    }

    // 明細表示フィルター
    fun applyAccountFilter(idc: String?, pc: String?) {
        // A null idc or pc keeps the host's existing value; KeepActivity and KeepHmActivity
        // instead receive both raw values through setFilter.
        if (activity is KeepActivity) {
            (activity as KeepActivity).setFilter(idc, pc)
        }
        if (activity is KeepAccountActivity) {
            (activity as KeepAccountActivity).apply { acNo = idc ?: acNo; acForeign = pc ?: acForeign; refresh() }
        }
        if (activity is ReportOverviewActivity) {
            (activity as ReportOverviewActivity).apply { acNo = idc ?: acNo; acForeign = pc ?: acForeign; refresh() }
        }
        if (activity is ReportNodeActivity) {
            (activity as ReportNodeActivity).apply { acNo = idc ?: acNo; acForeign = pc ?: acForeign; refresh() }
        }
        if (activity is ReportCodeActivity) {
            (activity as ReportCodeActivity).apply { acNo = idc ?: acNo; acForeign = pc ?: acForeign; refresh() }
        }
        if (activity is ReportKeepActivity) {
            (activity as ReportKeepActivity).apply { acNo = idc ?: acNo; acForeign = pc ?: acForeign; refresh() }
        }
        if (activity is ReportAccountActivity) {
            (activity as ReportAccountActivity).apply { acNo = idc ?: acNo; acForeign = pc ?: acForeign; refresh() }
        }
        if (activity is KeepCodeHmActivity) {
            (activity as KeepCodeHmActivity).apply { acNo = idc ?: acNo; acForeign = pc ?: acForeign; refresh() }
        }
        if (activity is KeepHmActivity) {
            (activity as KeepHmActivity).setFilter(idc, pc)
        }
        if (activity is KeepAccountHmActivity) {
            (activity as KeepAccountHmActivity).apply { acNo = idc ?: acNo; acForeign = pc ?: acForeign; refresh() }
        }
        // Dismissed after the host has been updated, or immediately when no type matched.
        dismiss()
    }

    /**
     * With 3 rows selected, the title uses s_account_select_size with "_n" replaced by the
     * localized "3", gets the primary tint, and shows cancel. With 0 selected, it uses
     * s_account_select with a transparent tint, and cancel is gone.
     */
    fun updateBottomTitle() {
        val count = countSelected()
        val isChecked = count != 0
        val cl = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
            if (isChecked){R.color.color_primary} else{android.R.color.transparent}))
        binding!!.bottomTitle.apply {
            compoundDrawableTintList = cl
            text = getString(
                if(isChecked){R.string.s_account_select_size} else{R.string.s_account_select}
            ).replace("_n", Formatting.localizeDigits("$count"))
        }
        binding!!.bottomCancel.visibility =  if (isChecked) View.VISIBLE else View.GONE
    }

    fun countSelected():Int {
        // Scans every adapter row, so the count reflects selections made by any of the click
        // paths.
        return accountBottomAdapter.data.filter { it.selected }.size
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // When the dialog shows, the standard Material sheet container is made transparent so
            // the layout's own background is what appears; the cast throws if that container is
            // not found.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once the view is destroyed; any binding!! access after this point
        // throws.
        binding = null
    }

}
