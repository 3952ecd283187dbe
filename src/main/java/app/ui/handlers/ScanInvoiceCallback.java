/*
 * Network callback for an invoice lookup. It either hands a mapped invoice with its lines to
 * ScanInvoiceActivity.onInvoiceParsed, or writes an explanation into the scanned invoice's api
 * text and shows the scanned invoice with its items. Every explanation starts with "II-", followed
 * by transport status values, the service code and message, a localized reason or the exception
 * message, depending on where the lookup stopped. Each call ends in exactly one of the two
 * activity calls.
 */
package app.ui.handlers;

import a2.p.c.Intrinsics;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.data.network.ApiIiVo;
import io.jalnevik.moneyio.ui.ScanInvoiceActivity;
import app.db.model.Meter;
import app.db.model.Ticket;
import app.network.api.InvoiceMapper;

import java.util.List;

public final class ScanInvoiceCallback implements e2.d<ApiIiVo> {
    public final ScanInvoiceActivity activity;
    /**
     * The scanned ticket: its api field receives the failure text, and its number, date and amount
     * overwrite the mapped invoice on success.
     */
    public final Ticket invoice;
    /**
     * Passed back unchanged to showInvoiceResult on every failure path.
     */
    public final List items;

    public ScanInvoiceCallback(ScanInvoiceActivity scanInvoiceActivity, Ticket ticket, List list) {
        this.activity = scanInvoiceActivity;
        this.invoice = ticket;
        this.items = list;
    }

    @Override
    public void a(e2.b<ApiIiVo> call, e2.c0<ApiIiVo> response) {
        Intrinsics.e(call, "call");
        Intrinsics.e(response, "response");
        if (response.a()) {
            ApiIiVo apiIiVo = response.b;
            if (apiIiVo == null) {
                apiIiVo = new ApiIiVo();
            }
            Intrinsics.d(apiIiVo, "response.body() ?: ApiIiVo()");
            // Only service code 200 counts as a result; for example, code 500 with message m
            // becomes "II-500, m".
            if (apiIiVo.getCode() == 200) {
                InvoiceMapper invoiceMapper = new InvoiceMapper();
                Ticket invoice2 = invoiceMapper.toInvoice(apiIiVo);
                // The invoice must carry a date (the mapper sets no amount) and the state must equal
                // the localized OK text. Otherwise the lookup is reported as not uploaded.
                if (invoice2.date <= 0 || !Intrinsics.a(invoice2.state, this.activity.getString(R.string.s_state_ok))) {
                    StringBuilder F = new StringBuilder("II-");
                    F.append(this.activity.getString(R.string.s_api_not_upload));
                    this.invoice.api = F.toString();
                    this.activity.showInvoiceResult(this.invoice, this.items);
                    return;
                }
                List<Meter> invoiceLines = invoiceMapper.toInvoiceLines(apiIiVo);
                // An empty line list is reported with the s_api_no_item text instead of opening an
                // invoice with no lines.
                if (!invoiceLines.isEmpty()) {
                    Ticket ticket = this.invoice;
                    invoice2.number = ticket.number;
                    // The mapped date was needed only for the check above; the stored date comes
                    // from the scanned ticket.
                    invoice2.date = ticket.date;
                    invoice2.amount = ticket.amount;
                    invoice2.localRate = 1.0d;
                    // One line gives "CS" and two or more give "CM"; the empty case never reaches
                    // here.
                    invoice2.split = invoiceLines.size() <= 1 ? "CS" : "CM";
                    ScanInvoiceActivity.onInvoiceParsed(this.activity, invoice2, invoiceLines);
                    return;
                }
                StringBuilder F2 = new StringBuilder("II-");
                F2.append(this.activity.getString(R.string.s_api_no_item));
                this.invoice.api = F2.toString();
                this.activity.showInvoiceResult(this.invoice, this.items);
            } else {
                StringBuilder F3 = new StringBuilder("II-");
                F3.append(apiIiVo.getCode());
                F3.append(", ");
                F3.append(apiIiVo.getMsg());
                this.invoice.api = F3.toString();
                this.activity.showInvoiceResult(this.invoice, this.items);
            }
        } else {
            StringBuilder F4 = new StringBuilder("II-");
            // When the response check fails, the text uses two values from response.a instead of
            // the payload.
            F4.append(response.a.i);
            F4.append(", ");
            F4.append(response.a.j);
            this.invoice.api = F4.toString();
            this.activity.showInvoiceResult(this.invoice, this.items);
        }
    }

    @Override
    public void b(e2.b<ApiIiVo> call, Throwable t) {
        Intrinsics.e(call, "call");
        Intrinsics.e(t, "t");
        StringBuilder F = new StringBuilder("II-");
        // A throwable with no message yields "II-null", since StringBuilder appends the text null
        // for a null string.
        F.append(t.getMessage());
        this.invoice.api = F.toString();
        this.activity.showInvoiceResult(this.invoice, this.items);
    }
}
