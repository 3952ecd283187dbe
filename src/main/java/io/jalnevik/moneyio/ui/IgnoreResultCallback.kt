package io.jalnevik.moneyio.ui

import androidx.activity.result.ActivityResult as a
import y1.a.e.b

// Result callback that ignores the returned result
object IgnoreResultCallback : b<a> {
    /**
     * Holds no state, so one shared object can serve every launch.
     */
    override fun a(result: a) {}
}
