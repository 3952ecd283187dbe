// Shrunk package of kotlin.jvm.functions.Function2 (the code only uses it raw): u(p1, p2) is invoke(p1, p2).
package a2.p.b;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    /** invoke(p1, p2) */
    Object u(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return u(p1, p2);
    }
}
