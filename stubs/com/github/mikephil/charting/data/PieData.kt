// Stand-in for MPAndroidChart (not served): PieData is the shrunk-named z1.c.a.a.d.q itself.
package com.github.mikephil.charting.data

typealias PieData = z1.c.a.a.d.q
