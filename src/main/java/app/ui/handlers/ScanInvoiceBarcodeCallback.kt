/*
 * Collects invoice codes from repeated scan detections into the activity's qrCodes, qrCodesBig5
 * and barcodeParts arrays, which keep their contents across calls. Each call posts
 * startedRunnable. It then either posts failedRunnable and returns when enough slots are filled,
 * or classifies every detected value and stores it. Codes of unknown shape are counted, and after
 * enough repeats they are used to complete the slots.
 */
package app.ui.handlers

import android.os.Handler
import io.jalnevik.moneyio.ui.ScanInvoiceActivity
import java.nio.charset.Charset
import java.util.regex.Matcher
import java.util.regex.Pattern

class ScanInvoiceBarcodeCallback(
    private val activity: ScanInvoiceActivity,
    private val handler: Handler,
    private val startedRunnable: Runnable,
    private val failedRunnable: Runnable
) : z1.d.b.a.o.b.b_2<z1.d.b.a.o.d.a> {

    override fun a() {
    }

    override fun b(detections: z1.d.b.a.o.b.a<z1.d.b.a.o.d.a>) {
        val ready = activity.isScanReady()
        handler.post(startedRunnable)
        // Returns early when both QR slots hold text, when barcode parts 1 and 2 are filled and
        // the activity is ready, or when QR slot 0 is filled and the activity is ready.
        if (activity.qrCodes[0].length > 0 && activity.qrCodes[1].length > 0
            || activity.barcodeParts[1].length > 0 && activity.barcodeParts[2].length > 0 && ready
            || activity.qrCodes[0].length > 0 && ready
        ) {
            handler.post(failedRunnable)
            return
        }
        val barcodes = detections.a!!
        if (barcodes.size() > 0) {
            for (i in 0 until barcodes.size()) {
                val valueUtf8 = barcodes.valueAt(i).h
                val colonIndex = valueUtf8.indexOf(":")
                // 0: ':' at index 69..78 and two leading non-digits, 1: starts with "**",
                // 2: 19 characters with five leading digits, -1: anything else
                val type: Int
                // Removing digits from the first two characters leaves length 2 only when neither
                // is a digit: 'AB…' passes, 'A1…' does not.
                type = if (colonIndex in 69..78 &&
                    Pattern.compile("[0123456789]").matcher(valueUtf8.take(2)).replaceAll("").length == 2
                ) {
                    0
                } else {
                    val starIndex = valueUtf8.indexOf("**")
                    if (starIndex in 0..1) 1 else {
                        if (valueUtf8.length == 19) {
                            val matcher2: Matcher = Pattern.compile("[0123456789]").matcher(valueUtf8.take(5))
                            if (matcher2.replaceAll("").isEmpty()) 2 else -1
                        } else {
                            -1
                        }
                    }
                }
                // Only types -1 and 2 take this branch; types 0 and 1 go to the else branch, where
                // they index slot 0 or 1 of the QR arrays.
                if (type < 0 || 1 < type) {
                    if (type == 2) {
                        activity.barcodeParts[0] = valueUtf8
                        val j = activity.barcodeReadCount + 1
                        activity.barcodeReadCount = j
                        if (j > 10) {
                            // Cuts 0..4, 5..14 and 15..18 (5, 10 and 4 characters); parts 2 and 1
                            // must be cut before slot 0 is shortened to five characters, or
                            // substring(15, 19) would throw.
                            activity.barcodeParts[2] = activity.barcodeParts[0].substring(15, 19)
                            activity.barcodeParts[1] = activity.barcodeParts[0].substring(5, 15)
                            activity.barcodeParts[0] = activity.barcodeParts[0].substring(0, 5)
                        }
                    }
                } else {
                    val unicodeBarcode = valueUtf8.replace("\uFEFF", "")
                    // Strips the byte order mark and both ordinary and ideographic spaces.
                    val pattern: Pattern = Pattern.compile("[ 　]")
                    val replaceAll =
                        pattern.matcher(unicodeBarcode).replaceAll("")
                    activity.qrCodes[type] = replaceAll
                    // The same detection is decoded again from its bytes as Big5, cleaned the same
                    // way and stored under the same type index.
                    val big5 = barcodes.valueAt(i).u
                    val big5Barcode = String(big5, Charset.forName("big5"))
                        .replace("\uFEFF", "")
                    val pattern2: Pattern = Pattern.compile("[ 　]")
                    val replaceAll2 =
                        pattern2.matcher(big5Barcode).replaceAll("")
                    activity.qrCodesBig5[type] = replaceAll2
                }
                if (type < 0) {
                    if (activity.unknownCodes.contains(valueUtf8)) {
                        val k = activity.unknownRepeatCount + 1
                        activity.unknownRepeatCount = k
                    } else {
                        activity.unknownCodes.add(valueUtf8)
                    }
                    // The count grows only on repeats, so a code seen five times adds 4 and passes
                    // the > 3 test. With QR slot 0 filled, slot 1 gets "**". Past 6 repeats, a
                    // 19-character barcode in slot 0 is split as above, and the length check keeps
                    // an already split slot from being cut again.
                    if (activity.unknownRepeatCount > 3 && activity.qrCodes[0].isNotEmpty()) {
                        activity.qrCodes[1] = "**"
                        activity.qrCodesBig5[1] = "**"
                    } else if (activity.unknownRepeatCount > 6 && activity.barcodeParts[0].length >= 19) {
                        activity.barcodeParts[2] = activity.barcodeParts[0].substring(15, 19)
                        activity.barcodeParts[1] = activity.barcodeParts[0].substring(5, 15)
                        activity.barcodeParts[0] = activity.barcodeParts[0].substring(0, 5)
                    }
                }
            }
        }
    }
}
