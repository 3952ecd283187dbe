// Shrunk name of Play Billing's ConsumeParams (stand-in, not served): j() then field a = purchase token.
package z1.a.a.a;

import com.android.billingclient.api.ConsumeParams;

public class j extends ConsumeParams {
    public j() {
    }
}
