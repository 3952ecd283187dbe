// Shrunk R8 host for kotlin.collections.CollectionsKt: each member hands on to the function named beside it.
package a2.l;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class g {
    private g() {
    }

    /** contains(Iterable, element) */
    public static <T> boolean b(Iterable<? extends T> iterable, T element) {
        return CollectionsKt.contains(iterable, element);
    }

    /** distinct(Iterable) */
    public static <T> List<T> c(Iterable<? extends T> iterable) {
        return CollectionsKt.distinct(iterable);
    }

    /** first(List) */
    public static <T> T e(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    /** firstOrNull(List) */
    public static <T> T f(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /**
     * joinToString$default: bit n of mask set means parameter n (separator, prefix, postfix, limit,
     * truncated, transform) takes its default.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> String h(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask) {
        return CollectionsKt.joinToString(iterable,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                (mask & 8) != 0 ? -1 : limit,
                (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : transform);
    }

    /** lastOrNull(List) */
    public static <T> T k(List<? extends T> list) {
        return CollectionsKt.lastOrNull(list);
    }

    /** sumOfDouble(Iterable<Double>) */
    public static double p(Iterable<Double> iterable) {
        return CollectionsKt.sumOfDouble(iterable);
    }

    /** toMutableList(Collection) */
    public static <T> List<T> w(Collection<? extends T> collection) {
        return CollectionsKt.toMutableList(collection);
    }
}
