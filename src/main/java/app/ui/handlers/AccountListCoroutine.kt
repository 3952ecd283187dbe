/*
 * Loads the account settings from App.rangeStartDate to today for one or more account type codes.
 * When exactly one code is asked for, it appends a placeholder entry for creating an account of
 * that type.
 */
package app.ui.handlers

import app.account.model.Settings
import app.coroutines.util.queryAccounts
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.AccountActivity

suspend fun accountList(activity: AccountActivity, keyword: String?): ArrayList<Settings> {
    // A keyword of "%" expands to every listed type, so ["AC","AB","ACC","AIC"], with "AL" added
    // when the language tag contains "TW".
    val accountTypes = if (App.appLanguageTag.toString().contains("TW")) "AC,AB,ACC,AIC,AL"
        else "AC,AB,ACC,AIC"
    val list = activity.accountDto.queryAccounts(
        App.rangeStartDate, Formatting.today(),
            keyword.toString().replace("%", accountTypes).split(",")) as ArrayList<Settings>

    // 指定單一帳戶類型時，在清單末尾加入建立帳戶的項目
    if (keyword.toString() in listOf("AC", "AB", "ACC", "AIC", "AL")) list.add(
        Settings().apply {
            icon = "create_icon"
            alias = activity.getString(R.string.s_create_account)
            code = keyword
            author = App.userId
        })

    return list
}
