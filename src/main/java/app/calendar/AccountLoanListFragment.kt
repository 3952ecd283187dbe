/*
 * Shows a bottom-sheet dialog that lists loan rows of Coordinates in a RecyclerView. Loan
 * parameters come from the fragment arguments in onViewCreated, which also creates the adapter
 * with an empty list. Because onResume follows onViewCreated, these fields and llAdapter are
 * already set when onResume launches AccountLoanListLoad with this fragment on the main
 * dispatcher. A show listener expands the sheet fully once the dialog is displayed.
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
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.model.Coordinates
import app.ui.adapter.LoanScheduleAdapter
import app.ui.binding.AccountLoanListBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AccountLoanListFragment : BottomSheetDialogFragment() {

    private var _binding: AccountLoanListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!
    @JvmField var place: String = "C"
    @JvmField var loanAmount: Double = 0.0
    @JvmField var loanTerm: Int = 0
    @JvmField var loanRate: Double = 0.0
    @JvmField var loanType: String = "POA"
    @JvmField var loanStart: Int = 0
    @JvmField var loanKeep: Int = 0
    lateinit var llAdapter: LoanScheduleAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Forces MioTheme over the context theme before inflating, so the inflated views resolve
        // its attributes.
        requireContext().theme.applyStyle(R.style.MioTheme, true)
        _binding = AccountLoanListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The banner is shown only when beta is off, and its height is taken from App.adHeight
        // before the ad request.
        if (!App.betaEnabled) {
            binding.adMob.visibility = View.VISIBLE
            y1.b.k.j.e.t0(requireContext()) { }
            binding.adMob.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = App.adHeight
            }
            binding.adMob.loadAd(AdRequest.Builder().build())
        } else {
            binding.adMob.visibility = View.GONE
        }
        // GlobalScope is not tied to this fragment's lifecycle, and onResume runs again on every
        // return to the screen, so each resume starts a new launch.
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(Dispatchers.Main, block = AccountLoanListLoad(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireArguments().let {
            // The default covers a missing key, and the elvis covers a key stored with a null
            // value.
            place = it.getString("ipPlace", place) ?: place
            loanAmount = it.getDouble("ipLoanAmount", loanAmount)
            loanTerm = it.getInt("ipLoanTerm", loanTerm)
            loanRate = it.getDouble("ipLoanRate", loanRate)
            loanType = it.getString("ipLoanType", loanType) ?: loanType
            loanStart = it.getInt("ipLoanStart", loanStart)
            loanKeep = it.getInt("ipLoanKeep", loanKeep)
        }
        // The adapter starts with no rows.
        val dd = ArrayList<Coordinates>()
        llAdapter = LoanScheduleAdapter(R.layout.list_loan_list, dd)
        binding.bottomTitle.text = getString(R.string.s_loan_list)
        binding.llList.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = llAdapter
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The bottom sheet's container can only be found once the dialog is shown, so the
        // adjustment is deferred to a show listener.
        dialog.setOnShowListener(
            BottomSheetShowListener(
                dialog
            )
        )
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    class BottomSheetShowListener(private val dialog: Dialog) :
        DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface) {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // The !! throws if the dialog layout has no design_bottom_sheet view.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // A transparent container lets the content's own background and shape show through.
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
    }
}
