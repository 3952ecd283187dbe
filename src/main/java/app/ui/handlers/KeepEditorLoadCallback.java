/*
 * Network callback for KeepEditorActivity's rates request; each call ends in exactly one of
 * accessOnRatesLoaded or accessOnRatesFailed on the activity.
 */
package app.ui.handlers;

import a2.p.c.Intrinsics;
import io.jalnevik.moneyio.data.network.ApiRterVo;
import io.jalnevik.moneyio.ui.KeepEditorActivity;
import app.network.api.InvoiceMapper;

public final class KeepEditorLoadCallback implements e2.d<ApiRterVo> {
    public final KeepEditorActivity activity;

    public KeepEditorLoadCallback(KeepEditorActivity keepEditorActivity) {
        this.activity = keepEditorActivity;
    }

    @Override
    public void a(e2.b<ApiRterVo> call, e2.c0<ApiRterVo> response) {
        Intrinsics.e(call, "call");
        Intrinsics.e(response, "response");
        if (response.a()) {
            ApiRterVo apiRterVo = response.b;
            // A null payload is swapped for a new ApiRterVo so that isEmpty can be called on it; a
            // response failing the check above, or an empty payload, falls through to the failure
            // report.
            if (apiRterVo == null) {
                apiRterVo = new ApiRterVo();
            }
            Intrinsics.d(apiRterVo, "response.body() ?: ApiRterVo()");
            if (!apiRterVo.isEmpty()) {
                // Only a non-empty payload is converted through InvoiceMapper.toCurrencyRates and
                // delivered.
                KeepEditorActivity.accessOnRatesLoaded(this.activity, new InvoiceMapper().toCurrencyRates(apiRterVo));
                return;
            }
        }
        KeepEditorActivity.accessOnRatesFailed(this.activity);
    }

    @Override
    public void b(e2.b<ApiRterVo> call, Throwable t) {
        Intrinsics.e(call, "call");
        Intrinsics.e(t, "t");
        // Transport errors are reported the same way as rejected or empty responses; the throwable
        // itself is not passed on.
        KeepEditorActivity.accessOnRatesFailed(this.activity);
    }
}
