package app.calendar

import android.view.View
import io.jalnevik.moneyio.ui.KeepActivity
import io.jalnevik.moneyio.ui.KeepCodeHmActivity

class KeepClickListener2(private val host: MenuFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // With neither activity type, or no activity, nothing is forwarded, but host.dismiss() still
        // runs.
        if (host.activity is KeepActivity) (host.activity as KeepActivity).onSheetClick()
        if (host.activity is KeepCodeHmActivity) (host.activity as KeepCodeHmActivity).onSheetClick()
        host.dismiss()
    }
}
