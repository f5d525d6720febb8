/*
 * Connects the activity's views to its fields by resource id and sends clicks on three views to
 * the activity's onClick through debouncing listeners. Each view is looked up with
 * findRequiredView before it is cast. The description string names the field or method that needs
 * the view, so a missing id fails with that name. unbind clears the six view fields that bind set.
 */
package com.syvaza.zhcjja.ui.safetystudy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvaza.zhcjja.R;

public class StudyRecordActivity$$ViewBinder<T extends StudyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.input_search_et, "field 'inputSearchEt'");
    target.inputSearchEt = finder.castView(view, R.id.input_search_et, "field 'inputSearchEt'");
    // The all_time_tv view is stored in a field and also gets a click listener, so one lookup
    // serves both uses.
    view = finder.findRequiredView(source, R.id.all_time_tv, "field 'allTimeTv' and method 'onClick'");
    target.allTimeTv = finder.castView(view, R.id.all_time_tv, "field 'allTimeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.study_rg, "field 'studyRg'");
    target.studyRg = finder.castView(view, R.id.study_rg, "field 'studyRg'");
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refreshList'");
    target.refreshList = finder.castView(view, R.id.refresh_list, "field 'refreshList'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    // The iv_back and all_tv views only get listeners and are never kept in fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.all_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are set to null here. The listeners that bind attached stay on the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.inputSearchEt = null;
    target.allTimeTv = null;
    target.studyRg = null;
    target.refreshList = null;
    target.emptyImg = null;
  }
}
