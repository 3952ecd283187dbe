package app.ui.handlers

import io.jalnevik.moneyio.ui.JointQActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JointQLoadTask(private val activity: JointQActivity) {
    suspend fun run() {
        // Fills the list with the "J" joint types, then reloads the "JE" selection
        activity.joTypeAdapter.setList(withContext(Dispatchers.IO) {
            // The load runs on the IO dispatcher, off the main thread.
            JointTypeLoadCoroutine(activity, "J", "", "sys10000", "JE").run()
        })
        // Runs after setItems, so the selection applies to the new items.
        activity.reloadSelected("JE")
    }
}
