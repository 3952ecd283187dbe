// Shrunk package of kotlin.collections.CollectionsKt, with the shrunk member names the code calls.
package a2.l;

import java.util.Collection;
import java.util.List;

public final class CollectionsKt {
    private CollectionsKt() {
    }

    /** contains(Iterable, element) */
    public static <T> boolean b(Iterable<? extends T> iterable, T element) {
        return kotlin.collections.CollectionsKt.contains(iterable, element);
    }

    /** firstOrNull(List) */
    public static <T> T f(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }

    /** toMutableList(Collection) */
    public static <T> List<T> w(Collection<? extends T> collection) {
        return kotlin.collections.CollectionsKt.toMutableList(collection);
    }
}
