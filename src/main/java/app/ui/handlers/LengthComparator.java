/*
 * Orders values by string length through z1.d.b.b.c0.d.n; non-String values throw
 * ClassCastException.
 */
package app.ui.handlers;

import java.util.Comparator;

/**
 * 自定义长度比较器
 * Custom Length Comparator
 */
public final class LengthComparator<T> implements Comparator<T> {
    @Override
    public int compare(T t1, T t2) {
        return z1.d.b.b.c0.d.n(((String) t1).length(), ((String) t2).length());
    }
}
