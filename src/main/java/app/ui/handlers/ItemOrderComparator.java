/*
 * Orders scanned invoice items by passing each item's sort order to d.n; any element that is not a
 * ScanInvoiceItemVo throws ClassCastException.
 */
package app.ui.handlers;

import app.account.model.ScanInvoiceItemVo;

import java.util.Comparator;

public final class ItemOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return z1.d.b.b.c0.d.n(((ScanInvoiceItemVo) t).getSortOrder(), ((ScanInvoiceItemVo) t2).getSortOrder());
    }
}
