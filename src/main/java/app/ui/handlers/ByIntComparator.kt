/*
 * Orders elements by ascending rank, treating each one as a ScanInvoiceItemVo whatever T is.
 */
package app.ui.handlers

import app.account.model.ScanInvoiceItemVo

class ByIntComparator<T : Any> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        return compareValues(
            (o1 as ScanInvoiceItemVo).rank,
            (o2 as ScanInvoiceItemVo).rank
        )
    }
}
