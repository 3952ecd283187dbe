/*
 * Handles the result of a Retrofit call that returns ApiIiVo for a scanned invoice. A successful
 * response with code 200 is mapped by InvoiceMapper into a Ticket and its Meter lines. The ticket
 * is completed with a total and fixed fields, then handed to ScanInvoiceActivity.onInvoiceParsed.
 * Every other outcome ends in one showErrorMessage call with text prefixed BC-.
 */
package app.ui.handlers;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.data.network.ApiIiVo;
import io.jalnevik.moneyio.ui.ScanInvoiceActivity;

import app.db.model.Meter;
import app.db.model.Ticket;
import app.network.api.InvoiceMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InvoiceCarrierCallback2 implements Callback<ApiIiVo> {

    public final ScanInvoiceActivity activity;
    /**
     * Raw list supplied by the caller. Only index 2 is read, cast to String, so the list needs at
     * least three entries when a valid invoice arrives.
     */
    public final List items;

    public InvoiceCarrierCallback2(ScanInvoiceActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onResponse(Call<ApiIiVo> call, Response<ApiIiVo> response) {
        StringBuilder builder;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            ApiIiVo apiIiVo = response.body();
            // A missing body is replaced by an empty ApiIiVo, so the code check below decides the
            // path instead of a null dereference.
            if (apiIiVo == null) {
                apiIiVo = new ApiIiVo();
            }
            Intrinsics.checkNotNullExpressionValue(apiIiVo, "response.body() ?: ApiIiVo()");
            if (apiIiVo.getCode() == 200) {
                InvoiceMapper invoiceMapper = new InvoiceMapper();
                Ticket invoice = invoiceMapper.toInvoice(apiIiVo);
                int messageId;
                // An invoice is accepted only with a positive date and a state equal to the
                // localized s_state_ok string; otherwise the s_api_not_upload message is shown.
                if (invoice.date > 0 && Intrinsics.areEqual(invoice.state, this.activity.getString(R.string.s_state_ok))) {
                    List<Meter> invoiceLines = invoiceMapper.toInvoiceLines(apiIiVo);
                    if (!invoiceLines.isEmpty()) {
                        // The amount is the sum of each line's mid, the local rate is fixed at
                        // 1.0, and split is CM for more than one line, otherwise CS. For example,
                        // lines with mid 120.0 and 30.0 give amount 150.0 and split CM.
                        invoice.encrypt = (String) this.items.get(2);
                        invoice.api = "barcode";
                        Collection<Double> amounts = new ArrayList<>(z1.d.b.b.c0.d.m(invoiceLines, 10));
                        for (Meter meter : invoiceLines) {
                            amounts.add(meter.mid);
                        }
                        invoice.amount = CollectionsKt.sumOfDouble(amounts);
                        invoice.localRate = 1.0d;
                        invoice.split = invoiceLines.size() > 1 ? "CM" : "CS";
                        ScanInvoiceActivity.onInvoiceParsed(this.activity, invoice, invoiceLines);
                        return;
                    }
                    messageId = R.string.s_api_no_item;
                } else {
                    messageId = R.string.s_api_not_upload;
                }
                StringBuilder messageBuilder = new StringBuilder("BC-");
                messageBuilder.append(this.activity.getString(messageId));
                this.activity.showErrorMessage(messageBuilder.toString());
                return;
            }
            builder = new StringBuilder("BC-");
            builder.append(apiIiVo.getCode());
            builder.append(", ");
            builder.append(apiIiVo.getMsg());
        } else {
            // Retrofit leaves body() null for an unsuccessful HTTP response, so this branch
            // normally yields "BC-null, null" before the failure text.
            builder = new StringBuilder("BC-");
            ApiIiVo apiIiVo2 = response.body();
            builder.append(apiIiVo2 != null ? Integer.valueOf(apiIiVo2.getCode()) : null);
            builder.append(", ");
            ApiIiVo apiIiVo3 = response.body();
            builder.append(apiIiVo3 != null ? apiIiVo3.getMsg() : null);
        }
        builder.append(' ');
        builder.append(this.activity.getString(R.string.a_invoice_carrier_fail));
        this.activity.showErrorMessage(builder.toString());
    }

    @Override
    public void onFailure(Call<ApiIiVo> call, Throwable t) {
        String str;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Only a throwable whose message is exactly timeout gets the timeout text. Any other
        // failure, including one with a null message, shows the message followed by the generic
        // failure text.
        if (Intrinsics.areEqual(t.getMessage(), "timeout")) {
            StringBuilder builder = new StringBuilder("BC-");
            builder.append(this.activity.getString(R.string.a_invoice_carrier_timeout));
            str = builder.toString();
        } else {
            StringBuilder builder2 = new StringBuilder("BC-");
            builder2.append(t.getMessage());
            builder2.append(' ');
            builder2.append(this.activity.getString(R.string.a_invoice_carrier_fail));
            str = builder2.toString();
        }
        this.activity.showErrorMessage(str);
    }
}
