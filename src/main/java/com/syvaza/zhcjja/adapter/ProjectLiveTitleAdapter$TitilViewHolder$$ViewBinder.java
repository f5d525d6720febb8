/*
 * Binds the title CheckBox and the red-point count view of a ProjectLiveTitleAdapter row into its
 * TitilViewHolder, and unbind sets both fields back to null.
 */
package com.syvaza.zhcjja.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXTextView;

public class ProjectLiveTitleAdapter$TitilViewHolder$$ViewBinder<T extends ProjectLiveTitleAdapter.TitilViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    // The view at title_tv must be a CheckBox, since the result is stored in a CheckBox field; any
    // other type fails the assignment with a ClassCastException.
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.red_point_tv, "field 'redPointTv'");
    target.redPointTv = finder.castView(view, R.id.red_point_tv, "field 'redPointTv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.redPointTv = null;
  }
}
