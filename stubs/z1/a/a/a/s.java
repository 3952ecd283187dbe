// Shrunk name of Play Billing's SkuDetailsParams (stand-in, not served): s() then fields a = type, b = SKU list.
package z1.a.a.a;

import com.android.billingclient.api.SkuDetailsParams;

public class s extends SkuDetailsParams {
    public s() {
    }
}
