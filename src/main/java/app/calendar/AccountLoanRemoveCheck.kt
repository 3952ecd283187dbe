/*
 * Loads the activities of the account shown on the loan sheet, derives counts of records,
 * referenced categories, link codes and ICL carriers, and writes them into a confirmation dialog.
 * The load runs on the IO dispatcher, and the string work and show continue on the caller's
 * dispatcher, which must be the main thread. Confirming calls deleteAccount on the sheet.
 */
package app.calendar

import android.content.DialogInterface
import app.db.model.ActivityVo
import app.db.query.AccountDao
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.jalnevik.moneyio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkAccountLoanRemove(sheet: AccountLoanFragment) {
    // - string: s_do_remove_account
    // - string: s_do_remove_someone
    // - string: s_do_remove_account_carrier

    val accountVo = sheet.uiAccountVo
    val actVoList = withContext(Dispatchers.IO) {
        (sheet.accountDto as AccountDao).loadAccountActivity(accountVo.accountNo)
    }
    // act
    val recordIds: List<Int> = actVoList.map { actVo ->
        actVo.id
    }
    // Activity count: 3 activities give 3 and an empty list gives 0.
    val recordCount: Int = recordIds.size
    // Codes and parent codes share one final distinct pass, so a value that is both a code and a
    // parent code counts once.
    val categoryCodes: List<String?> = actVoList.asSequence().filter { actVo ->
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
    // Only link codes are counted here, with duplicates removed; activities without a link code
    // add nothing.
    val cycleIds: List<String?> = actVoList.asSequence().filter { actVo ->
        actVo.linkCode != null
    }.map { actVo ->
        actVo.linkCode
    }.distinct().toList()
    // icl
    val carriers: List<ActivityVo> = actVoList.filter { actVo ->
        actVo.kind == "ICL"
    }
    val carrierCount: Int = carriers.size
    // ui
    val msg: String = sheet.getString(
        if (actVoList.isEmpty()) {
            // An empty list selects this text before carriers are checked, so every count filled
            // into it is 0.
            R.string.s_do_remove_someone
        } else {
            if (carriers.isEmpty()) {
                R.string.s_do_remove_account
            } else {
                R.string.s_do_remove_account_carrier
            }
        }
    ).replace("_v", "${accountVo.accountNo}").replace(
        "_k", recordCount.toString()
    ).replace("_a", categoryCodes.size.toString()).replace(
        "_b", cycleIds.size.toString()
    ).replace("_c", carrierCount.toString())
    val infoDialog: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(sheet.requireContext()).setMessage(
        msg
    )
    infoDialog.setNegativeButton(sheet.getString(R.string.s_no)) { dialog: DialogInterface?, _: Int ->
        dialog?.cancel()
    }
    // deleteAccount runs inside the click listener, on the main thread.
    infoDialog.setPositiveButton(sheet.getString(R.string.s_remove)) { _: DialogInterface?, _: Int ->
        sheet.deleteAccount()
    }
    // display
    infoDialog.show()
}
