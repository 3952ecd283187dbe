/*
 * Sorts OrderInfo by date ascending, and compareValues puts null dates first.
 */
package app.ui.handlers

import app.account.model.OrderInfo

class MergeKeepComparator : Comparator<OrderInfo> {
    override fun compare(left: OrderInfo, right: OrderInfo): Int = compareValues(left.date, right.date)
}
