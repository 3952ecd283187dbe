/*
 * Orders OrderInfo rows by ascending sortKey; compareValues ranks null keys first.
 */
package app.ui.handlers

import app.account.model.OrderInfo

internal class KeepDateComparator: Comparator<OrderInfo> {
    override fun compare(o: OrderInfo, o1: OrderInfo): Int = compareValues(o.sortKey, o1.sortKey)
}
