/*
 * Handles a tap on a row of the JointQActivity list. On the main thread it first checks the
 * selected pay type and ignores the tap when that type's code is "JE". Otherwise it moves selected
 * == 1 from the current row to the tapped JointVo and makes joImport visible.
 */
package app.ui.handlers

import android.view.View
import io.jalnevik.moneyio.data.database.value.JointVo
import io.jalnevik.moneyio.ui.JointQActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import z1.b.a.c.a.d
import z1.b.a.c.a.g

class JointQClickListener(val activity: JointQActivity) :
    d.d_2 {
    override fun a(adapter: d<Any, g>, view: View, position: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            val payTypeItem =   //indicator what pay is checked
                JointQActivity.getJoTypeAdapter(activity).x.first {
                    it.selected == 1
                }
            val jointqIsChecked = (payTypeItem.code == "JE")
            if (jointqIsChecked) {
                return@launch
            }
            val qRecords =
                adapter.x.map { it as JointVo }
            val qRecord = qRecords[position]
            // With no selected row, a new JointVo() is used, so clearing its flag changes no
            // listed row.
            val currentQ =
                qRecords.firstOrNull { it.selected == 1 } ?: JointVo()
            // Tapping the already selected row changes nothing.
            if (currentQ.key != qRecord.key) {   //only when another item than the selected one is clicked
                currentQ.selected = 0
                qRecord.selected = 1
                adapter.a_3.b()
                JointQActivity.getBinding(activity).joImport.visibility = View.VISIBLE
            }
        }
    }

}
