/*
 * Writes each billing result it receives to standard output as a fixed text followed by the
 * result's a and b values, separated by spaces; one stateless shared instance serves every caller.
 */
package app.ui.handlers;

import com.android.billingclient.api.BillingResult;
import kotlin.jvm.internal.Intrinsics;

public final class BillingResultLogger implements z1.a.a.a.b {
	public static final BillingResultLogger INSTANCE = new BillingResultLogger();

	@Override
	public final void a(BillingResult billingResult) {
		Intrinsics.checkNotNullParameter(billingResult, "billingResult");
		String message = "eyd...購買完成 " + billingResult.a + " " + billingResult.b;
		System.out.println(message);
	}
}
