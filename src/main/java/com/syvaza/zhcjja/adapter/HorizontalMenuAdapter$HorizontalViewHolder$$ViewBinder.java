/*
 * Fills the name and red-dot fields of a HorizontalMenuAdapter.HorizontalViewHolder from its item
 * view, and nulls them again on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by name and calls bind.
 */
package com.syvaza.zhcjja.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXTextView;

public class HorizontalMenuAdapter$HorizontalViewHolder$$ViewBinder<T extends HorizontalMenuAdapter.HorizontalViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent, so the item
        // view must contain both ids.
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");

        view = finder.findRequiredView(source, R.id.red_point_tv, "field 'redPointTv'");
        target.redPointTv = finder.castView(view, R.id.red_point_tv, "field 'redPointTv'");
    }

    @Override
    public void unbind(T target) {
        target.nameTv = null;
        target.redPointTv = null;
    }

}
