// Stand-in for MPAndroidChart (not served): MPPointF is the shrunk-named z1.c.a.a.k.e itself.
package com.github.mikephil.charting.utils

typealias MPPointF = z1.c.a.a.k.e
