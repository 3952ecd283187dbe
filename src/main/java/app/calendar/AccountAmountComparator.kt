/*
 * Orders account settings by balance ascending, so the smallest balance sorts first.
 */
package app.calendar

import app.account.model.Settings

class AccountAmountComparator : Comparator<Settings> {
    override fun compare(a: Settings, b: Settings): Int = compareValues(a.balance, b.balance)
}
