/*
 * Handles the result of a rate request for TransferEditorActivity: a successful response whose
 * body is not empty is mapped by InvoiceMapper.toCurrencyRates and passed to applyRates. Every
 * other outcome, whether a network failure, an unsuccessful status or an empty body, ends in
 * showRateError.
 */
package app.ui.handlers;

import app.network.api.InvoiceMapper;
import io.jalnevik.moneyio.data.network.ApiRterVo;
import io.jalnevik.moneyio.ui.TransferEditorActivity;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TransferRateCallback implements Callback<ApiRterVo> {
   public final TransferEditorActivity activity;
   
   @Override
   public void onFailure(Call<ApiRterVo> call, Throwable t) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(t, "t");
      TransferEditorActivity.showRateError(this.activity);
   }
   
   @Override
   public void onResponse(Call<ApiRterVo> call, Response<ApiRterVo> response) {
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(response, "response");
      if (response.isSuccessful()) {
         ApiRterVo apiRterVo = response.body();
         // A missing body is replaced by a new ApiRterVo, so it reaches applyRates only if that
         // object's isEmpty() returns false.
         if (apiRterVo == null)
            apiRterVo = new ApiRterVo(); 
         Intrinsics.checkNotNullExpressionValue(apiRterVo, "response.body() ?: ApiRterVo()");
         if (!apiRterVo.isEmpty()) {
            TransferEditorActivity.applyRates(this.activity, (new InvoiceMapper()).toCurrencyRates(apiRterVo));
            return;
         } 
      } 
      TransferEditorActivity.showRateError(this.activity);
   }
   
   public TransferRateCallback(TransferEditorActivity activity) {
      this.activity = activity;
   }
}
