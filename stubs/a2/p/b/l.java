// Shrunk name of kotlin.jvm.functions.Function1 (the code only uses it raw): A(p1) is invoke(p1).
package a2.p.b;

import kotlin.jvm.functions.Function1;

public interface l extends Function1<Object, Object> {
    /** invoke(p1) */
    Object A(Object p1);

    @Override
    default Object invoke(Object p1) {
        return A(p1);
    }
}
