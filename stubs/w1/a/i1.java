// Shrunk name of kotlinx.coroutines.GlobalScope: field g is GlobalScope.INSTANCE.
package w1.a;

import kotlinx.coroutines.GlobalScope;

public final class i1 {
    public static final GlobalScope g = GlobalScope.INSTANCE;

    private i1() {
    }
}
