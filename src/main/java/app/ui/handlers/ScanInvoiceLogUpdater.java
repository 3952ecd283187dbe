/*
 * Runnable that refreshes two status lines on a ScanInvoiceActivity. scanNotice shows the scan
 * prompt when isNetworkAvailable is true and the open-wifi text otherwise, and scanLog gets a
 * five-character string of flags for the two qrCodes entries followed by the first three
 * barcodeParts entries. Because it sets view text, it has to run on the UI thread, as Android view
 * updates do.
 */
package app.ui.handlers;

import android.widget.TextView;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.ScanInvoiceActivity;

import app.ui.binding.DetailBinding;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ScanInvoiceLogUpdater implements Runnable {
    public final ScanInvoiceActivity activity;

    public ScanInvoiceLogUpdater(ScanInvoiceActivity scanInvoiceActivity) {
        this.activity = scanInvoiceActivity;
    }

    @Override
    public final void run() {
        // binding must be initialised before run; both reads of it throw
        // UninitializedPropertyAccessException otherwise.
        DetailBinding detailBinding = this.activity.binding;
        if (detailBinding != null) {
            TextView textView = detailBinding.scanNotice;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.scanNotice");
            // When connected is false the prompt switches to s_open_wifi; true keeps
            // s_scan_invoice_input.
            boolean connected = this.activity.isNetworkAvailable();
            int i = R.string.s_scan_invoice_input;
            if (!connected) {
                if (connected) {
                    throw new NoWhenBranchMatchedException();
                }
                i = R.string.s_open_wifi;
            }
            // getText returns the resource text with any styling kept, which setText then shows as
            // is.
            textView.setText(this.activity.getText(i));
            DetailBinding detailBinding2 = this.activity.binding;
            if (detailBinding2 != null) {
                TextView textView2 = detailBinding2.scanLog;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.scanLog");
                // The flags go one per field into a fresh builder on each run, so the log never
                // carries text from a previous call.
                StringBuilder sb = new StringBuilder();
                // each field is logged as "0" when empty and "1" when filled
                int i2 = ((CharSequence) this.activity.qrCodes.get(0)).length() == 0 ? 1 : 0;
                String str;
                if (i2 == 1) {
                    str = "0";
                } else if (i2 == 0) {
                    str = "1";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                StringBuilder append = sb.append(str);
                int i3 = ((CharSequence) this.activity.qrCodes.get(1)).length() == 0 ? 1 : 0;
                String str2;
                if (i3 == 1) {
                    str2 = "0";
                } else if (i3 == 0) {
                    str2 = "1";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                StringBuilder append2 = append.append(str2);
                // Barcode flags follow the two QR flags in index order.
                int i4 = ((CharSequence) this.activity.barcodeParts.get(0)).length() == 0 ? 1 : 0;
                String str3;
                if (i4 == 1) {
                    str3 = "0";
                } else if (i4 == 0) {
                    str3 = "1";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                StringBuilder append3 = append2.append(str3);
                int i5 = ((CharSequence) this.activity.barcodeParts.get(1)).length() == 0 ? 1 : 0;
                String str4;
                if (i5 == 1) {
                    str4 = "0";
                } else if (i5 == 0) {
                    str4 = "1";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                StringBuilder append4 = append3.append(str4);
                int i6 = ((CharSequence) this.activity.barcodeParts.get(2)).length() == 0 ? 1 : 0;
                String str5;
                if (i6 == 1) {
                    str5 = "0";
                } else if (i6 == 0) {
                    str5 = "1";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // Example: qrCodes "abc" and "" with barcodeParts "1", "2" and "" give "10110".
                textView2.setText(append4.append(str5).toString());
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
