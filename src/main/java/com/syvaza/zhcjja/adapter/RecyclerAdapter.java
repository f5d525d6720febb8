/*
 * Adds two optional callbacks, each handing the row's data over as a plain Object, on top of the
 * treeview RecyclerAdapter; callers cast the Object back to the row type. Holders in subclasses
 * check each for null before calling it.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;

import java.util.List;

/**
 * 安全教育页面的列表适配器基类：在 treeview.RecyclerAdapter 之上加单参数的点击回调。
 */
public abstract class RecyclerAdapter<T, VH extends com.syvaza.zhcjja.treeview.RecyclerAdapter.BaseViewHolder>
        extends com.syvaza.zhcjja.treeview.RecyclerAdapter<T, VH> {

    /**
     * Protected so subclass holders can read them; the holders read the fields when a tap happens,
     * so a listener set after binding still receives taps.
     */
    protected ClickListener clickListener;
    protected ItemClickListener itemClickListener;

    public RecyclerAdapter(Context context, List<T> dataList) {
        super(context, dataList);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ClickListener {
        void onClick(Object object);
    }

    public interface ItemClickListener {
        void onItemClick(Object object);
    }
}
