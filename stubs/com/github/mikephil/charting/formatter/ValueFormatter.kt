// Stand-in for MPAndroidChart (not served): ValueFormatter is the shrunk-named z1.c.a.a.e.d itself.
package com.github.mikephil.charting.formatter

typealias ValueFormatter = z1.c.a.a.e.d
