/*
 * Runnable that, after a scan wait, closes the loading dialog, clears the handler's pending work
 * and then processes the collected scan data once, guarded by the activity's isHandled flag.
 * Processing happens only when receivedBarcodes is empty. If both QR lists have text, it decodes a
 * Ticket from fixed-width fields and asks InvoiceApi for the detail, or shows an offline result.
 * If instead barcodeParts join to exactly 19 characters, it queries by barcode segments. Replies
 * go to ScanInvoiceCallback or InvoiceCarrierCallback2. In that branch, the scan layout and keep
 * group are then hidden.
 */
package app.ui.handlers;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;

import app.db.model.Ticket;
import app.network.api.InvoiceApi;
import app.ui.binding.DetailBinding;
import app.format.Formatting;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.base.App;
import io.jalnevik.moneyio.ui.ScanInvoiceActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharCategory;
import kotlin.text.CharDirectionality;
import kotlin.text.StringsKt;

public final class ScanInvoiceDelayedTask implements Runnable {
    public final Handler delayHandler;
    public final ScanInvoiceActivity scanActivity;

    public ScanInvoiceDelayedTask(ScanInvoiceActivity activity, Handler delayHandler) {
        this.scanActivity = activity;
        this.delayHandler = delayHandler;
    }

    @Override
    public final void run() {
        ScanInvoiceActivity.getLoading(this.scanActivity).dismiss();
        // A null token removes every pending callback and message on this handler, so no other
        // queued run of this task fires later.
        this.delayHandler.removeCallbacksAndMessages(null);
        ScanInvoiceActivity activity = this.scanActivity;
        // The flag is set before any work starts, so a second call returns at once and the QR or
        // barcode data is processed at most once.
        if (activity.isHandled) {
            return;
        }
        activity.isHandled = true;
        CharSequence receivedBarcodes = activity.receivedBarcodes;
        if (receivedBarcodes == null || receivedBarcodes.length() == 0) {
            // Element 0 must exist in both lists; an empty list would throw here rather than fall
            // through to the barcode branch.
            if (activity.qrCodes.get(0).length() > 0 && activity.qrCodesBig5.get(0).length() > 0) {
                List<String> barcodes1 = activity.qrCodes;
                List<String> barcodes2 = activity.qrCodesBig5;
                CharSequence charSequence = StringsKt.replace(
                        CollectionsKt.joinToString(barcodes1, "", "", "", -1, "...", null), "?", " ", false);
                List listOf = z1.d.b.b.c0.d.T(new String[]{"?", "\u00a2", "\u00a4"});
                // Switch to the second code list when the first holds these number or currency characters
                int i = 1;
                // The first matching character decides: i becomes 0, and the next iteration
                // breaks. Characters such as a superscript digit (OTHER_NUMBER with
                // EUROPEAN_NUMBER) or the cent sign (CURRENCY_SYMBOL with
                // EUROPEAN_NUMBER_TERMINATOR) match.
                for (int i2 = 0; i2 < charSequence.length(); i2++) {
                    char charAt = charSequence.charAt(i2);
                    if (i == 0) {
                        break;
                    }
                    CharCategory category = CharCategory.Companion.valueOf(Character.getType(charAt));
                    CharDirectionality directionality = CharDirectionality.Companion.valueOf(Character.getDirectionality(charAt));
                    String string = new StringBuilder().append(category).append(':').append(directionality).toString();
                    if (string.equals("OTHER_NUMBER:EUROPEAN_NUMBER")
                            || (string.equals("CURRENCY_SYMBOL:EUROPEAN_NUMBER_TERMINATOR")
                            && listOf.contains(String.valueOf(charAt)))) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                }
                if (i == 0) {
                    // The second list is joined without the "?" to space replacement used for the
                    // first.
                    charSequence = CollectionsKt.joinToString(barcodes2, "", "", "", -1, "...", null);
                }
                ArrayList<String> arrayList = new ArrayList<>();
                // The text is trimmed, split on "=:" and stripped of empty pieces. "AB=:CD=:"
                // yields [AB, CD]. The first piece is the invoice QR, and the whole list travels
                // on to the callback or result view.
                for (String part : StringsKt.split(StringsKt.trim(charSequence).toString(), new String[]{"=:"}, false, 0)) {
                    if (part.length() > 0) {
                        arrayList.add(part);
                    }
                }
                Ticket ticket;
                if (arrayList.size() > 0) {
                    String qrCode = arrayList.get(0);
                    if (qrCode.length() == 0) {
                        ticket = new Ticket();
                    } else {
                        // Fixed-width fields of the invoice QR code; the date carries a 1911-year offset
                        ticket = new Ticket();
                        // The QR text must be at least 53 characters long, or a substring call
                        // throws.
                        String buyerId = qrCode.substring(37, 45);
                        ticket.number = qrCode.substring(0, 10);
                        ticket.random = qrCode.substring(17, 21);
                        ticket.date = Integer.parseInt(qrCode.substring(10, 17)) + 19110000;
                        // The amount field is hexadecimal: "000003E8" parses to 1000.
                        ticket.amount = Long.parseLong(qrCode.substring(29, 37), 16);
                        ticket.customerId = Intrinsics.areEqual(buyerId, "00000000") ? null : buyerId;
                        ticket.retailId = qrCode.substring(45, 53);
                        ticket.encrypt = z1.d.b.b.c0.d.y0(qrCode.substring(53) + "=", 24);
                    }
                } else {
                    ticket = new Ticket();
                }
                if (activity.isNetworkAvailable()) {
                    e2.d0.b builder = new e2.d0.b();
                    builder.a(App.baseUrl);
                    builder.c.add(e2.i0.a.a.c());
                    // The request sends the ticket's number, formatted date, encrypt, retailId and
                    // random with fixed query constants, and ScanInvoiceCallback receives the
                    // reply with the ticket and the split pieces.
                    builder.b().b(InvoiceApi.class).getInvoiceDetail("0.5", "QRCode", ticket.number, "qryInvDetail", "V2",
                            Formatting.FormatUtils.globalYearMonthDay(ticket.date), ticket.encrypt, ticket.retailId, App.deviceUuid,
                            ticket.random, App.appId)
                            .F(new ScanInvoiceCallback(activity, ticket, arrayList));
                } else if (activity.qrCodes.get(0).length() > 0 && activity.qrCodes.get(1).length() > 0) {
                    // Offline, a locally decoded ticket is still shown if qrCodes has non-empty
                    // entries 0 and 1 (so it needs at least two). The not-connected text is placed
                    // in ticket.api.
                    ticket.api = activity.getString(R.string.s_internet_not_open);
                    activity.showInvoiceResult(ticket, arrayList);
                } else {
                    activity.showErrorMessage(activity.getString(R.string.s_internet_not_open));
                }
            } else if (CollectionsKt.joinToString(activity.barcodeParts, "", "", "", -1, "...", null).length() == 19) {
                if (activity.isNetworkAvailable()) {
                    List<String> segments = activity.barcodeParts;
                    e2.d0.b builder = new e2.d0.b();
                    builder.a(App.baseUrl);
                    builder.c.add(e2.i0.a.a.c());
                    builder.b().b(InvoiceApi.class).getInvoiceByTerm("0.5", "Barcode", segments.get(1), "qryInvDetail", "V2",
                            segments.get(0), App.deviceUuid, segments.get(2), App.appId)
                            .F(new InvoiceCarrierCallback2(activity, segments));
                } else {
                    activity.showErrorMessage(activity.getString(R.string.s_internet_not_open));
                }
            }
            DetailBinding binding = activity.binding;
            ViewGroup scanLayout = binding.scanLayout;
            // The scan views are hidden right after the request is dispatched, before any network
            // reply arrives.
            scanLayout.setVisibility(View.GONE);
            Group group = activity.binding.siKeepGroup;
            group.setVisibility(View.GONE);
        }
    }
}
