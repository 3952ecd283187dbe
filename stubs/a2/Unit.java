// Shrunk package of kotlin.Unit (final, so not extended): INSTANCE is kotlin.Unit.INSTANCE.
package a2;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
