/*
 * Shows the string resource mes in the prompt panel for lapse milliseconds, then hides it. Because
 * delay suspends, the calling coroutine waits the whole time.
 */
package app.ui.handlers

import android.view.View
import io.jalnevik.moneyio.ui.JointQActivity
import kotlinx.coroutines.delay

class PromptInfoDisplay2 (private val activity: JointQActivity, private val mes: Int, private val lapse: Long){
    suspend fun show(){
        JointQActivity.getBinding(activity).promptInfoText.text = activity.getText(mes)
        JointQActivity.getBinding(activity).promptInfoLayout.visibility = View.VISIBLE
        delay(lapse)
        JointQActivity.getBinding(activity).promptInfoLayout.visibility = View.GONE
    }
}
