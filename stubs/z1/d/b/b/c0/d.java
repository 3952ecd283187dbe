// Shrunk R8 host class: static members of kotlin stdlib and kotlinx.coroutines, each handing on to the
// function named beside it. (Its b(...) and c(...) are the project's own InvoiceApi default helpers: not here.)
package z1.d.b.b.c0;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class d {
    private d() {
    }

    /** kotlin.collections.CollectionsKt.throwIndexOverflow() */
    public static void A0() {
        CollectionsKt.throwIndexOverflow();
    }

    /** kotlin.ResultKt.throwOnFailure(result) */
    public static void B0(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** kotlin.text.StringsKt.toDoubleOrNull(String) */
    public static Double D0(String self) {
        return StringsKt.toDoubleOrNull(self);
    }

    /** kotlin.collections.ArraysKt.indexOf(int[], int) */
    public static int G(int[] array, int element) {
        return ArraysKt.indexOf(array, element);
    }

    /** kotlin.collections.ArraysKt.indexOf(T[], T) */
    public static <T> int H(T[] array, T element) {
        return ArraysKt.indexOf(array, element);
    }

    /**
     * kotlinx.coroutines.BuildersKt.launch$default(scope, context, start, block, mask, marker): bit 0 of
     * mask means the default context (EmptyCoroutineContext), bit 1 the default start (DEFAULT).
     */
    public static Job P(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask, Object marker) {
        return BuildersKt.launch(scope,
                (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start,
                block);
    }

    /** kotlin.collections.CollectionsKt.listOf(element) */
    public static <T> List<T> S(T element) {
        return CollectionsKt.listOf(element);
    }

    /** kotlin.collections.CollectionsKt.listOf(elements...) */
    @SafeVarargs
    public static <T> List<T> T(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** kotlin.collections.CollectionsKt.mutableListOf(elements...) */
    @SafeVarargs
    public static <T> List<T> X(T... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    /** kotlin.collections.CollectionsKt.collectionSizeOrDefault(Iterable, default) */
    public static <T> int m(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** kotlin.comparisons.ComparisonsKt.compareValues(a, b) */
    public static <T extends Comparable<?>> int n(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }

    /** kotlin.text.StringsKt.dropLast(String, n) */
    public static String w(String self, int n) {
        return StringsKt.dropLast(self, n);
    }

    /** kotlin.text.StringsKt.take(String, n) */
    public static String y0(String self, int n) {
        return StringsKt.take(self, n);
    }

    /** kotlin.text.StringsKt.takeLast(String, n) */
    public static String z0(String self, int n) {
        return StringsKt.takeLast(self, n);
    }
}
