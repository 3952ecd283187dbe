// Stand-in for MPAndroidChart (not served) components.Description (the plain charts draw none).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
