/*
 * Receives the result of an invoice lookup for one barcode and either saves the invoice or reports
 * an error on InvoiceManualActivity. A successful response with code 200 is mapped by
 * InvoiceMapper into a Ticket and its lines. The ticket is saved only when its date is positive,
 * its state equals the s_state_ok text and it has at least one line. Every error message starts
 * with "BC-" and goes through showErrorMessage.
 */
package app.ui.handlers;

import app.network.api.InvoiceMapper;
import app.db.model.Meter;
import app.db.model.Ticket;
import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.data.network.ApiIiVo;
import io.jalnevik.moneyio.ui.InvoiceManualActivity;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class InvoiceManualCallback implements Callback<ApiIiVo> {
   public final InvoiceManualActivity activity;
   
   public final String barcode;
   
   @Override
   public void onFailure(Call<ApiIiVo> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
      InvoiceManualActivity invoiceManualActivity = this.activity;
      String message;
      // A throwable whose message is exactly "timeout" gets the dedicated timeout text; any other
      // message, including null, is shown followed by the generic failure text.
      if (Intrinsics.areEqual(t.getMessage(), "timeout")) {
         StringBuilder stringBuilder1 = new StringBuilder("BC-");
         stringBuilder1.append(this.activity.getString(R.string.a_invoice_carrier_timeout));
         message = stringBuilder1.toString();
      } else {
         StringBuilder stringBuilder = new StringBuilder("BC-");
         stringBuilder.append(t.getMessage());
         stringBuilder.append(' ');
         stringBuilder.append(this.activity.getString(R.string.a_invoice_carrier_fail));
         message = stringBuilder.toString();
      } 
      InvoiceManualActivity.showErrorMessage(invoiceManualActivity, message);
   }
   
   @Override
   public void onResponse(Call<ApiIiVo> call, Response<ApiIiVo> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      InvoiceManualActivity invoiceManualActivity1;
      StringBuilder stringBuilder;
      if (response.isSuccessful()) {
         ApiIiVo apiIiVo = response.body();
         // A successful response with no body is treated as an empty ApiIiVo, so its getCode()
         // decides which path follows.
         if (apiIiVo == null)
            apiIiVo = new ApiIiVo(); 
         Intrinsics.checkNotNullExpressionValue(apiIiVo, "response.body() ?: ApiIiVo()");
         if (apiIiVo.getCode() == 200) {
            InvoiceMapper invoiceMapper = new InvoiceMapper();
            Ticket ticket = invoiceMapper.toInvoice(apiIiVo);
            String str1;
            if (ticket.date > 0 && Intrinsics.areEqual(ticket.state, this.activity.getString(R.string.s_state_ok))) {
               List<Meter> list = invoiceMapper.toInvoiceLines(apiIiVo);
               // The cast requires toInvoiceLines to return an ArrayList; any other List type
               // throws ClassCastException.
               if (!((ArrayList)list).isEmpty()) {
                  ticket.encrypt = this.barcode;
                  ticket.api = "barcode";
                  ArrayList<Double> arrayList = new ArrayList<>(z1.d.b.b.c0.d.m(list, 10));
                  Iterator<Meter> iterator = list.iterator();
                  while (iterator.hasNext()) 
                     arrayList.add(Double.valueOf(iterator.next().mid));
                  ticket.amount = a2.l.g.p(arrayList);
                  ticket.localRate = 1.0D;
                  // One line gives "CS" and two or more give "CM"; an empty list never gets here
                  // because it was turned away above.
                  ticket.split = (list.size() <= 1) ? "CS" : "CM";
                  InvoiceManualActivity.saveInvoice(this.activity, ticket, list);
                  return;
               } 
               StringBuilder stringBuilder1 = new StringBuilder("BC-");
               stringBuilder1.append(this.activity.getString(R.string.s_input_ym_no_random));
               str1 = stringBuilder1.toString();
            } else {
               StringBuilder stringBuilder1 = new StringBuilder("BC-");
               stringBuilder1.append(this.activity.getString(R.string.s_input_ym_no));
               str1 = stringBuilder1.toString();
            } 
            // Both rejection cases show their message, then the s_manual_prompt_3 prompt with the
            // value 3000, and return without saving.
            InvoiceManualActivity.showErrorMessage(this.activity, str1);
            InvoiceManualActivity.showPrompt(this.activity, R.string.s_manual_prompt_3, 3000L);
            return;
         } 
         invoiceManualActivity1 = this.activity;
         stringBuilder = new StringBuilder("BC-");
         // Example: a body with code 404 and message "not found" yields "BC-404, not found "
         // followed by the failure text.
         stringBuilder.append(apiIiVo.getCode());
         stringBuilder.append(", ");
         stringBuilder.append(apiIiVo.getMsg());
      } else {
         invoiceManualActivity1 = this.activity;
         stringBuilder = new StringBuilder("BC-");
         // Retrofit gives a null body for unsuccessful responses, so this branch normally shows
         // "BC-null, null" before the failure text.
         ApiIiVo apiIiVo = response.body();
         stringBuilder.append(apiIiVo != null ? Integer.valueOf(apiIiVo.getCode()) : null);
         stringBuilder.append(", ");
         ApiIiVo body = response.body();
         stringBuilder.append(body != null ? body.getMsg() : null);
      } 
      stringBuilder.append(' ');
      stringBuilder.append(this.activity.getString(R.string.a_invoice_carrier_fail));
      InvoiceManualActivity.showErrorMessage(invoiceManualActivity1, stringBuilder.toString());
   }
   
   public InvoiceManualCallback(InvoiceManualActivity activity, String barcode) {
      this.activity = activity;
      this.barcode = barcode;
   }
}
