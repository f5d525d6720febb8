/*
 * Holds one HorizontalScrollView as its only child, with a horizontal LinearLayout row inside it
 * that fillRow rebuilds from the adapter. setAdapter and the data-set observer both lead to
 * fillRow, which recreates every item view and its click listener. onMeasure and onLayout only
 * size and place the scroll view inside the padding.
 */
package com.syvaza.zhcjja.widget.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * AdapterView that shows all its items in one horizontally scrolling row. A tap on an item goes
 * to the OnItemClickListener as (this, item view, position, id).
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private final HorizontalScrollView scroll;
    private final LinearLayout row;
    private ListAdapter adapter;
    /**
     * Any change or invalidation of the adapter's data rebuilds the whole row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // addViewInLayout is used because AdapterView's addView methods throw; the final true
        // skips a layout request during construction.
        addViewInLayout(scroll, -1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT), true);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this row;
        // a null adapter leaves the row empty.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillRow();
    }

    private void fillRow() {
        row.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            // Views are never recycled: each rebuild passes null as convertView, so the adapter
            // supplies a fresh view for every item and all items stay attached at once.
            final View item = adapter.getView(i, null, row);
            // Each item sends its tap to performItemClick with the captured position, e.g. the
            // third item reports position 2.
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(item, position, adapter.getItemId(position));
                }
            });
            row.addView(item);
        }
        View empty = getEmptyView();
        // Only when an empty view is set: with no items it shows the empty view and hides this
        // list, otherwise the reverse.
        if (empty != null) {
            empty.setVisibility(count == 0 ? VISIBLE : GONE);
            setVisibility(count == 0 ? GONE : VISIBLE);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // No selection is kept, so there is no selected view and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hPad = getPaddingLeft() + getPaddingRight();
        int vPad = getPaddingTop() + getPaddingBottom();
        // The scroll view fills the space inside the padding, e.g. an exact width of 400 with 10px
        // padding on each side measures it at 380.
        scroll.measure(getChildMeasureSpec(widthMeasureSpec, hPad, ViewGroup.LayoutParams.MATCH_PARENT),
                getChildMeasureSpec(heightMeasureSpec, vPad, ViewGroup.LayoutParams.MATCH_PARENT));
        setMeasuredDimension(resolveSize(scroll.getMeasuredWidth() + hPad, widthMeasureSpec),
                resolveSize(scroll.getMeasuredHeight() + vPad, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Placed at the padded rectangle in this view's own coordinates, where right - left is the
        // view's width.
        scroll.layout(getPaddingLeft(), getPaddingTop(), right - left - getPaddingRight(),
                bottom - top - getPaddingBottom());
    }
}
