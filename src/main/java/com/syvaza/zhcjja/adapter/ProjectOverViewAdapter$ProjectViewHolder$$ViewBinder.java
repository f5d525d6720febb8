/*
 * Binds the background container and the value and name text views of an overview row into a
 * ProjectViewHolder; unbind drops the three references afterwards.
 */
package com.syvaza.zhcjja.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXTextView;

public class ProjectOverViewAdapter$ProjectViewHolder$$ViewBinder<T extends ProjectOverViewAdapter.ProjectViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.parent_rl, "field 'parentRl'");
    // parent_rl must be a RelativeLayout to fit the parentRl field; bindData later changes this
    // view's background according to the adapter's type.
    target.parentRl = finder.castView(view, R.id.parent_rl, "field 'parentRl'");
    view = finder.findRequiredView(source, R.id.value_tv, "field 'valueTv'");
    target.valueTv = finder.castView(view, R.id.value_tv, "field 'valueTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
  }

  @Override public void unbind(T target) {
    target.parentRl = null;
    target.valueTv = null;
    target.nameTv = null;
  }
}
