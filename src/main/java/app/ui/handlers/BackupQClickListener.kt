/*
 * Handles taps in a backup list: for the folder currently selected in the activity's type adapter,
 * it moves the single selection to the tapped record and reveals the action buttons that match
 * that folder's code.
 */
package app.ui.handlers

import android.view.View
import app.account.model.BackupVo
import app.account.model.CategoryItem
import com.chad.library.adapter.base.BaseQuickAdapter
import io.jalnevik.moneyio.ui.BackupQActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BackupQClickListener(private val activity: BackupQActivity) : com.chad.library.adapter.base.listener.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, index: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            val list = activity.baTypeAdapter.data
            // With no folder selected, or with the "DB" folder, the tap does nothing.
            val folder = list.firstOrNull { (it as CategoryItem).selected == 1 } as CategoryItem?
            if (folder != null) {
                if (folder.code == "DB") {
                    return@launch
                }
                val records = adapter.data.map { it as BackupVo }
                val thisItem = records[index]
                // When no record is selected yet, a new BackupVo is used, so clearing its flag
                // touches no row.
                val prevFlagRecord = records.firstOrNull { it.selected == 1 } ?: BackupVo()
                // Tapping the record that is already selected changes nothing, not even the
                // buttons.
                val changed = (prevFlagRecord.id != thisItem.id)
                if (changed) {
                    prevFlagRecord.selected = 0
                    thisItem.selected = 1
                    adapter.notifyDataSetChanged()
                    
                    // Buttons are only made visible here, never hidden.
                    if (folder.code == "DR") {
                        activity.binding.baRestore.visibility = View.VISIBLE
                        activity.binding.baSetting.visibility = View.VISIBLE
                    } else if (folder.code == "DC") {
                        activity.binding.baChange.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
