// Stand-in for MPAndroidChart (not served) components.ComponentBase: a part of a chart that can be switched off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    /** enabled */
    public boolean a_3 = true;

    public boolean isEnabled() {
        return a_3;
    }

    public void setEnabled(boolean enabled) {
        this.a_3 = enabled;
    }
}
