// Shrunk name of Play Billing's SkuDetails (stand-in, not served): base of SkuDetails; a() = getSku().
package z1.a.a.a;

public class r {
    private final String sku;

    protected r(String sku) {
        this.sku = sku;
    }

    public String a() {
        return sku;
    }
}
