/*
 * Passes an activity result to ReportAccountActivity.handleActivityResult only when the result
 * code is RESULT_OK. Kinds 0 and 1 take the same path, and any other kind throws
 * NullPointerException.
 */
package io.jalnevik.moneyio.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ResultCallback(
    private val kind: Int,
    private val activity: Any,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> if (result.resultCode == Activity.RESULT_OK) {
                // The cast throws ClassCastException if activity is not a ReportAccountActivity.
                ReportAccountActivity.handleActivityResult(activity as ReportAccountActivity, result.data)
            }

            1 -> if (result.resultCode == Activity.RESULT_OK) {
                ReportAccountActivity.handleActivityResult(activity as ReportAccountActivity, result.data)
            }

            else -> throw NullPointerException()
        }
    }
}
