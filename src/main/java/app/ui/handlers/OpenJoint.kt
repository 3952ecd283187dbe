package app.ui.handlers

import android.content.Intent
import android.net.Uri
import io.jalnevik.moneyio.data.database.value.JointVo
import io.jalnevik.moneyio.ui.JointQActivity

/** Opens the joint file [summary] (its key is the file's uri) in an app the user picks (JointItemClickListener). */
fun openJoint(activity: JointQActivity, summary: JointVo) {
    val view = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(summary.key), "text/plain")
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    activity.startActivity(Intent.createChooser(view, null))
}
