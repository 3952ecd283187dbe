/*
 * Handles the result of a Retrofit rate request made for a CurrencyActivity. A successful
 * response's body is mapped by InvoiceMapper.toCurrencyRates and handed to
 * CurrencyActivity.onRatesLoaded, while an HTTP error status or a failed call only shows a message
 * ending with the activity's s_download_later string.
 */
package app.ui.handlers;

import app.network.api.InvoiceMapper;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.data.network.ApiRterVo;
import io.jalnevik.moneyio.ui.CurrencyActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CurrencyRateCallback implements Callback<ApiRterVo> {
    public final CurrencyActivity activity;

    public CurrencyRateCallback(CurrencyActivity cyActivity) {
        this.activity = cyActivity;
    }

    @Override
    public void onResponse(Call<ApiRterVo> call, Response<ApiRterVo> response) {
        if (response.isSuccessful()) {
            ApiRterVo vo = response.body();
            // A missing body becomes an empty ApiRterVo, so the mapping below always gets an
            // object.
            if (vo == null)
                vo = new ApiRterVo();
            ApiRterVo data = vo;

            // An empty result adds a warning with the status code and message, yet the rates are
            // still passed on below.
            if (data.isEmpty()) {
                CurrencyActivity.showMessage(this.activity,
                        new StringBuilder("RTER-empty. ").append(response.code())
                                .append(", ").append(response.message())
                                .append(' ').append(this.activity.getString(R.string.s_download_later))
                                .toString()
                );
            }

            CurrencyActivity.onRatesLoaded(this.activity, new InvoiceMapper()
                    .toCurrencyRates(data));
        } else {
            // A status outside 200 to 299, such as 404, shows "RTER-fail. 404, " followed by the
            // status message.
            CurrencyActivity.showMessage(this.activity,
                    new StringBuilder("RTER-fail. ").append(response.code())
                            .append(", ").append(response.message())
                            .append(' ').append(this.activity.getString(R.string.s_download_later))
                            .toString()
            );
        }
    }

    @Override
    public void onFailure(Call<ApiRterVo> call, Throwable throwable) {
        // No response exists here, so the throwable's message stands in for the status code.
        CurrencyActivity.showMessage(this.activity,
                new StringBuilder("RTER-fail. ").append(throwable.getMessage())
                        .append(' ').append(this.activity.getString(R.string.s_download_later))
                        .toString()
        );
    }
}
