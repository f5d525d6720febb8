/*
 * Wires the two views that ProjectLiveFragment binds through ButterKnife. bind finds each required
 * view by id in the source and casts it into the target's field, and unbind sets both fields back
 * to null.
 */
package com.syvaza.zhcjja.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;

public class ProjectLiveFragment$$ViewBinder<T extends ProjectLiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refreshList'");
    target.refreshList = finder.castView(view, R.id.refresh_list, "field 'refreshList'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
  }

  @Override public void unbind(T target) {
    target.refreshList = null;
    target.emptyImg = null;
  }
}
