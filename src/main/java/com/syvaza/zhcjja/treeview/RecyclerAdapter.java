/*
 * Provides a generic RecyclerView adapter base that holds the context, the data list and two click
 * listener slots, and counts items from the list. Subclasses create and bind the view holders,
 * whose bindData receives only a position.
 */
package com.syvaza.zhcjja.treeview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * RecyclerView 适配器基类：保存数据源与点击监听，子类负责创建和绑定 ViewHolder。
 */
public abstract class RecyclerAdapter<T, VH extends RecyclerAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> dataList;
    protected OnClickListener onClickListener;
    protected OnItemClickListener onItemClickListener;

    public RecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Keeps the given list itself (no copy), so callers may pass the adapter's own list.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        // notifyDataSetChanged rebinds every row because no finer change information is known
        // here.
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    public static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindData(int position);
    }

    public interface OnClickListener {
        void onClick(Object data);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object data, int position);
    }
}
