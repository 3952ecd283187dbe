/*
 * When the dialog is shown, forces its bottom sheet fully expanded and makes the sheet container's
 * background transparent.
 */
package app.calendar

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.jalnevik.moneyio.R

class BottomSheetShowListener(private val dialog: Dialog) : DialogInterface.OnShowListener {
    override fun onShow(shownDialog: DialogInterface) {
        // The cast requires the dialog to contain the library's design_bottom_sheet view as a
        // FrameLayout.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }
}
