/*
 * Turns one Retrofit reply for invoice headers into Ticket rows for InvoiceCarrierActivity. A
 * successful reply carrying code 200 is mapped detail by detail into Tickets, which go to
 * handleInvoices together with a value computed from seq's text. Any other outcome removes key
 * from the activity's pendingHeaders. A message is shown only once pendingHeaders and
 * pendingDetails are both empty, so only the last outstanding request reports. pendingDetails is
 * shared with InvoiceIiCallback, which follows the same rule with an "II-" prefix instead of
 * "IH-".
 */
package app.ui.handlers;

import app.db.model.Ticket;
import app.format.Formatting;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.data.network.ApiIcIhDetailDateVo;
import io.jalnevik.moneyio.data.network.ApiIcIhDetailVo;
import io.jalnevik.moneyio.data.network.ApiIcIhVo;
import io.jalnevik.moneyio.ui.InvoiceCarrierActivity;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class InvoiceIhCallback implements Callback<ApiIcIhVo> {

	public final InvoiceCarrierActivity activity;
	/**
	 * Entry this request holds in activity.pendingHeaders; it is removed on every path here except
	 * the code 200 one.
	 */
	public final String key;
	public final int seq;

	@Override
	public void onResponse(Call<ApiIcIhVo> call, Response<ApiIcIhVo> response) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(response, "response");
		if (response.isSuccessful()) {
			ApiIcIhVo body = response.body();
			// A successful reply may have no body; an empty ApiIcIhVo is used instead so getCode
			// can still be read.
			if (body == null) {
				body = new ApiIcIhVo();
			}
			Intrinsics.checkNotNullExpressionValue(body, "response.body() ?: ApiIcIhVo()");
			if (body.getCode() == 200) {
				Intrinsics.checkNotNullParameter(body, "icIhVo");
				ArrayList<Ticket> list = new ArrayList<>();
				Iterable<ApiIcIhDetailVo> details = body.getDetails();
				if (details != null) {
					ArrayList<Boolean> added = new ArrayList<>(z1.d.b.b.c0.d.m(details, 10));
					for (ApiIcIhDetailVo vo : details) {
						Ticket ticket = new Ticket();
						ticket.number = vo.getInvNum();
						ticket.month = vo.getInvPeriod();
						// A missing invDate becomes time 0, the epoch in the default zone; both
						// formatted texts go through Integer.parseInt, which throws
						// NumberFormatException on any non-digit text.
						Calendar instance = Calendar.getInstance(Locale.getDefault());
						Intrinsics.checkNotNullExpressionValue(instance, "c");
						ApiIcIhDetailDateVo invDate = vo.getInvDate();
						instance.setTimeInMillis(invDate != null ? invDate.getTime() : 0L);
						ticket.date = Integer.parseInt(Formatting.FormatUtils.formatCalendar(instance, "yyyyMMdd"));
						ticket.time = Integer.parseInt(Formatting.FormatUtils.formatCalendar(instance, "tm"));
						ticket.amount = vo.getAmount();
						ticket.currency = vo.getCurrency();
						ticket.retailName = vo.getSellerName();
						ticket.retailId = vo.getSellerBan();
						ticket.retailAddress = vo.getSellerAddress();
						ticket.customerId = vo.getBuyerBan();
						ticket.state = vo.getInvStatus();
						ticket.cardType = vo.getCardType();
						ticket.cardNo = vo.getCardNo();
						ticket.donate = vo.getDonateMark();
						// Every ticket is tagged with split "CC" and an api text holding the reply's
						// code and message, such as "200, " followed by msg.
						ticket.split = "CC";
						ticket.api = body.getCode() + ", " + body.getMsg();
						added.add(list.add(ticket));
					}
				}
				InvoiceCarrierActivity.handleInvoices(this.activity, list, z1.d.b.b.c0.d.y0(String.valueOf(this.seq), 6));
				return;
			}
			this.activity.pendingHeaders.remove(this.key);
			// Example: code 500 with msg "busy" shows "IH-500, busy " followed by the
			// a_invoice_carrier_fail text, but only if this was the last request outstanding in
			// both collections.
			if (this.activity.pendingHeaders.isEmpty() && this.activity.pendingDetails.isEmpty()) {
				StringBuilder builder = new StringBuilder("IH-");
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
		this.activity.pendingHeaders.remove(this.key);
		// Retrofit gives a non-2xx reply a null body, so here the code and message parts normally
		// read "null".
		if (this.activity.pendingHeaders.isEmpty() && this.activity.pendingDetails.isEmpty()) {
			StringBuilder builder = new StringBuilder("IH-");
			ApiIcIhVo body2 = response.body();
			builder.append(body2 != null ? Integer.valueOf(body2.getCode()) : null);
			builder.append(", ");
			ApiIcIhVo body3 = response.body();
			builder.append(body3 != null ? body3.getMsg() : null);
			builder.append(' ');
			builder.append(this.activity.getString(R.string.a_invoice_carrier_fail));
			InvoiceCarrierActivity.showMessage(this.activity, builder.toString());
		}
	}

	@Override
	public void onFailure(Call<ApiIcIhVo> call, Throwable t) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(t, "t");
		this.activity.pendingHeaders.remove(this.key);
		if (!this.activity.pendingHeaders.isEmpty() || !this.activity.pendingDetails.isEmpty()) {
			return;
		}
		// A failure whose message is exactly "timeout" shows "IH-" and the timeout text; any other
		// shows "IH-", the throwable's message, a space and the a_invoice_carrier_fail text.
		InvoiceCarrierActivity.showMessage(this.activity, Intrinsics.areEqual(t.getMessage(), "timeout") ? new StringBuilder("IH-").append(this.activity.getString(R.string.a_invoice_carrier_timeout)).toString() : new StringBuilder("IH-").append(t.getMessage()).append(' ').append(this.activity.getString(R.string.a_invoice_carrier_fail)).toString());
	}

	public InvoiceIhCallback(InvoiceCarrierActivity invoiceCarrierActivity, String str, int i) {
		this.activity = invoiceCarrierActivity;
		this.key = str;
		this.seq = i;
	}
}
