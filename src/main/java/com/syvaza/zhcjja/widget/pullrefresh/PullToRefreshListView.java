/*
 * Adapts the pull-to-refresh base to a ListView: it builds the list with one empty header view,
 * answers the two edge tests from the list's laid-out children and padding, and passes adapter and
 * click listener straight to the list.
 */
package com.syvaza.zhcjja.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView. The ListView carries one (empty, not clickable) header view,
 * so item positions passed to the click listener start at 1.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        FrameLayout header = new FrameLayout(context);
        // Not selectable and with null data; getCount below includes this row, hence the
        // comparison with getHeaderViewsCount.
        listView.addHeaderView(header, null, false);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView lv = getRefreshableView();
        // With no child laid out there is nothing to scroll, so a pull down may start.
        if (lv.getChildCount() == 0) {
            return true;
        }
        // Position 0 is the empty header, so the list is at its top when that row is first and not
        // scrolled above the top padding.
        return lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= lv.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView lv = getRefreshableView();
        // A list holding only its header counts as at the end, so an empty adapter still allows a
        // pull up.
        if (lv.getChildCount() == 0 || lv.getCount() <= lv.getHeaderViewsCount()) {
            return true;
        }
        View last = lv.getChildAt(lv.getChildCount() - 1);
        // Example: 1 header plus 20 items gives getCount 21, and the end is reached when position
        // 20 is visible and its bottom fits above the bottom padding.
        return lv.getLastVisiblePosition() >= lv.getCount() - 1
                && last.getBottom() <= lv.getHeight() - lv.getPaddingBottom();
    }
}
