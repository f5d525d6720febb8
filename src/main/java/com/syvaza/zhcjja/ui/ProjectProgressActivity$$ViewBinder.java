/*
 * Binds the activity's four view fields to views looked up by id in the inflated layout. It also
 * sends clicks on the back view to the activity's onClick, and clears the fields again on unbind.
 * findRequiredView fails the bind if any of these ids is missing from the layout, so the layout
 * and the fields must change together.
 */
package com.syvaza.zhcjja.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvaza.zhcjja.R;

public class ProjectProgressActivity$$ViewBinder<T extends ProjectProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.search_project_et, "field 'searchProjectEt'");
    target.searchProjectEt = finder.castView(view, R.id.search_project_et, "field 'searchProjectEt'");
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refreshList'");
    target.refreshList = finder.castView(view, R.id.refresh_list, "field 'refreshList'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    // The back view is looked up only to attach a listener and is not stored. The debouncing
    // listener ignores a second tap that arrives within the same frame.
    view = finder.findRequiredView(source, R.id.return_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the four fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.searchProjectEt = null;
    target.refreshList = null;
    target.emptyImg = null;
  }
}
