/*
 * Shows a bottom sheet listing today's account balances plus an extra "not bookkeeping" row, with
 * the ids from the comma-separated "ipAcNo" argument marked selected and sorted first.
 * onCreateView builds the binding, onViewCreated loads the rows off the main thread and fills the
 * adapter, and a tapped row reaches applyCarrier through AccountSelectListener. The binding exists
 * only between onCreateView and onDestroyView, so onViewCreated's non-null access depends on that
 * order.
 */
package app.calendar

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.model.Settings as AccountBottomVo
import app.db.query.AccountDao
import app.db.query.QueryBase
import app.format.Formatting
import app.ui.adapter.AccountBottomAdapter
import app.ui.binding.HeaderRowBinding
import app.ui.handlers.linkAccount
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountBottomSingleSheet : BottomSheetDialogFragment() {
    private var binding: HeaderRowBinding? = null
    private lateinit var accountBottomAdapter: AccountBottomAdapter
    private lateinit var accountDto: QueryBase
    private var accountNo: String? = null

    /**
     * Called with the tapped row's accountId; the id is linked only when the host is an
     * InvoiceCarrierActivity, but the sheet is dismissed in every case.
     */
    fun applyCarrier(selected: String) {
        val mainActivity = activity
        if (mainActivity is InvoiceCarrierActivity) {
            // GlobalScope keeps this coroutine running even after the dismiss below ends the
            // fragment.
            GlobalScope.launch(Dispatchers.Main) { mainActivity.linkAccount(selected) }
        }
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ctx = this.requireContext()
        ctx.theme.apply { applyStyle(R.style.MioTheme, true) }
        val widget = inflater.inflate(R.layout.fragment_account_single, container, false)

        // Id of the first required view that is missing from the layout
        var missingId = R.id.ac_bottom_list
        val listView1 = widget.findViewById<RecyclerView>(R.id.ac_bottom_list)
        if (listView1 != null) {
            // Once the list is found, the title becomes the view to report if it is absent.
            missingId = R.id.bottom_title
            val title = widget.findViewById<TextView>(R.id.bottom_title)
            if (title != null) {
                // The layout root must be a ConstraintLayout, or this cast throws.
                binding = HeaderRowBinding((widget as ConstraintLayout), listView1, title)

                return widget
            }
        }
        // Reached only when one of the two lookups returned null, and names the view that was
        // missing.
        val resourceName = widget.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = this.requireArguments()
        bundle.getString("ipAcType", "AC")
        // A missing key yields an empty string, so usually no row starts out selected.
        accountNo = bundle.getString("ipAcNo", "") ?: "%"

        val datum = mutableListOf<AccountBottomVo>()
        accountBottomAdapter = AccountBottomAdapter(datum)

        // The DAO is later cast to AccountDao, which fails if queryBase returns another type.
        accountDto = MoneyIODatabase.getDatabase(requireActivity().applicationContext).queryBase()

        val recyclerView = binding!!.recyclerView1
        recyclerView.layoutManager = LinearLayoutManager(requireActivity().applicationContext)
        recyclerView.adapter = accountBottomAdapter

        val notBookkeeping = getString(R.string.s_not_bookkeeping)
        // The query runs on IO and the result is handed to the adapter back on Main.
        GlobalScope.launch(Dispatchers.Main) {
            val adapter = accountBottomAdapter
            val asDatasource = withContext(Dispatchers.IO) {
                // Matching is exact per id: "A1,B2" gives ["A1","B2"], so "A1 " would not match.
                val keys = accountNo.toString().split(",")
                val accountDao = accountDto as AccountDao
                val srcItems = accountDao.loadAccountBalances(Formatting.today(), Formatting.today(), ("AC,AB,ACC,AIC,AMP,AL").split(","), "%", "TWD", "N")
                        .toMutableList()
                // Extra "not bookkeeping" entry with the highest sort order
                srcItems.add(AccountBottomVo().apply { code = "XB";accountId = "XB";name = notBookkeeping;typeIcon = "vic_c9041";sortOrder = 9999999 })
                // Items are changed in place. Ordering example: selected sortOrder 5 becomes -5
                // and comes first, while the unselected extra row stays at 9999999, last.
                srcItems.map {
                    it.selected = keys.contains(it.accountId)
                    it.hidden = false
                    it
                }.sortedWith(AccountOrderComparator())
            }

            adapter.t(asDatasource)
        }

        // Set right after the load is launched, so a tap may arrive before the rows load.
        accountBottomAdapter.h_2 = AccountSelectListener(mHost = this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            // The sheet container exists only once the dialog is shown, and a missing one makes
            // this cast throw.
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not hold them after they are gone.
        binding = null
    }
}
