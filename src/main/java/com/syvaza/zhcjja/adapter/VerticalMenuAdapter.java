/*
 * Builds the top menu as a RecyclerView of MenuBean items, each with an icon set as the name's top
 * compound drawable, chosen through Utils.getSmallIconByMenuId, and a red dot for items with news.
 * A tap reports the item's position, not the MenuBean, to an OnVerticalClickListener the caller
 * sets, so the caller indexes the same list it passed in. It extends the treeview RecyclerAdapter
 * directly and keeps its own listener instead of the package's two callbacks.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.MenuBean;
import com.syvaza.zhcjja.treeview.RecyclerAdapter;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 动态生成的顶部菜单（图标在上，名称在下）
 */
public class VerticalMenuAdapter extends RecyclerAdapter<MenuBean, VerticalMenuAdapter.VerticalViewHolder> {

    /**
     * Null until set; taps are ignored meanwhile.
     */
    private OnVerticalClickListener onVerticalClickListener;

    public VerticalMenuAdapter(Context context, List<MenuBean> dataList) {
        super(context, dataList);
    }

    public void setOnVerticalClickListener(OnVerticalClickListener onVerticalClickListener) {
        this.onVerticalClickListener = onVerticalClickListener;
    }

    @Override
    public VerticalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_construction_vertical, parent, false);
        return new VerticalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VerticalViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class VerticalViewHolder extends BaseViewHolder<MenuBean> {
        HXTextView nameTv;
        View redPointView;

        public VerticalViewHolder(View itemView) {
            super(itemView);
            nameTv = (HXTextView) itemView.findViewById(R.id.name_tv);
            redPointView = itemView.findViewById(R.id.red_point_view);
        }

        @Override
        public void bindData(final int position) {
            MenuBean menuBean = dataList.get(position);
            int imgId = Utils.getSmallIconByMenuId(menuBean.getId());
            Drawable drawable = null;
            // A result of zero or less means no icon; the null drawable then clears any icon left
            // on a recycled row.
            if (imgId > 0) {
                drawable = context.getResources().getDrawable(imgId);
                // setCompoundDrawables draws with the given bounds, so without them the icon would
                // not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            nameTv.setCompoundDrawables(null, drawable, null, null);
            nameTv.setText(menuBean.getName());
            // GONE, so a hidden dot takes no room.
            redPointView.setVisibility(menuBean.isHasNew() ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onVerticalClickListener != null) {
                        onVerticalClickListener.onVerticalClick(position);
                    }
                }
            });
        }
    }

    /**
     * 顶部菜单点击监听
     */
    public interface OnVerticalClickListener {
        void onVerticalClick(int position);
    }
}
