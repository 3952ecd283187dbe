/*
 * Casts the adapter entry at the given position to BackupVo and hands it, with the activity, to
 * BackupQActivity.onBackupLongClick, then returns true.
 */
package app.ui.handlers

import android.view.View
import app.account.model.BackupVo
import io.jalnevik.moneyio.ui.BackupQActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.d.e
import z1.b.a.c.a.g

// Source: BackupQActivity
class BackupQClickListener2(private val activity: BackupQActivity) : e {
    override fun a(
        adapter: d<Any, g>,
        view: View,
        position: Int
    ): Boolean {
        // The cast throws ClassCastException if that entry is not a BackupVo.
        val i = adapter.x[position] as BackupVo
        BackupQActivity.onBackupLongClick(activity, i)

        return true
    }
}
