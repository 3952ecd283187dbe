// Shrunk name of Play Billing's BillingResult (stand-in, not served): base of BillingResult; a = response code, b = debug message.
package z1.a.a.a;

public class i {
    public final int a;
    public final String b;

    protected i(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
