// Shrunk name of kotlin.jvm.internal.DefaultConstructorMarker: only ever passed as null.
package a2.p.c;

public final class f {
    private f() {
    }
}
