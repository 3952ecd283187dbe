/*
 * Orders values, cast to String, by ascending length.
 */
package app.ui.handlers

class LengthComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as String).length, (p1 as String).length)
    }
}
