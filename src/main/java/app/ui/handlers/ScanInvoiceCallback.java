package app.ui.handlers;

import a2.p.c.Intrinsics;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.data.network.ApiIiVo;
import io.jalnevik.moneyio.ui.ScanInvoiceActivity;
import app.db.model.Meter;
import app.db.model.Ticket;
import app.network.api.InvoiceMapper;

import java.util.List;

/**
 * Handles the invoice lookup. Every failure writes an "II-" message on the scanned ticket and
 * passes back that ticket and its original items.
 */
public final class ScanInvoiceCallback implements e2.d<ApiIiVo> {
    public final ScanInvoiceActivity activity;
    public final Ticket invoice;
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
                // A missing body becomes a default object, and its code then decides the branch.
                apiIiVo = new ApiIiVo(null, 0, null, null, 0, null, null, null, null, null, null, null, null, null, 16383, null);
            }
            Intrinsics.d(apiIiVo, "response.body() ?: ApiIiVo()");
            // Success is decided by the code inside the body, on top of the response succeeding.
            if (apiIiVo.getCode() == 200) {
                InvoiceMapper invoiceMapper = new InvoiceMapper();
                Ticket invoice2 = invoiceMapper.toInvoice(apiIiVo);
                // The amount must be positive and the state must equal the localized OK text.
                // Otherwise the lookup is reported as not uploaded.
                if (invoice2.amount <= 0 || !Intrinsics.a(invoice2.state, this.activity.getString(R.string.s_state_ok))) {
                    StringBuilder F = z1.a.b.a.a.F("II-");
                    F.append(this.activity.getString(R.string.s_api_not_upload));
                    this.invoice.message = F.toString();
                    ScanInvoiceActivity.accessOnInvoiceFailed(this.activity, this.invoice, this.items);
                    return;
                }
                List<Meter> invoiceLines = invoiceMapper.toInvoiceLines(apiIiVo);
                if (!invoiceLines.isEmpty()) {
                    Ticket ticket = this.invoice;
                    // Number, date and code come from the scanned ticket, not from the lookup. The
                    // rate is fixed at 1.0.
                    invoice2.number = ticket.number;
                    invoice2.date = ticket.date;
                    invoice2.code = ticket.code;
                    invoice2.rate = 1.0d;
                    // "CS" for a single line, "CM" for several. An empty line list never reaches
                    // here.
                    invoice2.itemMode = invoiceLines.size() <= 1 ? "CS" : "CM";
                    ScanInvoiceActivity.accessOnInvoiceLoaded(this.activity, invoice2, invoiceLines);
                    return;
                }
                StringBuilder F2 = z1.a.b.a.a.F("II-");
                F2.append(this.activity.getString(R.string.s_api_no_item));
                this.invoice.message = F2.toString();
                ScanInvoiceActivity.accessOnInvoiceFailed(this.activity, this.invoice, this.items);
            } else {
                StringBuilder F3 = z1.a.b.a.a.F("II-");
                F3.append(apiIiVo.getCode());
                F3.append(", ");
                F3.append(apiIiVo.getMsg());
                this.invoice.message = F3.toString();
                ScanInvoiceActivity.accessOnInvoiceFailed(this.activity, this.invoice, this.items);
            }
        } else {
            StringBuilder F4 = z1.a.b.a.a.F("II-");
            F4.append(response.a.i);
            F4.append(", ");
            F4.append(response.a.j);
            this.invoice.message = F4.toString();
            ScanInvoiceActivity.accessOnInvoiceFailed(this.activity, this.invoice, this.items);
        }
    }

    @Override
    public void b(e2.b<ApiIiVo> call, Throwable t) {
        Intrinsics.e(call, "call");
        Intrinsics.e(t, "t");
        StringBuilder F = z1.a.b.a.a.F("II-");
        // A null message is appended as the text "null".
        F.append(t.getMessage());
        this.invoice.message = F.toString();
        ScanInvoiceActivity.accessOnInvoiceFailed(this.activity, this.invoice, this.items);
    }
}
