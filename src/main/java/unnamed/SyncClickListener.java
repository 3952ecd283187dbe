/*
 * Handles taps in a KeepEditorActivity, each ignored while busy is true. Kinds 1 and 2 forward the
 * keys "CL" and "K" to pressKey. Kind 0 refreshes exchange rates: without a network it shows the
 * s_internet_not_open message and stops. Otherwise it shows the paWaiting progress bar and
 * paWaiting2 text, builds a client from the s_currency_rter resource and sends the rate request,
 * whose reply goes to a KeepEditorLoadCallback. Other kinds throw NullPointerException on click.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.binding.KeepEditorBinding;
import app.network.api.InvoiceApi;
import app.ui.handlers.KeepEditorLoadCallback;

import io.jalnevik.moneyio.R;
import io.jalnevik.moneyio.ui.KeepEditorActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SyncClickListener implements View.OnClickListener {
    /**
     * Picks the action in onClick: 0 rate refresh, 1 key "CL", 2 key "K".
     */
    public final int kind;
    public final Object activity;

    public SyncClickListener(int i, Object obj) {
        this.kind = i;
        this.activity = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                if (!((KeepEditorActivity) this.activity).busy) {
                    KeepEditorActivity.pressKey((KeepEditorActivity) this.activity, "CL");
                    return;
                }
                return;
            } else if (kind == 2) {
                if (!((KeepEditorActivity) this.activity).busy) {
                    KeepEditorActivity.pressKey((KeepEditorActivity) this.activity, "K");
                    return;
                }
                return;
            } else {
                throw null;
            }
        }
        KeepEditorActivity keepEditorActivity = (KeepEditorActivity) this.activity;
        // The busy check also covers the network check, so a busy activity shows no message.
        if (!keepEditorActivity.busy) {
            if (!keepEditorActivity.isNetworkAvailable()) {
                String string = ((KeepEditorActivity) this.activity).getString(R.string.s_internet_not_open);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.s_internet_not_open)");
                ((KeepEditorActivity) this.activity).showMessage(string);
                return;
            }
            KeepEditorActivity keepEditorActivity2 = (KeepEditorActivity) this.activity;
            KeepEditorBinding screenBinding = keepEditorActivity2.binding;
            // binding is lateinit; reading it before the activity sets it throws
            // UninitializedPropertyAccessException.
            if (screenBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ProgressBar progressBar = screenBinding.paWaiting;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.paWaiting");
            // The waiting views are made visible before the request is sent. This listener never
            // hides them again or sets busy, so a second tap while busy is still false repeats the
            // whole sequence.
            progressBar.setVisibility(View.VISIBLE);
            KeepEditorBinding screenBinding2 = keepEditorActivity2.binding;
            if (screenBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = screenBinding2.paWaiting2;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.paWaiting2");
            textView.setVisibility(View.VISIBLE);
            // Build the rate service client with a JSON converter and request the rates
            e2.d0.b builder = new e2.d0.b();
            builder.a(keepEditorActivity2.getString(R.string.s_currency_rter));
            e2.i0.a.a factory = e2.i0.a.a.c();
            List<e2.j.a> list = builder.c;
            e2.h0.b(factory, "factory == null");
            list.add(factory);
            // A new client is built on every tap, and the reply is handed to a
            // KeepEditorLoadCallback holding this activity.
            builder.b().b(InvoiceApi.class).getExchangeRates().F(new KeepEditorLoadCallback(keepEditorActivity2));
        }
    }
}
