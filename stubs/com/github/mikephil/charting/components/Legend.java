// Stand-in for MPAndroidChart (not served) components.Legend (the plain charts draw none).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
