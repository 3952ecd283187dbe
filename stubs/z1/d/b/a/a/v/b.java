// Shrunk name of Play services Ads' InitializationStatus (stand-in, not served): base of InitializationStatus.
package z1.d.b.a.a.v;

public interface b {
}
