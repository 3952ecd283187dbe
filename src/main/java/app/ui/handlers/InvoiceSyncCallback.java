/*
 * Handles the result of an invoice header request. When the body's code is 200 and the invoice is
 * accepted, it builds a Ticket from the response fields plus the record's id and amount and passes
 * it to ScanInvoiceActivity.onInvoiceLoaded. Any other result is reported through
 * activity.showErrorMessage with an "RIH-" prefix.
 */
package app.ui.handlers;

import app.db.model.Ticket;
import app.account.model.ScanInvoiceItemVo;
import app.account.model.ScheduleRecord;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.data.network.ApiIhVo;
import io.jalnevik.moneyio.ui.ScanInvoiceActivity;

import java.util.Objects;

/**
 * Network listener for RIH.
 */
public final class InvoiceSyncCallback implements e2.d<ApiIhVo> {
    /**
     * Fixed at construction: the activity supplies strings and shows errors, item gives the id and
     * amount, and listener and carrierCode pass unchanged to onInvoiceLoaded.
     */
    public final ScanInvoiceActivity activity;
    public final ScheduleRecord item;
    public final ScanInvoiceItemVo listener;
    public final String carrierCode;

    public InvoiceSyncCallback(ScanInvoiceActivity activity, ScheduleRecord item, ScanInvoiceItemVo listener, String carrierCode) {
        this.activity = activity;
        this.item = item;
        this.listener = listener;
        this.carrierCode = carrierCode;
    }

    /**
     * Invoked for a received HTTP response.
     *
     */
    @Override
    public void a(e2.b<ApiIhVo> call, e2.c0<ApiIhVo> response) {
        if (response.a()) {
            ApiIhVo ihVo = response.b;
            // A null body is replaced by an empty ApiIhVo, so the field reads below never
            // dereference null.
            if (ihVo == null) {
                ihVo = new ApiIhVo();
            }
            if (ihVo.getCode() == 200) {
                // copy the invoice header from the response
                Ticket ihLog = new Ticket();
                ihLog.number = ihVo.getInvNum();
                ihLog.month = ihVo.getInvPeriod();
                ihLog.date = ihVo.getInvDate();
                Object invoiceTime = ihVo.getInvoiceTime();
                // time arrives as "HH:mm:ss" and is stored as a number
                ihLog.time = Integer.parseInt(String.valueOf(invoiceTime == null ? Integer.valueOf(0) : invoiceTime)
                        .replace(":", ""));
                ihLog.retailId = ihVo.getSellerBan();
                ihLog.retailName = ihVo.getSellerName();
                ihLog.retailAddress = ihVo.getSellerAddress();
                ihLog.customerId = ihVo.getBuyerBan();
                ihLog.state = ihVo.getInvStatus();
                ihLog.currency = ihVo.getCurrency();
                ihLog.api = ihVo.getCode() + ", " + ihVo.getMsg();
                // The ticket is accepted only with a positive date and a status equal to the
                // localized s_state_ok string; otherwise the not-uploaded error is shown.
                if (ihLog.date > 0 && Objects.equals(ihLog.state, activity.getString(R.string.s_state_ok))) {
                    ihLog.id = item.id;
                    ihLog.amount = item.amount;
                    ihLog.localRate = 1D;
                    ihLog.split = "QC";
                    ScanInvoiceActivity.onInvoiceLoaded(activity, ihLog, listener, carrierCode);
                    // Returning here keeps the not-uploaded error below from also being shown.
                    return;
                }
                activity.showErrorMessage( "RIH-" + activity.getString(R.string.s_api_not_upload));
            } else {
                StringBuilder sb = new StringBuilder("");
                sb.append("RIH-" + ihVo.getCode() + ", " + ihVo.getMsg());
                sb.append(" " + activity.getString(R.string.a_invoice_carrier_fail));
                activity.showErrorMessage( sb.toString());
            }
        } else {
            StringBuilder sb = new StringBuilder("");
            // Without a body, both the code and the message print as "null", giving "RIH-null,
            // null" followed by the failure text.
            sb.append("RIH-" + (response.b != null ? Integer.valueOf(response.b.getCode()) : null) + ", " + (response.b != null ? response.b.getMsg() : null));
            sb.append(" " + activity.getString(R.string.a_invoice_carrier_fail));
            activity.showErrorMessage( sb.toString());
        }
    }

    /**
     * Invoked when a network exception occurred talking to the server.
     *
     */
    @Override
    public void b(e2.b<ApiIhVo> call, Throwable t) {
        // Only a message exactly equal to "timeout" gets the timeout text; any other failure,
        // including a null message, shows the message with the general failure text.
        if (Objects.equals(t.getMessage(), "timeout")) {
            activity.showErrorMessage( "RIH-" + activity.getString(R.string.a_invoice_carrier_timeout));
        } else {
            final StringBuilder sb = new StringBuilder("");
            sb.append("RIH-" + t.getMessage() + " " + activity.getString(R.string.a_invoice_carrier_fail));
            activity.showErrorMessage( sb.toString());
        }
    }
}
