// Stand-in for MPAndroidChart (not served): XAxisRenderer is the shrunk-named z1.c.a.a.j.q itself.
package com.github.mikephil.charting.renderer

typealias XAxisRenderer = z1.c.a.a.j.q
