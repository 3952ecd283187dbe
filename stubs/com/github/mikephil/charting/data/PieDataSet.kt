// Stand-in for MPAndroidChart (not served): PieDataSet is the shrunk-named z1.c.a.a.d.r itself.
package com.github.mikephil.charting.data

typealias PieDataSet = z1.c.a.a.d.r
