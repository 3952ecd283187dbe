// Stand-in for MPAndroidChart (not served): Transformer is the shrunk-named z1.c.a.a.k.g itself.
package com.github.mikephil.charting.utils

typealias Transformer = z1.c.a.a.k.g
