/*
 * Loads account balances on the IO dispatcher, marks which accounts are selected, rewrites ACL
 * aliases, turns balances into sort keys and sorts them ascending with AccountAmountComparator.
 * The sorted list goes to the sheet's adapter back on the calling context, and then the sheet's
 * title is refreshed. Each loaded Settings is changed in place, so afterwards its balance holds
 * the sort key.
 */
package app.calendar

import app.account.model.Settings
import app.calendar.AccountBottomFragment as AccountBottomSheet
import app.db.query.AccountDao
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class AccountSheetLoader(private val sheet: AccountBottomSheet) {
    suspend fun load() {
        val adapter = sheet.accountBottomAdapter
        val items = withContext(Dispatchers.IO) {
            // These are comma-separated ids, and an account is selected only when its id equals
            // one of the pieces exactly.
            val selectedAccounts = sheet.accountNo.toString().split(",")
            val accountDao = sheet.accountDao as AccountDao
            val currentYear = Formatting.currentYear
            val currentCalendar = Formatting.currentYear
            val accountTypes = "AC,AB,ACC,AIC,AMP,AL".split(",")
            val accounts: List<Settings> = accountDao.loadAccountBalances(
                currentYear,
                currentCalendar,
                accountTypes,
                "%",
                "%",
                "Y",
            )

            accounts.map { account ->
                account.apply {
                    // When the sheet's foreign account is "%", any currency passes this check.
                    selected = this.accountId in selectedAccounts &&
                        (sheet.foreignAccount == this.currency || sheet.foreignAccount == "%")
                    hidden = false
                    // ACL rows are labelled with their alias, or with their currency when the
                    // alias is null, followed by the lowercased account word.
                    alias = if (type == "ACL") {
                        "${alias ?: currency} ${sheet.getString(R.string.s_account).lowercase(Locale.getDefault())}"
                    } else {
                        alias
                    }
                    // ACL entries sort by the first three characters of their code; the app's own one comes first
                    balance = when {
                        type == "ACL" && this.currency == App.sessionKey -> -999999
                        type == "ACL" -> {
                            val codeToSort = this.currency.toString().toCharArray()
                            // For example, currency "ABC" gives 66*100 + 65*10000 + 67 - 1000000 =
                            // -343333, while codes shorter than three characters get -999998 and
                            // sort right after the -999999 row.
                            if (codeToSort.size < 3) -999998 else {
                                codeToSort[1].code * 100 + codeToSort[0].code * 10000 +
                                    codeToSort[2].code - 1_000_000
                            }
                        }
                        // Negating moves selected accounts with positive balances ahead of
                        // unselected ones, so 250 becomes -250.
                        selected -> balance * -1
                        else -> balance
                    }.toDouble()
                }
            }.sortedWith(AccountAmountComparator())
        }

        adapter.setNewData(items)
        sheet.updateBottomTitle()
    }
}
