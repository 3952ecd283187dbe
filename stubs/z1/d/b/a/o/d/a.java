// Shrunk name of Mobile Vision's Barcode (stand-in, not served): h = rawValue (payload read as UTF-8), u = rawBytes (payload bytes).
package z1.d.b.a.o.d;

public class a {
    public final String h;
    public final byte[] u;

    public a(String rawValue, byte[] rawBytes) {
        this.h = rawValue;
        this.u = rawBytes;
    }

    @Override
    public String toString() {
        return "Barcode(" + h + ")";
    }
}
