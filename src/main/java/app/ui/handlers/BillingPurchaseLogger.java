/*
 * Logs a finished billing result by printing a fixed prefix followed by the result's a and b
 * fields, space-separated, to standard output; one shared instance serves every caller.
 */
package app.ui.handlers;

import kotlin.jvm.internal.Intrinsics;
import z1.a.a.a.b;
import z1.a.a.a.i;

public final class BillingPurchaseLogger implements b {
    public static final BillingPurchaseLogger instance = new BillingPurchaseLogger();

    @Override
    public final void a(i billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        String message = "eyd...\u8cfc\u8cb7\u5b8c\u6210 " + billingResult.a + " " + billingResult.b;
        System.out.println((Object) message);
    }
}
