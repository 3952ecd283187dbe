// Stand-in for MPAndroidChart (not served): Entry is the shrunk-named z1.c.a.a.d.m itself.
package com.github.mikephil.charting.data

typealias Entry = z1.c.a.a.d.m
