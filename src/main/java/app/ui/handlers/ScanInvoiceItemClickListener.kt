/*
 * Handles a tap on a scanned invoice line item. If the network is available, it finds the item's
 * invoice header and sends one of two InvoiceApi queries, chosen by the header's status code.
 * Statuses QN and QQ request invoice details using the verify code, seller id and random number.
 * Statuses QS, QM and QC request the invoice header and derive a product-name string that is
 * passed to the callback. Any other status sends no request.
 */
package app.ui.handlers

import android.view.View
import app.network.api.InvoiceApi
import app.account.model.ScanInvoiceItemVo
import app.format.Formatting
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.ui.ScanInvoiceActivity

/**
 * 點選發票明細項目後，依所屬發票的狀態碼向 API 查詢發票資料。
 */
class ScanInvoiceItemClickListener(private val activity: ScanInvoiceActivity) : z1.b.a.c.a.d.b {
    override fun a(adapter: z1.b.a.c.a.d<Any, z1.b.a.c.a.g>, view: View, position: Int) {
        if (!activity.isNetworkAvailable()) {
            activity.showMessage(R.string.s_internet_not_open)
            return
        }
        // The tapped row is assumed to be a ScanInvoiceItemVo.
        val item = adapter.data[position] as ScanInvoiceItemVo
        // first throws if no header in sihAdapter shares the item's invoiceKey.
        val sih = activity.sihAdapter.data.first { q -> q.invoiceKey == item.invoiceKey }
        activity.clearSiiWait(0)
        // 建立 API 服務
        val builder = e2.d0.b()
        builder.a(App.baseUrl)
        builder.c.add(e2.i0.a.a.c())
        val instance = builder.b().b(InvoiceApi::class.java)
        when {

            // The invoice date is formatted with globalYearMonthDay before being sent.
            // InvoiceCarrierCallback3 receives the header and the tapped item.
            listOf("QN", "QQ").contains(sih.statusCode) -> {
                activity.siiAdapter.s(activity.siiWaitView)
                activity.siiAdapter.t(ArrayList())
                instance.getInvoiceDetail(
                    "0.5", "QRCode", sih.invoiceNumber, "qryInvDetail", "V2", Formatting.globalYearMonthDay(sih.invoiceDate),
                    sih.verifyCode, sih.sellerId, App.deviceUuid, sih.randomNumber, App.appId,
                ).F(
                    InvoiceCarrierCallback3(
                        activity,
                        sih,
                        item
                    )
                )
            }

            listOf("QS", "QM", "QC").contains(sih.statusCode) -> {
                // Keeps only "II" rows that have a positive amount or itemFlag "N", then takes
                // their descriptions.
                val productNames = activity.siiAdapter.data
                    .filter { q -> q.rowType == "II" }
                    .filter { q -> q.amount > 0 || q.itemFlag == "N" }
                    .map { q -> q.description.toString() }

                // 取 "】" 之後的文字，排序後用第一個
                val sortOrder = productNames
                    .map { q -> q.substring(q.indexOf("】", 0) + 1) }
                    .sortedWith(ByLengthComparator())
                    .firstOrNull() ?: "".padEnd(5)

                activity.siiAdapter.s(activity.siiWaitView)
                activity.siiAdapter.t(ArrayList())
                // This header query sends no verify code or seller id. The derived sortOrder goes
                // to InvoiceSyncCallback.
                instance.getInvoice(
                    "0.5",
                    "QRCode",
                    sih.invoiceNumber,
                    "qryInvHeader",
                    "V2",
                    Formatting.globalYearMonthDay(sih.invoiceDate),
                    App.deviceUuid,
                    App.appId,
                ).F(
                    InvoiceSyncCallback(
                        activity, sih, item, sortOrder
                    )
                )
            }

        }
    }
}
