/*
 * Turns an ApiIcVo reply into Note rows for InvoiceCarrierActivity. When response.a() holds and
 * the reply's code is 200, each carrier becomes a Note, and one more Note built from the card and
 * imp is put first. Any other outcome shows a message starting with "IC-" and ending with the
 * failure string. Method b reports a throwable the same way, but uses the timeout string when the
 * message is exactly "timeout".
 */
package app.ui.handlers

import app.db.model.Note
import app.format.Formatting
import e2.b
import e2.c0
import e2.d
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.network.ApiIcVo
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity

// Source: InvoiceCarrierActivity
class InvoiceCarrierCallback(private val activity: InvoiceCarrierActivity, private val imp: String) : d<ApiIcVo> {
    override fun a(call: b<ApiIcVo>, response: c0<ApiIcVo>) {
        if (response.a()) {
            // A null b falls back to a fresh ApiIcVo, so the code check below reads its defaults
            // instead of throwing.
            val vo: ApiIcVo = response.b ?: ApiIcVo()

            if (vo.code == 200) {
                val items = ArrayList<Note>()

                vo.carriers?.forEach {
                    // Card fields come from the reply and carrier fields from each entry. label
                    // keeps the reply's code and message, joined by ", ".
                    items.add(Note()
                        .apply {
                            name = vo.cardNo
                            owner = vo.hashSerial
                            code = it.carrierType
                            kind = it.carrierId2
                            note = it.carrierName
                            label = vo.code.toString() + ", " + vo.msg
                            region = App.userId
                            zone = "Y"
                        })
                }

                val prefix = Formatting.randomHex(1)
                // Upper-case hex of the barcode bytes; the prefix inside it is replaced by "H"
                val hex = imp.toByteArray().joinToString("") { "%02X".format(it) }
                // Index 0 places this row ahead of all carrier rows.
                items.add(0, Note().apply {
                    name = vo.cardNo
                    code = vo.cardType
                    kind = vo.cardNo
                    note = "\u624b\u6a5f\u689d\u78bc"
                    // Every occurrence of prefix inside hex becomes "H", and prefix is then put in
                    // front. For example, if imp is "AB" then hex is "4142", and a prefix of "4"
                    // gives "4H1H2".
                    owner = prefix + hex.replace(prefix, "H")
                    label = vo.code.toString() + ", " + vo.msg
                    region = App.userId
                    zone = "Y"
                })

                InvoiceCarrierActivity.showCarriers(activity, items)
            } else {
                InvoiceCarrierActivity.showMessage(activity, "IC-${vo.code}, ${vo.msg} ${activity.getString(R.string.a_invoice_carrier_fail)}")
            }
        } else {
            // b may be null here, in which case the message shows "null" for both code and msg.
            InvoiceCarrierActivity.showMessage(activity, "IC-${response.b?.code}, ${response.b?.msg} ${activity.getString(R.string.a_invoice_carrier_fail)}")
        }
    }

    override fun b(call: b<ApiIcVo>, t: Throwable) {
        // A null message is not "timeout", so it yields "IC-null" followed by the failure text.
        InvoiceCarrierActivity.showMessage(activity, if (t.message == "timeout") "IC-${activity.getString(R.string.a_invoice_carrier_timeout)}" else "IC-${t.message} ${activity.getString(R.string.a_invoice_carrier_fail)}")
    }
}
