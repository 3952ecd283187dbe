/*
 * Handles clicks on the invoice carrier screen by kind. Kind 0 opens a web page, kind 2 runs the
 * carrier query, kind 3 hides the wait layout and kind 4 clears the carrier. Kind 1 binds a
 * carrier: it validates both input fields, shows a wait message, builds an API object against
 * App.baseUrl, signs a query string with HMAC-SHA256 keyed by App.apiKey, encodes the MAC as ASCII
 * text, and calls InvoiceApi.bindCarrier with an InvoiceCarrierCallback that also receives the
 * password.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import app.ui.handlers.InvoiceCarrierCallback
import app.network.api.InvoiceApi
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class InvoiceCarrierClickListener(private val kind: Int, private val target: Any) :
  View.OnClickListener {
  override fun onClick(view: View?) {
    when (kind) {
      0 ->
        with(target as InvoiceCarrierActivity) {
          val intent = Intent(Intent.ACTION_VIEW)
          intent.data = Uri.parse("https://www.einvoice.nat.gov.tw/APCONSUMER/BTC501W/")
          startActivity(intent)
        }
      1 ->
        with(target as InvoiceCarrierActivity) {
          // Each early return happens before showWait, so a failed check shows only its status
          // text.
          if (!isNetworkConnected()) {
            val status = getString(R.string.s_internet_not_open)
            InvoiceCarrierActivity.showMessage(this, status)
            return
          }
          // The carrier number is checked before the password, and only the first failing check is
          // reported.
          if (InvoiceCarrierActivity.getBinding(this).icNode.text.isNullOrEmpty()) {
            val status = getString(R.string.a_invoice_carrier_node_ng)
            InvoiceCarrierActivity.showMessage(this, status)
            return
          }
          if (InvoiceCarrierActivity.getBinding(this).icPassword.text.isNullOrEmpty()) {
            val status = getString(R.string.a_invoice_carrier_password_ng)
            InvoiceCarrierActivity.showMessage(this, status)
            return
          }
          showWait(getString(R.string.a_invoice_carrier_ic_wait))
          val builder = e2.d0.b()
          builder.a(App.baseUrl.toString())
          val factory = e2.i0.a.a.c()
          e2.h0.b(factory, "factory == null")
          builder.c.add(factory)
          val bfApi = builder.b()
          // Current epoch milliseconds plus 10, as a decimal string; this one value feeds the
          // serial, the signed text and the request, so they stay consistent.
          val timeStamp = (Calendar.getInstance(Locale.getDefault()).timeInMillis + 10).toString()
          val serial = z1.d.b.b.c0.d.y0(timeStamp, 10)
          val cardNo0 = binding.icNode.text.toString()
          val cardEncrypt0 = binding.icPassword.text.toString()
          // Keys appear in alphabetical order, and the signed text and the bindCarrier arguments
          // are built from the same locals, so a change to one side must be made in both.
          val hex = "action=qryCarrierAgg&appID=${App.appId}&cardEncrypt=$cardEncrypt0&cardNo=$cardNo0&cardType=3J0002&serial=$serial&timeStamp=$timeStamp&uuid=${App.deviceUuid}&version=1.0"
          val secretKey = SecretKeySpec(App.apiKey.toString().toByteArray(Charsets.UTF_8), "HmacSHA256")
          val mac = Mac.getInstance("HmacSHA256").apply { init(secretKey) }
          var signature: ByteArray? = mac.doFinal(hex.toByteArray(Charsets.UTF_8))
          // Base64-encode the HMAC without line breaks
          if (signature != null && signature.isNotEmpty()) {
            val codec: d2.a.a.a.a.b = d2.a.a.a.a.a(0, d2.a.a.a.a.a.j, false)
            val unitSize = codec.b
            // Ceiling division into units: if codec.b were 3 and codec.c were 4, a 32-byte
            // HMAC-SHA256 result would give (32 + 2) / 3 = 11 units and 44 bytes. The per-line
            // term below is added only when codec.d is positive.
            var encodedLength = ((signature.size + unitSize - 1) / unitSize).toLong() * codec.c
            val lineLength = codec.d
            if (lineLength > 0) {
              val lineLengthLong = lineLength.toLong()
              encodedLength = (lineLengthLong + encodedLength - 1L) / lineLengthLong * codec.e + encodedLength
            }
            // The length is kept as Long so a result beyond Int range is rejected before any array
            // is allocated.
            if (encodedLength > Int.MAX_VALUE) {
              throw IllegalArgumentException(
                "Input array too big, the output array would be bigger ($encodedLength) than the specified maximum size of 2147483647"
              )
            }
            val context = d2.a.a.a.a.b.a()
            // Both calls share one context, the second with length -1; output is read from the
            // context only after both.
            codec.a(signature, 0, signature.size, context)
            codec.a(signature, 0, -1, context)
            val available = context.c - context.d
            val encoded = ByteArray(available)
            // Copies the unread span of context.b starting at context.d, advances context.d, and
            // drops the buffer once reading reaches context.c.
            if (context.b != null) {
              System.arraycopy(context.b, context.d, encoded, 0, available)
              context.d += available
              if (context.d >= context.c) {
                context.b = null
              }
            }
            signature = encoded
          }
          // signString is null only when signature is null; an empty MAC skips encoding and gives
          // an empty string.
          val signString = signature?.let { String(it, StandardCharsets.US_ASCII) }
          val iApi = bfApi.b(InvoiceApi::class.java)
          iApi.bindCarrier(
            "1.0",
            serial,
            "qryCarrierAgg",
            "3J0002",
            cardNo0,
            cardEncrypt0,
            App.appId,
            timeStamp,
            App.deviceUuid,
            signString,
          ).F(InvoiceCarrierCallback(this, cardEncrypt0))
        }
      2 ->
        with(target as InvoiceCarrierActivity) {
          if (!isNetworkConnected()) {
            val status = getString(R.string.s_internet_not_open)
            InvoiceCarrierActivity.showMessage(this, status)
            return
          }
          // Kind 2 needs only the connectivity check before delegating to queryCarrier.
          InvoiceCarrierActivity.queryCarrier(this)
        }
      3 ->
        with(target as InvoiceCarrierActivity) {
          // A tap does nothing while waitGroup is visible; otherwise the wait layout is hidden.
          if (InvoiceCarrierActivity.getBinding(this).waitGroup.visibility != View.VISIBLE) {
            InvoiceCarrierActivity.getBinding(this).waitLayout.visibility = View.GONE
          }
        }
      4 ->
        with(target as InvoiceCarrierActivity) {
          InvoiceCarrierActivity.clearCarrier(this)
        }
      else -> throw IllegalStateException()
    }
  }
}
