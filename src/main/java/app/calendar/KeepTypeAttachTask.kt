/*
 * Toggles sections of the KeepTypeBottomSheet layout by keAction, filling type lists from
 * setupMenu. "%" shows both the type list and the transfer section.
 */
package app.calendar

import android.view.View
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.KeepActivity

suspend fun KeepTypeBottomSheet.attachAsyncDataToView() {

    //keAction 为 % 或 K 时显示类型列表
    if (listOf("%", "K").contains(keAction)) {
        // binding!! throws if the view binding is null.
        binding!!.keGroup.visibility = View.VISIBLE
        keTypeAdapter.t(setupMenu("M11", ""))
    } else {
        binding!!.keGroup.visibility = View.GONE
    }

    //keAction 为 % 或 AT 时处理转账
    if (listOf("%", "AT").contains(keAction)) {
        // With one account in a KeepActivity, the account layout shows. With two or more, the M12
        // type list shows instead. With one account in any other activity, the views stay
        // unchanged.
        val accountSize = accountDto.listAccountNumbers().size
        //账户不超过一个时，仅在 KeepActivity 中显示账户布局
        if (accountSize <= 1 && activity is KeepActivity) {
            binding!!.trTitle.text = getString(R.string.s_transfer)
            binding!!.acLayout.visibility = View.VISIBLE
            binding!!.trGroup.visibility = View.VISIBLE
        } else if (accountSize > 1) {
            binding!!.trTitle.text = getString(R.string.s_transfer)
            trTypeAdapter.t(setupMenu("M12", ""))
            binding!!.trGroup.visibility = View.VISIBLE
            binding!!.acLayout.visibility = View.GONE
        }
    }
}
