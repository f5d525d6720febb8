/*
 * Binds the legend icon and legend label of a LegendAdapter.LegendViewHolder from its item view.
 * On unbind it clears both references so the holder no longer keeps the views.
 */
package com.syvaza.zhcjja.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXTextView;

public class LegendAdapter$LegendViewHolder$$ViewBinder<T extends LegendAdapter.LegendViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup fails with an error naming the field if the item view has no legend_img id.
        view = finder.findRequiredView(source, R.id.legend_img, "field 'legendImg'");
        target.legendImg = finder.castView(view, R.id.legend_img, "field 'legendImg'");

        view = finder.findRequiredView(source, R.id.legend_tv, "field 'legendTv'");
        target.legendTv = finder.castView(view, R.id.legend_tv, "field 'legendTv'");
    }

    @Override
    public void unbind(T target) {
        target.legendImg = null;
        target.legendTv = null;
    }

}
