/*
 * When the host is a KeepActivity, a click tells it a keep type was selected; the sheet is then
 * dismissed for any host.
 */
package app.calendar

import android.view.View
import io.jalnevik.moneyio.ui.KeepActivity

class KeepClickListener(
    private val sheet: KeepTypeBottomSheet
) : View.OnClickListener {


    override fun onClick(
        view: View
    ) {

        val bindActivity = sheet.activity

        if (bindActivity is KeepActivity) {
            bindActivity.onKeepTypeSelected()
        }

        sheet.dismiss()
    }
}
