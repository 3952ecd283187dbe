/*
 * Clears the background of the dialog's design_bottom_sheet container to transparent when the
 * dialog is shown; the cast fails if that view is missing or is not a FrameLayout.
 */
package app.calendar

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import io.jalnevik.moneyio.R

class BottomSheetTransparentListener(private val dialog: Dialog) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        (dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout).apply {
            setBackgroundResource(android.R.color.transparent)
        }
    }
}
