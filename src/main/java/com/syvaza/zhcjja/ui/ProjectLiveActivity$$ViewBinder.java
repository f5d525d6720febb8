/*
 * Connects the activity's annotated view fields to the views in its inflated layout, and sends
 * clicks from two views to the activity's onClick. bind looks up each id in source, casts the view
 * to the field's type and stores it on the target. It wraps clicks from the all-time label and the
 * back button in DebouncingOnClickListener. unbind only nulls the six fields it set, so it should
 * run after bind for the same target.
 */
package com.syvaza.zhcjja.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvaza.zhcjja.R;

public class ProjectLiveActivity$$ViewBinder<T extends com.syvaza.zhcjja.ui.ProjectLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source; the quoted text names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.search_project_et, "field 'searchProjectEt'");
    target.searchProjectEt = finder.castView(view, R.id.search_project_et, "field 'searchProjectEt'");
    view = finder.findRequiredView(source, R.id.all_time_tv, "field 'allTimeTv' and method 'onClick'");
    target.allTimeTv = finder.castView(view, R.id.all_time_tv, "field 'allTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_rg, "field 'checkRg'");
    target.checkRg = finder.castView(view, R.id.check_rg, "field 'checkRg'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.project_vp, "field 'projectVp'");
    target.projectVp = finder.castView(view, R.id.project_vp, "field 'projectVp'");
    // The back button is bound only for its click, so it has no field and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.return_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.searchProjectEt = null;
    target.allTimeTv = null;
    target.checkRg = null;
    target.magicIndicator = null;
    target.projectVp = null;
  }
}
