// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3 API): the base of chart components (enabled flag).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
