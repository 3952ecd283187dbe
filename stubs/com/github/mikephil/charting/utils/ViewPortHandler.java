// Stand-in for MPAndroidChart (not served) utils.ViewPortHandler: the real-named face of the shrunk z1.c.a.a.k.j (charts create this one, so it is both).
package com.github.mikephil.charting.utils;

public class ViewPortHandler extends z1.c.a.a.k.j {
}
