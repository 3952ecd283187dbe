/*
 * A bottom-sheet menu shows two grids of entries with titles from its arguments and, unless turned
 * off, a banner ad, then routes a chosen action string to whatever host activity is open.
 * onCreateView inflates and binds the layout. onViewCreated reads the arguments, opens the
 * database queries and wires both grids, and onResume sets up the ad and starts loading data on
 * the main thread. handleMenuAction checks the host activity with safe casts, so each branch acts
 * only for hosts of the matching type, and every call ends by dismissing the sheet. binding is
 * valid only between onCreateView and onDestroyView.
 */
package app.calendar

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.db.query.CategoryTierQueries
import app.db.query.QueryBase
import app.ui.adapter.HorizontalMenuAdapter
import app.ui.binding.MenuBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import io.jalnevik.moneyio.ui.CategoryActivity
import io.jalnevik.moneyio.ui.CurrencyActivity
import io.jalnevik.moneyio.ui.InvoiceBingoActivity
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity
import io.jalnevik.moneyio.ui.InvoiceHmActivity
import io.jalnevik.moneyio.ui.InvoiceUnlinkActivity
import io.jalnevik.moneyio.ui.JointQActivity
import io.jalnevik.moneyio.ui.KeepAccountHmActivity
import io.jalnevik.moneyio.ui.KeepActivity
import io.jalnevik.moneyio.ui.KeepCodeHmActivity
import io.jalnevik.moneyio.ui.KeepEditorActivity
import io.jalnevik.moneyio.ui.KeepHmActivity
import io.jalnevik.moneyio.ui.ReportKeepActivity
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import io.jalnevik.moneyio.ui.SearchActivity
import io.jalnevik.moneyio.ui.TransferEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.CategoryTierClickListener

/**
 * The grid click listeners get this fragment, so the menu's state and handleMenuAction are reached
 * from outside through the public members.
 */
class MenuFragment : BottomSheetDialogFragment() {

    /**
     * Set in onViewCreated from the database; reading it earlier throws
     * UninitializedPropertyAccessException, as with menuDto.
     */
    lateinit var accountDto: QueryBase

    lateinit var menuDto: CategoryTierQueries

    /**
     * Non-null from onCreateView until onDestroyView; the !! uses elsewhere rely on being called
     * inside that window.
     */
    var binding: MenuBinding? = null

    /**
     * The titles and items stay null unless the argument bundle supplies them in
     * initializeParameter.
     */
    private var title1: String? = null
    var item1: String? = null
    private var title2: String? = null
    var item2: String? = null

    lateinit var m1Adapter: HorizontalMenuAdapter
    lateinit var m2Adapter: HorizontalMenuAdapter

    /**
     * Stays "N" when the arguments carry no "ipCheckAc" entry.
     */
    var checkAc = "N"

    /**
     * Read from "ipNoAds" and false when absent; true hides the ad view in onResume.
     */
    private var noAds = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Applied to the context's theme with force set to true before inflation, so the views
        // inflated next resolve their attributes against MioTheme.
        requireContext().theme.applyStyle(R.style.MioTheme, true)

        val view = inflater.inflate(R.layout.fragment_menu, container, false)
        binding = MenuBinding.bind(view)

        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        // A beta build or the noAds argument hides the ad view, and no ad request is made in that
        // case.
        if (App.betaEnabled || noAds) {
            binding!!.adMob.visibility = View.GONE
        } else {
            val adView = binding!!.adMob
            adView.visibility = View.VISIBLE
            y1.b.k.j.e.t0(requireContext()) {}
            // The cast requires the ad view to sit in a ConstraintLayout; any other parent throws
            // ClassCastException here.
            val paramsB = adView.layoutParams as ConstraintLayout.LayoutParams
            // The layout height is in pixels and is taken from App.adHeight before the ad
            // request is made.
            paramsB.height = App.adHeight
            adView.layoutParams = paramsB
            adView.loadAd(AdRequest.Builder().build())
        }

        // Runs on every resume, not only the first, so the data is attached again each time the
        // sheet comes back to the foreground.
        GlobalScope.launch(Dispatchers.Main) {
            attachAsyncDataToView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run first: it creates m1Adapter and m2Adapter, which are attached below, and
        // requireArguments throws IllegalStateException if the fragment was created without a
        // bundle.
        initializeParameter()

        val context = requireActivity().applicationContext
        val keepDatabase = MoneyIODatabase.getDatabase(context)
        accountDto = keepDatabase.queryBase()
        menuDto = keepDatabase.categoryTierQueries()

        // The first three characters of the tag are used, e.g. "ja-JP" gives "ja-" and 5 columns,
        // "fr-FR" gives "fr-" and 4; a bare "en" with no region gives "en", which matches no case
        // and falls to 4.
        val language = App.appLanguageTag.take(3)

        // Languages with short menu labels get one more column
        val spanCount = when (language) {
            "zh-","ja-","ko-","ar-","en-","hi-","bn-" -> 5
            else -> 4
        }

        binding!!.m1Title.text = title1
        binding!!.m1List.layoutManager = GridLayoutManager(context, spanCount)
        binding!!.m1List.adapter = m1Adapter
        binding!!.m2Title.text = title2
        binding!!.m2List.layoutManager = GridLayoutManager(context, spanCount)
        binding!!.m2List.adapter = m2Adapter

        // The index (0 for the first grid, 1 for the second) lets the shared listener type tell
        // which grid was tapped.
        m1Adapter.setOnItemClickListener(CategoryTierClickListener(0, this))
        m2Adapter.setOnItemClickListener(CategoryTierClickListener(1, this))

        // Tapping toggles the selected state: selected hides both grid groups, and the next tap
        // shows them again.
        binding!!.acLayout.setOnClickListener {
            binding!!.acLayout.isSelected = !binding!!.acLayout.isSelected
            if (binding!!.acLayout.isSelected) {
                binding!!.m1Group.visibility = View.GONE
                binding!!.m2Group.visibility = View.GONE
            } else {
                binding!!.m1Group.visibility = View.VISIBLE
                binding!!.m2Group.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view tree while the
        // fragment object lives on.
        binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The listener runs when the dialog is shown, after its layout, including the sheet
        // container it looks up, is in place.
        dialog.setOnShowListener(SheetShowListener(dialog))

        return dialog
    }

    private fun initializeParameter() {
        val args = requireArguments()

        // Bundle.getString with a default returns that default when the key is missing or maps to
        // null, so an absent key keeps the current field value.
        title1 = args.getString("ipTitle1", title1)
        item1 = args.getString("ipItem1", item1)
        title2 = args.getString("ipTitle2", title2)
        item2 = args.getString("ipItem2", item2)
        checkAc = args.getString("ipCheckAc", checkAc)
        noAds = args.getBoolean("ipNoAds", false)

        // Both grids start with empty lists; the adapters exist before onViewCreated attaches them
        // to the RecyclerViews.
        m1Adapter = HorizontalMenuAdapter(ArrayList())
        m2Adapter = HorizontalMenuAdapter(ArrayList())
    }

    /**
     * Unknown or null actions match no branch and only dismiss, as do the listed no-op names. For
     * example, "create_kex" with a KeepHmActivity host runs only createKeep(type = "KEX"), because
     * every other cast yields null. In branches with many casts each one is tried on its own, so a
     * host that matches more than one type gets each matching call. Editor hosts get the type code
     * through switchEditor with "Y", and ScanInvoiceActivity gets the code alone.
     */
    fun handleMenuAction(action: String?) {
        when (action) {
            "reorganize", "remove_invoice", "journal", "filter", "merge_keep", "create_keep",
            "remove_keep", "more", "horizontal_menu", "major_reorganize", "slight_reorganize" -> {}
            "vertical_menu" -> {
                // activity is null once the fragment is detached, and the is check then fails, so
                // nothing runs.
                val keepActivity = activity
                if (keepActivity is KeepCodeHmActivity) {
                    // The three menu calls run in this order on the main thread, inside one
                    // coroutine.
                    GlobalScope.launch(Dispatchers.Main) {
                        keepMenu1(keepActivity)
                        keepMenu2(keepActivity)
                        keepMenu3(keepActivity)
                    }
                }
            }
            "search" -> (activity as? KeepCodeHmActivity)?.let {
                // Launching through the host's registered launcher sends the result back to the
                // activity, not to this fragment, which is dismissed right after.
                it.searchLauncher.launch(Intent(it.applicationContext, SearchActivity::class.java))
            }
            "chart" -> (activity as? KeepCodeHmActivity)?.openChart()
            "category" -> (activity as? KeepCodeHmActivity)?.let {
                it.categoryLauncher.launch(Intent(it.applicationContext, CategoryActivity::class.java))
            }
            "currency" -> (activity as? KeepCodeHmActivity)?.let {
                // Started with a plain startActivity, so the host gets no result back, unlike the
                // launcher-based branches.
                it.startActivity(Intent(it.applicationContext, CurrencyActivity::class.java))
            }
            "joint" -> (activity as? KeepCodeHmActivity)?.let {
                it.jointLauncher.launch(Intent(it.applicationContext, JointQActivity::class.java))
            }
            "account" -> (activity as? KeepCodeHmActivity)?.openAccount()
            "database" -> (activity as? KeepCodeHmActivity)?.openDatabase()
            "feedback" -> (activity as? KeepCodeHmActivity)?.let { keepActivity ->
                val uriFeedback = StringBuilder().apply {
                    // The store listing address is built from the running application's package
                    // name, so it points at whichever build is installed.
                    append("https://play.google.com/store/apps/details?id=")
                    append(keepActivity.application.packageName)
                }
                // ACTION_VIEW with this URI lets the system choose an app that can open the store
                // page.
                val feedbackIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(uriFeedback.toString()))
                keepActivity.startActivity(feedbackIntent)
            }
            "remove_ads" -> (activity as? KeepCodeHmActivity)?.removeAds()
            "invoice" -> (activity as? KeepCodeHmActivity)?.openInvoice()
            "invoice_last_n" -> (activity as? InvoiceHmActivity)?.openLastN()
            "invoice_prize" -> (activity as? InvoiceHmActivity)?.openInvoicePrize()
            "invoice_bingo" -> (activity as? InvoiceHmActivity)?.let {
                // The host's beginDate and endDate are passed as "ipBeginDate" and "ipEndDate",
                // keeping the bingo screen on the host's current date range.
                it.bingoLauncher.launch(Intent(it.applicationContext, InvoiceBingoActivity::class.java).putExtra("ipBeginDate", it.beginDate).putExtra("ipEndDate", it.endDate))
            }
            "invoice_manual" -> {
                (activity as? KeepActivity)?.openInvoiceManual()
                (activity as? KeepCodeHmActivity)?.openInvoiceManual()
                (activity as? KeepHmActivity)?.openInvoiceManual()
                (activity as? KeepAccountHmActivity)?.openInvoiceManual()
            }
            "invoice_unlink" -> (activity as? InvoiceHmActivity)?.let {
                // Same date-range extras as the bingo branch, sent through the host's unlink
                // launcher.
                it.unlinkLauncher.launch(Intent(it.applicationContext, InvoiceUnlinkActivity::class.java).putExtra("ipBeginDate", it.beginDate).putExtra("ipEndDate", it.endDate))
            }
            "invoice_carrier" -> {
                (activity as? KeepCodeHmActivity)?.let {
                    // Only a KeepCodeHmActivity host launches the carrier screen directly with its
                    // date range; the other two host types handle it through their own
                    // openInvoiceCarrier.
                    it.invoiceCarrierLauncher.launch(Intent(it.applicationContext, InvoiceCarrierActivity::class.java).putExtra("ipBeginDate", it.beginDate).putExtra("ipEndDate", it.endDate))
                }
                (activity as? KeepHmActivity)?.openInvoiceCarrier()
                (activity as? KeepAccountHmActivity)?.openInvoiceCarrier()
            }
            "scan_invoice" -> {
                (activity as? KeepActivity)?.scanInvoice()
                (activity as? KeepCodeHmActivity)?.scanInvoice()
                (activity as? KeepHmActivity)?.scanInvoice()
                (activity as? KeepAccountHmActivity)?.scanInvoice()
                (activity as? ReportKeepActivity)?.scanInvoice()
                (activity as? KeepEditorActivity)?.switchEditor("Y", "SCAN")
                (activity as? TransferEditorActivity)?.switchEditor("Y", "SCAN")
                (activity as? ScanInvoiceActivity)?.switchEditor("SCAN")
            }
            "create_atb" -> {
                (activity as? KeepActivity)?.createTransfer(null, "ATB")
                (activity as? ReportKeepActivity)?.createTransfer(null, "ATB")
                (activity as? KeepEditorActivity)?.switchEditor("Y", "ATB")
                (activity as? TransferEditorActivity)?.switchEditor("Y", "ATB")
                (activity as? ScanInvoiceActivity)?.switchEditor("ATB")
                (activity as? KeepCodeHmActivity)?.createTransfer("ATB")
                (activity as? KeepHmActivity)?.createTransfer(type = "ATB")
                (activity as? KeepAccountHmActivity)?.createTransfer(type = "ATB")
            }
            "create_ate" -> {
                (activity as? KeepActivity)?.createTransfer(null, "ATE")
                (activity as? ReportKeepActivity)?.createTransfer(null, "ATE")
                (activity as? KeepEditorActivity)?.switchEditor("Y", "ATE")
                (activity as? TransferEditorActivity)?.switchEditor("Y", "ATE")
                (activity as? ScanInvoiceActivity)?.switchEditor("ATE")
                (activity as? KeepCodeHmActivity)?.createTransfer("ATE")
                (activity as? KeepHmActivity)?.createTransfer(type = "ATE")
                (activity as? KeepAccountHmActivity)?.createTransfer(type = "ATE")
            }
            "create_ati" -> {
                (activity as? KeepActivity)?.createTransfer(null, "ATI")
                (activity as? ReportKeepActivity)?.createTransfer(null, "ATI")
                (activity as? KeepEditorActivity)?.switchEditor("Y", "ATI")
                (activity as? TransferEditorActivity)?.switchEditor("Y", "ATI")
                (activity as? ScanInvoiceActivity)?.switchEditor("ATI")
                (activity as? KeepCodeHmActivity)?.createTransfer("ATI")
                (activity as? KeepHmActivity)?.createTransfer(type = "ATI")
                (activity as? KeepAccountHmActivity)?.createTransfer(type = "ATI")
            }
            "create_ats" -> {
                (activity as? KeepActivity)?.createTransfer(null, "ATS")
                (activity as? ReportKeepActivity)?.createTransfer(null, "ATS")
                (activity as? KeepEditorActivity)?.switchEditor("Y", "ATS")
                (activity as? TransferEditorActivity)?.switchEditor("Y", "ATS")
                (activity as? ScanInvoiceActivity)?.switchEditor("ATS")
                (activity as? KeepCodeHmActivity)?.createTransfer("ATS")
                (activity as? KeepHmActivity)?.createTransfer(type = "ATS")
                (activity as? KeepAccountHmActivity)?.createTransfer(type = "ATS")
            }
            "create_att" -> {
                (activity as? KeepActivity)?.createTransfer(null, "ATT")
                (activity as? ReportKeepActivity)?.createTransfer(null, "ATT")
                (activity as? KeepEditorActivity)?.switchEditor("Y", "ATT")
                (activity as? TransferEditorActivity)?.switchEditor("Y", "ATT")
                (activity as? ScanInvoiceActivity)?.switchEditor("ATT")
                (activity as? KeepCodeHmActivity)?.createTransfer("ATT")
                (activity as? KeepHmActivity)?.createTransfer(type = "ATT")
                (activity as? KeepAccountHmActivity)?.createTransfer(type = "ATT")
            }
            "create_kin" -> {
                (activity as? KeepActivity)?.createKeep(null, "KIN")
                (activity as? ReportKeepActivity)?.createKeep(null, "KIN")
                (activity as? KeepEditorActivity)?.switchEditor("Y", "KIN")
                (activity as? TransferEditorActivity)?.switchEditor("Y", "KIN")
                (activity as? ScanInvoiceActivity)?.switchEditor("KIN")
                (activity as? KeepCodeHmActivity)?.createKeep("KIN")
                (activity as? KeepHmActivity)?.createKeep(type = "KIN")
                (activity as? KeepAccountHmActivity)?.createKeep(type = "KIN")
            }
            "create_kex" -> {
                (activity as? KeepActivity)?.createKeep(null, "KEX")
                (activity as? ReportKeepActivity)?.createKeep(null, "KEX")
                (activity as? KeepEditorActivity)?.switchEditor("Y", "KEX")
                (activity as? TransferEditorActivity)?.switchEditor("Y", "KEX")
                (activity as? ScanInvoiceActivity)?.switchEditor("KEX")
                (activity as? KeepCodeHmActivity)?.createKeep("KEX")
                (activity as? KeepHmActivity)?.createKeep(type = "KEX")
                (activity as? KeepAccountHmActivity)?.createKeep(type = "KEX")
            }
        }
        // Runs after every branch. The coroutine started for "vertical_menu" is launched in
        // GlobalScope, not tied to this fragment, so it keeps running after the sheet closes.
        dismiss()
    }

    /**
     * A nested class, not inner, so it holds only the dialog passed in and no reference to the
     * fragment.
     */
    class SheetShowListener(private val dialog: Dialog) : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface) {
            // Requires the dialog to contain a view with the bottom-sheet container id; making
            // that container transparent leaves only the inflated layout's own background visible.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
    }
}
