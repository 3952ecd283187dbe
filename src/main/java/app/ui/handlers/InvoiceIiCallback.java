/*
 * Turns one Retrofit reply for an invoice's item lines into Meter rows for that Ticket. With a
 * successful reply and code 200, each detail becomes a Meter, and handleInvoiceItems receives the
 * invoice and the list. Every outcome then removes the invoice from the activity's pendingDetails.
 * Errors are reported with an "II-" prefix, and only once pendingHeaders and pendingDetails are
 * both empty, so only the last outstanding header or item request shows a message.
 */
package app.ui.handlers;

import app.db.model.Meter;
import app.db.model.Ticket;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.data.network.ApiIcIiDetailVo;
import io.jalnevik.moneyio.data.network.ApiIcIiVo;
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Handles the item reply for one invoice. The invoice's number, as text, is its key in
 * pendingDetails.
 */
public final class InvoiceIiCallback implements Callback<ApiIcIiVo> {

	public final InvoiceCarrierActivity activity;
	public final Ticket invoice;

	@Override
	public void onResponse(Call<ApiIcIiVo> call, Response<ApiIcIiVo> response) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(response, "response");
		if (response.isSuccessful()) {
			ApiIcIiVo body = response.body();
			if (body == null) {
				body = new ApiIcIiVo();
			}
			Intrinsics.checkNotNullExpressionValue(body, "response.body() ?: ApiIcIiVo()");
			if (body.getCode() == 200) {
				Intrinsics.checkNotNullParameter(body, "iiVo");
				ArrayList<Meter> list = new ArrayList<>();
				Iterable<ApiIcIiDetailVo> details = body.getDetails();
				if (details != null) {
					for (ApiIcIiDetailVo vo : details) {
						// Field mapping: rowNum to count, description to name, unitPrice to low,
						// quantity to high, amount to mid.
						Meter item = new Meter();
						item.count = vo.getRowNum();
						item.name = vo.getDescription();
						item.low = vo.getUnitPrice();
						item.high = vo.getQuantity();
						item.mid = vo.getAmount();
						list.add(item);
					}
				}
				InvoiceCarrierActivity.handleInvoiceItems(this.activity, this.invoice, list);
				// Removal comes after handleInvoiceItems, so during that call this invoice still
				// counts as pending; no message is shown on this path, even if both collections
				// are now empty.
				this.activity.pendingDetails.remove(String.valueOf(this.invoice.number));
				return;
			}
			this.activity.pendingDetails.remove(String.valueOf(this.invoice.number));
			if (this.activity.pendingHeaders.isEmpty() && this.activity.pendingDetails.isEmpty()) {
				StringBuilder builder = new StringBuilder("II-");
				builder.append(body.getCode());
				builder.append(", ");
				builder.append(body.getMsg());
				builder.append(' ');
				builder.append(this.activity.getString(R.string.a_invoice_carrier_fail));
				InvoiceCarrierActivity.showMessage(this.activity, builder.toString());
				return;
			}
			return;
		}
		this.activity.pendingDetails.remove(String.valueOf(this.invoice.number));
		// Retrofit gives a non-2xx reply a null body, so the code and message normally print as
		// "null", as in "II-null, null " followed by the fail text.
		if (this.activity.pendingHeaders.isEmpty() && this.activity.pendingDetails.isEmpty()) {
			StringBuilder builder = new StringBuilder("II-");
			ApiIcIiVo body2 = response.body();
			builder.append(body2 != null ? Integer.valueOf(body2.getCode()) : null);
			builder.append(", ");
			ApiIcIiVo body3 = response.body();
			builder.append(body3 != null ? body3.getMsg() : null);
			builder.append(' ');
			builder.append(this.activity.getString(R.string.a_invoice_carrier_fail));
			InvoiceCarrierActivity.showMessage(this.activity, builder.toString());
		}
	}

	@Override
	public void onFailure(Call<ApiIcIiVo> call, Throwable t) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(t, "t");
		this.activity.pendingDetails.remove(String.valueOf(this.invoice.number));
		if (!this.activity.pendingHeaders.isEmpty() || !this.activity.pendingDetails.isEmpty()) {
			return;
		}
		// Same text rule as for headers: a message of exactly "timeout" gets the timeout string,
		// and anything else gets the message followed by the fail string.
		InvoiceCarrierActivity.showMessage(this.activity, Intrinsics.areEqual(t.getMessage(), "timeout") ? new StringBuilder("II-").append(this.activity.getString(R.string.a_invoice_carrier_timeout)).toString() : new StringBuilder("II-").append(t.getMessage()).append(' ').append(this.activity.getString(R.string.a_invoice_carrier_fail)).toString());
	}

	public InvoiceIiCallback(InvoiceCarrierActivity invoiceCarrierActivity, Ticket ticket) {
		this.activity = invoiceCarrierActivity;
		this.invoice = ticket;
	}
}
