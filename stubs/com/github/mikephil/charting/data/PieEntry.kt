// Stand-in for MPAndroidChart (not served): PieEntry is the shrunk-named z1.c.a.a.d.s itself.
package com.github.mikephil.charting.data

typealias PieEntry = z1.c.a.a.d.s
