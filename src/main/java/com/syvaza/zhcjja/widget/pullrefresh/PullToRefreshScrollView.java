/*
 * Supplies a ScrollView to the pull-to-refresh base and decides its two edges from the scroll
 * offset and the child's bottom.
 */
package com.syvaza.zhcjja.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView; the child declared in XML goes into the ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context);
        // A child shorter than the viewport is stretched to fill it.
        scrollView.setFillViewport(true);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView sv = getRefreshableView();
        View child = sv.getChildAt(0);
        // Example: child bottom 800, view height 500, scrolled 300 gives 800 <= 800, so a pull up
        // may start; with no child it may start at once.
        return child == null || child.getBottom() <= sv.getScrollY() + sv.getHeight();
    }
}
