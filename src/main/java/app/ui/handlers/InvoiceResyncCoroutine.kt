package app.ui.handlers

import app.account.model.ScanInvoiceItemVo
import app.db.model.Meter
import app.db.model.Ticket
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InvoiceResyncCoroutine(private val activity: ScanInvoiceActivity, private val header: ScanInvoiceItemVo, private val items: List<Meter>, private val invoice: Ticket) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Existing rows are cleared first so reinserting replaces rather than duplicates.
        activity.invoiceItemDao.clearByCode(header.invoiceKey)
        items.forEach {
            it.reference = invoice.id
            it.zone = invoice.split.toString().take(1)
            it.owner = header.owner
            it.label = header.label
            it.status = header.keepId
        }
        // Difference between invoice and item totals, e.g. 100.0 minus 97.5 gives a 2.5 adjustment
        // item.
        val amount = Formatting.amountLeft(invoice.amount, items.map { i -> i.mid })
        // when the items don't add up to the invoice amount, add one item holding the difference
        if (amount != 0.0) {
            (items as ArrayList<Meter>).add(Meter().also {
                it.reference = invoice.id
                // Read before add, so this numbers the adjustment after the existing items.
                it.count = items.size + 1
                it.name = activity.getString(R.string.s_app_amount_fix)
                it.mid = amount
                it.zone = "S"
                it.owner = header.owner
                it.label = header.label
                it.status = header.keepId
                it.limit = 1.0
            })
        }
        activity.invoiceItemDao.insertItems(items)
        activity.invoiceDao.updateFields(invoice.month, invoice.time, invoice.retailName, invoice.retailAddress, invoice.state, invoice.split, invoice.api, invoice.id)

        // Label is the shortest positive-amount item name after "】" (whole name if absent), cut to
        // 5 chars, then "、" and status. The name part is empty if no item is positive.
        val name = items.filter{ it.mid > 0.0 }.map{ it.name.toString() }.map{it.substring(it.indexOf("】")+1)}.sortedWith(compareBy(String::length)).firstOrNull().orEmpty().take(5) +
                '、' + (invoice.retailName ?: activity.getString(R.string.s_retail_name_empty))
        if (activity.binding.siKeep.isChecked) {
            activity.expenseDao().updateCodes(name, header.keepId)
        }
    }.run { activity.reload() }
}
