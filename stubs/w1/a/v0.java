// Shrunk name of kotlinx.coroutines.Dispatchers: a() is getMain(), field b_3 (decompiler's name for b) is IO.
package w1.a;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class v0 {
    /** Dispatchers.IO */
    public static final CoroutineDispatcher b_3 = Dispatchers.getIO();

    private v0() {
    }

    /** Dispatchers.getMain() */
    public static MainCoroutineDispatcher a() {
        return Dispatchers.getMain();
    }
}
