/*
 * Shows a list of legend entries, each an image and a caption taken from a LegendBean.
 * RecyclerView calls onCreateViewHolder to inflate item_legend, then onBindViewHolder, which
 * passes the position to the holder's bindData. bindData reads the bean from the inherited
 * dataList.
 */
package com.syvaza.zhcjja.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.LegendBean;
import com.syvaza.zhcjja.treeview.RecyclerAdapter;
import com.syvaza.zhcjja.widget.font.HXTextView;

import java.util.List;

/**
 * 动态生成的图例
 */
public class LegendAdapter extends RecyclerAdapter<LegendBean, LegendAdapter.LegendViewHolder> {

    public LegendAdapter(Context context, List<LegendBean> dataList) {
        super(context, dataList);
    }

    @Override
    public LegendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_legend, null);
        return new LegendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LegendViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class LegendViewHolder extends RecyclerAdapter.BaseViewHolder {
        @Bind(R.id.legend_img)
        ImageView legendImg;
        @Bind(R.id.legend_tv)
        HXTextView legendTv;

        public LegendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final int position) {
            LegendBean legendBean = dataList.get(position);
            // The icon comes straight from the bean's resource id and the caption from its name.
            // Both are set on every bind, so a reused holder keeps nothing of its previous entry.
            legendImg.setImageResource(legendBean.getDrawableId());
            legendTv.setText(legendBean.getLegendName());
        }
    }
}
