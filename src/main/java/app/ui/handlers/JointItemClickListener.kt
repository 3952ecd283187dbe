package app.ui.handlers

import android.view.View
import io.jalnevik.moneyio.data.database.value.JointVo
import io.jalnevik.moneyio.ui.JointQActivity

// Item listener for the joint list: opens the chosen joint.
internal class JointItemClickListener(private val activity: JointQActivity) : z1.b.a.c.a.d.e {
    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View, position: Int): Boolean {
        // Every adapter item must be a JointVo, or this cast throws ClassCastException.
        val summary = adapter.x[position] as JointVo
        openJoint(activity, summary)
        return true
    }
}
