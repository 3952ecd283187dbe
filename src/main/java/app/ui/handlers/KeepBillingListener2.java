package app.ui.handlers;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import io.jalnevik.moneyio.ui.KeepActivity;

/**
 * Billing client connection listener of KeepActivity.
 */
public final class KeepBillingListener2 implements BillingClientStateListener {
    public final KeepActivity activity;

    /**
     * Notifies the activity when billing setup succeeded.
     * @param billingResult Checked for error.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Only code 0 (OK in Play Billing) notifies the activity. Other codes are dropped without
        // retry.
        switch (billingResult.getResponseCode()) {
            case 0:
                KeepActivity.onBillingConnected(activity);
                break;
            default:
                break;
        }
    }

    public KeepBillingListener2(KeepActivity activity) {
        this.activity = activity;
    }

    /**
     * Handler for onBillingServiceDisconnected() event.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
