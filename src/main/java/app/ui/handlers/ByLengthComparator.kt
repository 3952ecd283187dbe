/*
 * Orders strings by length only, shortest first; equal lengths tie.
 */
package app.ui.handlers

import java.util.Comparator

class ByLengthComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        return o1.length.compareTo(o2.length)
    }
}
