/*
 * Handles the result of a Retrofit call that returns ApiIpVo with invoice prize numbers. On a
 * successful response whose body code is 200, it copies every prize number and bonus amount into a
 * new InvoicePrize and passes it to InvoicePrizeActivity.onPrizeLoaded. All other outcomes build a
 * message from CalendarFactory.newBuilder("IP-") and pass it to InvoicePrizeActivity.showError.
 */
package app.ui.handlers;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.data.network.ApiIpVo;
import io.jalnevik.moneyio.ui.InvoicePrizeActivity;

import app.db.model.InvoicePrize;
import app.util.CalendarFactory;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InvoicePrizeCallback implements Callback<ApiIpVo> {

    public final InvoicePrizeActivity activity;

    public InvoicePrizeCallback(InvoicePrizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApiIpVo> call, Response<ApiIpVo> response) {
        String string;
        StringBuilder builder;
        InvoicePrizeActivity invoicePrizeActivity;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        int i = response.code();
        if (response.isSuccessful()) {
            ApiIpVo apiIpVo = response.body();
            // A null body becomes an empty ApiIpVo, so the code test below decides the path rather
            // than a null dereference.
            if (apiIpVo == null) {
                apiIpVo = new ApiIpVo();
            }
            Intrinsics.checkNotNullExpressionValue(apiIpVo, "response.body() ?: ApiIpVo()");
            if (apiIpVo.getCode() == 200) {
                InvoicePrizeActivity prizeActivity = this.activity;
                Intrinsics.checkNotNullParameter(apiIpVo, "ipVo");
                // Fields map one to one from the response: the super number, three special
                // numbers, nine first-prize numbers, six sixth-prize numbers, and eight bonus
                // amounts from the super tier down to the sixth.
                InvoicePrize prize = new InvoicePrize();
                prize.month = apiIpVo.getInvoYm();
                prize.superPrize = apiIpVo.getSuperPrizeNo();
                prize.special1 = apiIpVo.getSpcPrizeNo();
                prize.special2 = apiIpVo.getSpcPrizeNo2();
                prize.special3 = apiIpVo.getSpcPrizeNo3();
                prize.first1 = apiIpVo.getFirstPrizeNo1();
                prize.first2 = apiIpVo.getFirstPrizeNo2();
                prize.first3 = apiIpVo.getFirstPrizeNo3();
                prize.first4 = apiIpVo.getFirstPrizeNo4();
                prize.first5 = apiIpVo.getFirstPrizeNo5();
                prize.first6 = apiIpVo.getFirstPrizeNo6();
                prize.first7 = apiIpVo.getFirstPrizeNo7();
                prize.first8 = apiIpVo.getFirstPrizeNo8();
                prize.first9 = apiIpVo.getFirstPrizeNo9();
                prize.six1 = apiIpVo.getSixthPrizeNo1();
                prize.six2 = apiIpVo.getSixthPrizeNo2();
                prize.six3 = apiIpVo.getSixthPrizeNo3();
                prize.six4 = apiIpVo.getSixthPrizeNo4();
                prize.six5 = apiIpVo.getSixthPrizeNo5();
                prize.six6 = apiIpVo.getSixthPrizeNo6();
                prize.superBonus = apiIpVo.getSuperPrizeAmt();
                prize.specialBonus = apiIpVo.getSpcPrizeAmt();
                prize.firstBonus = apiIpVo.getFirstPrizeAmt();
                prize.secondBonus = apiIpVo.getSecondPrizeAmt();
                prize.thirdBonus = apiIpVo.getThirdPrizeAmt();
                prize.fourthBonus = apiIpVo.getFourthPrizeAmt();
                prize.fifthBonus = apiIpVo.getFifthPrizeAmt();
                prize.sixthBonus = apiIpVo.getSixthPrizeAmt();
                // api keeps the response code and message joined by a comma, so code 200 with
                // message m gives "200, m".
                prize.api = apiIpVo.getCode() + ", " + apiIpVo.getMsg();
                InvoicePrizeActivity.onPrizeLoaded(prizeActivity, prize);
                return;
            }
            // A 2xx response whose body code is not 200 reports that code and message, followed by
            // the shared carrier failure text.
            invoicePrizeActivity = this.activity;
            builder = CalendarFactory.newBuilder("IP-");
            builder.append(apiIpVo.getCode());
            builder.append(", ");
            builder.append(apiIpVo.getMsg());
        } else {
            // For a non-2xx response Retrofit leaves body() null, so both appends normally print
            // null.
            invoicePrizeActivity = this.activity;
            builder = CalendarFactory.newBuilder("IP-");
            ApiIpVo apiIpVo2 = response.body();
            builder.append(apiIpVo2 != null ? Integer.valueOf(apiIpVo2.getCode()) : null);
            builder.append(", ");
            ApiIpVo apiIpVo3 = response.body();
            builder.append(apiIpVo3 != null ? apiIpVo3.getMsg() : null);
        }
        builder.append(' ');
        builder.append(this.activity.getString(R.string.a_invoice_carrier_fail));
        string = builder.toString();
        InvoicePrizeActivity.showError(invoicePrizeActivity, string);
    }

    @Override
    public void onFailure(Call<ApiIpVo> call, Throwable t) {
        String string;
        StringBuilder builder;
        InvoicePrizeActivity invoicePrizeActivity;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // The timeout case uses its own prize-sync string. Every other failure reuses the
        // a_invoice_carrier_fail text after the throwable's message, which may print as null.
        if (Intrinsics.areEqual(t.getMessage(), "timeout")) {
            invoicePrizeActivity = this.activity;
            builder = CalendarFactory.newBuilder("IP-");
            builder.append(this.activity.getString(R.string.a_invoice_prize_sync_timeout));
        } else {
            invoicePrizeActivity = this.activity;
            builder = CalendarFactory.newBuilder("IP-");
            builder.append(t.getMessage());
            builder.append(' ');
            builder.append(this.activity.getString(R.string.a_invoice_carrier_fail));
        }
        string = builder.toString();
        InvoicePrizeActivity.showError(invoicePrizeActivity, string);
    }
}
