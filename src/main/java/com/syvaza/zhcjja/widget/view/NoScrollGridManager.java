package com.syvaza.zhcjja.widget.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager whose vertical scrolling can be switched off (for grids inside a ScrollView).
 */
public class NoScrollGridManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public NoScrollGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
