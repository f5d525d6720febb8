/*
 * Shows a horizontal row of menu entries and reports taps by position. Each entry has an optional
 * icon, a name and a red dot for new content. RecyclerView calls onCreateViewHolder to inflate a
 * row, then onBindViewHolder, which passes the position to the holder's bindData. bindData reads
 * the MenuBean from the inherited dataList and fills the bound views. Taps go to the listener
 * given to setOnHorizontalClickListener, which must be set before any row is tapped.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.MenuBean;
import com.syvaza.zhcjja.treeview.RecyclerAdapter;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 动态生成的顶部菜单
 */
public class HorizontalMenuAdapter extends RecyclerAdapter<MenuBean, HorizontalMenuAdapter.HorizontalViewHolder> {

    private OnHorizontalClickListener onHorizontalClickListener;//监听顶部菜单点击事件

    public void setOnHorizontalClickListener(OnHorizontalClickListener onHorizontalClickListener) {
        this.onHorizontalClickListener = onHorizontalClickListener;
    }

    public HorizontalMenuAdapter(Context context, List<MenuBean> dataList) {
        super(context, dataList);
    }

    @Override
    public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_menu_construction_horizontal, null);
        return new HorizontalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HorizontalViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class HorizontalViewHolder extends BaseViewHolder<MenuBean> {
        @Bind(R.id.name_tv)
        HXTextView nameTv;
        @Bind(R.id.red_point_tv)
        HXTextView redPointTv;

        public HorizontalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final int position) {
            MenuBean menuBean = dataList.get(position);
            //获取小图标
            int imgId = Utils.getSmallIconByMenuId(menuBean.getId());
            // Only a positive resource id counts as an icon. Otherwise the compound drawables are
            // cleared, since holders are reused for other menus.
            if (imgId > 0) {
                Drawable drawable = context.getResources().getDrawable(imgId);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here
                // to its minimum size; a 24×24 minimum gives bounds 0,0,24,24.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                nameTv.setCompoundDrawables(drawable, null, null, null);
            } else {
                nameTv.setCompoundDrawables(null, null, null, null);
            }
            nameTv.setText(menuBean.getName());
            // Both branches set the visibility because a reused holder may still show the dot from
            // its previous menu; GONE also frees the dot's space.
            if (menuBean.isHasNew()) {
                redPointTv.setVisibility(View.VISIBLE);
            } else {
                redPointTv.setVisibility(View.GONE);
            }
            // A new listener is installed on every bind so that the captured position matches the
            // row now shown; a holder rebound from position 2 to 5 reports 5.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHorizontalClickListener.onHorizontalClick(position);
                }
            });
        }
    }

    /**
     * 顶部菜单点击监听
     */
    public interface OnHorizontalClickListener {
        void onHorizontalClick(int position);
    }
}
