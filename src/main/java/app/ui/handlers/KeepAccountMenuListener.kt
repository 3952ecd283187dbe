/*
 * Turns a tap on a child view of a summary row into a detail category for the activity's
 * showDetail. The date mask and sort icons call toggleSort instead. For most buttons, the row's
 * summary type picks between a month category and an _ACC category; income and expenses ignore it.
 */
package app.ui.handlers

import android.view.View
import io.jalnevik.moneyio.R
import app.account.model.BatchRecord as SummarizeVo
import io.jalnevik.moneyio.ui.KeepAccountActivity
import z1.b.a.c.a.d
import z1.b.a.c.a.g

/**
 * 功能選單監聽
 */
class KeepAccountMenuListener(private val activity: KeepAccountActivity) : d.c {

    /**
     * Casts every item in the adapter's x list to BatchRecord, so one item of another type throws
     * ClassCastException before any view id is checked.
     */
    override fun a(baseQuickAdapter: d<Any, g>, view: View, position: Int): Boolean{

        // not account
        val list = baseQuickAdapter.x.map { it as SummarizeVo }
        // Any type other than "ACC" counts as a month row. For example, the account button gives
        // "RE_AMOUNT" for a month row but "BE_EXPENSES_ACC" for type "ACC".
        val isMonth = list[position].summary.type != "ACC"

        // button switch
        when(view.id){

            // 收支
            R.id.be_amount -> {
                activity.showDetail(
                    category = if(isMonth) "BE_AMOUNT" else "BE_AMOUNT_ACC"
                )
            }

            // 收入
            R.id.re_income -> {
                activity.showDetail(
                    category = "RE_INCOME"
                )
            }

            // 支出
            R.id.re_expenses -> {
                activity.showDetail(
                    category = "RE_EXPENSES"
                )
            }

            // 帳戶
            R.id.re_amount -> {
                activity.showDetail(
                    category = if(isMonth) "RE_AMOUNT" else "BE_EXPENSES_ACC"
                )
            }

            // 付款
            R.id.ymd_amount -> {
                activity.showDetail(
                    category = if(isMonth) "YMD_AMOUNT" else "BE_PAYMENT_ACC"
                )
            }

            // 入帳
            R.id.re_in_transfer -> {
                activity.showDetail(
                    category = if(isMonth) "RE_IN_TRANSFER" else "RE_IN_TRANSFER_ACC"
                )
            }

            // 出帳
            R.id.re_ex_transfer -> {
                activity.showDetail(
                    category = if(isMonth) "RE_EX_TRANSFER" else "RE_EX_TRANSFER_ACC"
                )
            }

            // 換序
            R.id.date_mask, R.id.asc_icon, R.id.desc_icon -> {
                activity.toggleSort()
            }

        }

        // Returns true for every view id, including ids that match no branch above.
        return true
    }

}
