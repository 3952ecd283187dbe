package io.jalnevik.moneyio.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

// Result callback that ignores the returned result
object IgnoreResultCallback : ActivityResultCallback<ActivityResult> {
    /**
     * Holds no state, so one shared object can serve every launch.
     */
    override fun onActivityResult(result: ActivityResult) {}
}
