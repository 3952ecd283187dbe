/*
 * Shows a bottom sheet dialog built from PromptSummarizeBinding, with an ad banner that is either
 * hidden or sized and loaded each time the fragment resumes. The ad-free flag is read from the
 * arguments in onViewCreated, and the fragment lifecycle runs that before onResume, so the banner
 * decision sees the argument value. The binding is valid from onCreateView until onDestroyView
 * clears it. The dialog gets a show listener that makes the sheet container's background
 * transparent.
 */
package app.calendar

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PromptSummarizeBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App

class PromptSummarizeFragment : BottomSheetDialogFragment() {

    /**
     * Holds the inflated views only between onCreateView and onDestroyView, and the !! uses below
     * rely on being called inside that window.
     */
    private var binding: PromptSummarizeBinding? = null

    /**
     * Public, but onViewCreated overwrites it from the "ipNoAds" argument, so a value set before
     * the view exists does not survive.
     */
    var noAds = false

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        // Forces MioTheme's attributes onto the context theme before inflation, so the inflated
        // views resolve them.
        requireContext().theme.applyStyle(R.style.MioTheme, true)
        binding = PromptSummarizeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Beta mode or the ad-free argument hides the banner. Otherwise the banner is shown,
        // resized and given a fresh ad request on each resume.
        if (App.betaEnabled || noAds) {
            binding!!.adMob.visibility = View.GONE
        } else {
            binding!!.adMob.visibility = View.VISIBLE
            y1.b.k.j.e.t0(requireContext()) { }
            binding!!.adMob.apply {
                // The cast requires adMob's parent to be a ConstraintLayout, or it throws. The
                // height in pixels comes from App.adHeight.
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = App.adHeight
                }
                loadAd(AdRequest.Builder().build())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments. A missing key
        // yields false, so ads show unless beta mode is on.
        noAds = requireArguments().getBoolean("ipNoAds", false)
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener keeps the dialog so it can look up the sheet container when the dialog
        // shows, which is why it is attached here before showing.
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        return dialog
    }

    /**
     * Makes the bottom sheet container's background transparent when the dialog shows.
     */
    class BottomSheetShowListener(val dialog: Dialog) : DialogInterface.OnShowListener {
        override fun onShow(dialogInterface: DialogInterface) {
            // Requires the view with id design_bottom_sheet to exist and be a FrameLayout, or the
            // cast throws.
            val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            sheet.setBackgroundResource(android.R.color.transparent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view is destroyed, so onResume must not run again
        // before a new onCreateView.
        binding = null
    }
}
