// Shrunk name of kotlin.Unit (final, so not extended): a is Unit.INSTANCE.
package a2;

public final class k {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private k() {
    }
}
