/*
 * Counts what an account's activities reference and asks the user, in a two-button dialog, to
 * confirm removal, with the message text picked and filled from those counts. Only the activity
 * load runs on the IO dispatcher; the rest resumes on the caller's dispatcher, which has to be the
 * main thread for the dialog to show.
 */
package app.calendar

import android.content.DialogInterface
import app.db.model.ActivityVo
import app.db.query.AccountDao
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.jalnevik.moneyio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkAccountEditorRemove(host: AccountEditorFragment) {
    // - string: s_do_remove_account
    // - string: s_do_remove_someone
    // - string: s_do_remove_account_carrier

    val accountVo = host.uiAccountVo
    // The cast throws ClassCastException if accountDto is any other type.
    val actVoList = withContext(Dispatchers.IO) {
        (host.accountDto as AccountDao).loadAccountActivity(accountVo.accountNo)
    }
    // act
    val allKs: List<Int> = actVoList.map { actVo ->
        actVo.id
    }
    // lastIndex is size minus one, so 3 activities give 2 and an empty list gives -1.
    val thisK: Int = allKs.lastIndex
    // Distinct non-null codes are joined with distinct non-null parent codes, then deduplicated
    // again: codes A, A, B with parent codes B, C give A, B, C, so 3.
    val allAs: List<String?> = actVoList.asSequence().filter { actVo ->
        actVo.code != null
    }.map { actVo ->
        actVo.code
    }.distinct().plus(
        actVoList.filter { actVo ->
            actVo.parentCode != null
        }.map { actVo ->
            actVo.parentCode
        }.distinct()
    ).distinct().toList()
    val allBs: List<String?> = actVoList.asSequence().filter { actVo ->
        actVo.linkCode != null
    }.map { actVo ->
        actVo.linkCode
    }.distinct().toList()
    // icl
    val subJustLoaded: List<ActivityVo> = actVoList.filter { actVo ->
        actVo.kind == "ICL"
    }
    val thisC: Int = subJustLoaded.size
    // ui
    val msg: String = host.getString(
        if (actVoList.isEmpty()) {
            R.string.s_do_remove_someone
        } else {
            // With activities present, a single ICL activity is enough to switch to the carrier
            // text.
            if (subJustLoaded.isEmpty()) {
                R.string.s_do_remove_account
            } else {
                R.string.s_do_remove_account_carrier
            }
        }
    ).replace("_v", "${accountVo.accountNo}").replace(
        "_k", thisK.toString()
    ).replace("_a", allAs.size.toString()).replace(
        "_b", allBs.size.toString()
    ).replace("_c", thisC.toString())
    val infoDialog: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(host.requireContext()).setMessage(
        msg
    )
    infoDialog.setNegativeButton(host.getString(R.string.s_no)) { dialog: DialogInterface?, _: Int ->
        dialog?.cancel()
    }
    // Confirming only calls reloadData on the host; cancelling closes the dialog.
    infoDialog.setPositiveButton(host.getString(R.string.s_remove)) { _: DialogInterface?, _: Int ->
        host.reloadData()
    }
    // display
    infoDialog.show()
}
