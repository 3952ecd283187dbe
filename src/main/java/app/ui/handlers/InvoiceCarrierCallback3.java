/*
 * Handles the reply to an invoice carrier request for a ScanInvoiceActivity. Method a turns a
 * usable body into a Ticket with its Meter lines and opens it through showInvoice; every other
 * outcome, in a or b, ends in an "RII-" error message on the activity. The schedule supplies the
 * ticket's id and amount, and item is passed through unchanged.
 */
package app.ui.handlers;

import app.account.model.ScanInvoiceItemVo;
import app.account.model.ScheduleRecord;
import app.db.model.Meter;
import app.db.model.Ticket;
import app.network.api.InvoiceMapper;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.data.network.ApiIiVo;
import io.jalnevik.moneyio.ui.ScanInvoiceActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 发票载具API回调服务
 * Invoice Carrier API Callback Service
 */
public final class InvoiceCarrierCallback3 implements e2.d<ApiIiVo> {
    public final ScanInvoiceActivity activity;
    public final ScheduleRecord schedule;
    public final ScanInvoiceItemVo item;

    public InvoiceCarrierCallback3(ScanInvoiceActivity activity, ScheduleRecord schedule, ScanInvoiceItemVo item) {
        this.activity = activity;
        this.schedule = schedule;
        this.item = item;
    }

    @Override
    public void a(e2.b<ApiIiVo> call, e2.c0<ApiIiVo> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        String timeout;

        if (response.a()) {
            ApiIiVo apiInvoice = response.b;
            // A missing body becomes a fresh ApiIiVo, so the code check below reads an object
            // instead of a null.
            if (apiInvoice == null) {
                apiInvoice = new ApiIiVo();
            }
            Intrinsics.checkNotNullExpressionValue(apiInvoice, "response.body() ?: ApiIiVo()");
            if (apiInvoice.getCode() == 200) {
                InvoiceMapper mapper = new InvoiceMapper();
                Ticket transSheet = mapper.toInvoice(apiInvoice);
                // A ticket with a date of zero or less, or a state text other than the s_state_ok
                // string resource, is rejected as not uploaded.
                if (transSheet.date <= 0 || !Intrinsics.areEqual(transSheet.state, activity.getString(R.string.s_state_ok))) {
                    activity.showErrorMessage(
                            "RII-" + activity.getString(R.string.s_api_not_upload));
                } else {
                    List<Meter> lines = mapper.toInvoiceLines(apiInvoice);
                    if (!lines.isEmpty()) {
                        // Id and amount come from the schedule, not from the mapped invoice, and
                        // the local rate is fixed at 1.0.
                        transSheet.id = schedule.id;
                        transSheet.amount = schedule.amount;
                        transSheet.localRate = 1.0d;
                        // lines is non-empty here, so exactly one line gives "CS" and two or more
                        // give "CM".
                        transSheet.split = (lines.size() <= 1) ? "CS" : "CM";
                        transSheet.api = apiInvoice.getCode() + ", " + apiInvoice.getMsg();
                        ScanInvoiceActivity.showInvoice(activity, transSheet, lines, item);
                        return;
                    } else {
                        activity.showErrorMessage(
                                "RII-" + activity.getString(R.string.s_api_no_item));
                    }
                }
            } else {
                // Example: code 500 with message "err" gives "RII-$500, err" followed by the
                // carrier-fail text.
                timeout = "RII-$" + apiInvoice.getCode() + ", " + apiInvoice.getMsg();
                activity.showErrorMessage( timeout + ' ' + activity.getString(R.string.a_invoice_carrier_fail));
            }
        } else {
            // The body is read with null guards here, so a missing body shows as "null, null".
            timeout = "RII-$"
                    + (response.b != null ? response.b.getCode() : null) + ", "
                    + (response.b != null ? response.b.getMsg() : null);
            activity.showErrorMessage( timeout + ' ' + activity.getString(R.string.a_invoice_carrier_fail));
        }
    }

    @Override
    public void b(e2.b<ApiIiVo> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Only a message exactly equal to "timeout" gets the timeout text; any other failure,
        // including a null message, shows that message with the fail text.
        if (Intrinsics.areEqual(t.getMessage(), "timeout")) {
            activity.showErrorMessage( "RII-" + activity.getString(R.string.a_invoice_carrier_timeout));
        } else {
            activity.showErrorMessage( "RII-" + t.getMessage() + ' ' + activity.getString(R.string.a_invoice_carrier_fail));
        }
    }
}
