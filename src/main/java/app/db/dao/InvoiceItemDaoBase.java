/*
 * insert takes any Object and returns a long; insertAll takes a whole InvoicePrize list.
 */
package app.db.dao;

import app.db.model.InvoicePrize;

import java.util.List;

/**
 * TB_INVOICE_PRIZE inserts; InvoicePrizeDao supplies them.
 */
public abstract class InvoiceItemDaoBase {
    public abstract long insert(Object o);

    public abstract void insertAll(List<? extends InvoicePrize> list);
}
