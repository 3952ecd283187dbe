// Stand-in for MPAndroidChart (not served): LineData is the shrunk-named z1.c.a.a.d.n itself.
package com.github.mikephil.charting.data

typealias LineData = z1.c.a.a.d.n
