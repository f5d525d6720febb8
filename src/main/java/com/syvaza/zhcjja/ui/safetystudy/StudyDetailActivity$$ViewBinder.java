/*
 * Binds StudyDetailActivity's view fields to layout ids and routes three clickable views to the
 * activity's onClick, and unbind clears those field references again. Each lookup uses
 * findRequiredView, so an id missing from the layout fails at bind time with the description
 * string naming the field or method. Click handling goes through DebouncingOnClickListener
 * wrappers that forward the clicked view to target.onClick.
 */
package com.syvaza.zhcjja.ui.safetystudy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvaza.zhcjja.R;

/**
 * Assigns the target's fields directly, so those fields must not be private.
 */
public class StudyDetailActivity$$ViewBinder<T extends StudyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is used only in the error message raised when the id is missing.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.input_search_et, "field 'inputSearchEt'");
    target.inputSearchEt = finder.castView(view, R.id.input_search_et, "field 'inputSearchEt'");
    // all_time_tv both fills a field and gets a click listener, so its description names both.
    view = finder.findRequiredView(source, R.id.all_time_tv, "field 'allTimeTv' and method 'onClick'");
    target.allTimeTv = finder.castView(view, R.id.all_time_tv, "field 'allTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // onClick switches on the view id, so one handler serves all three listeners.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.study_rg, "field 'studyRg'");
    target.studyRg = finder.castView(view, R.id.study_rg, "field 'studyRg'");
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refreshList'");
    target.refreshList = finder.castView(view, R.id.refresh_list, "field 'refreshList'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    // iv_back and all_tv are looked up only to attach listeners, so no field is assigned for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the bound fields; dataRv is not bound here and listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.inputSearchEt = null;
    target.allTimeTv = null;
    target.studyRg = null;
    target.refreshList = null;
    target.emptyImg = null;
  }
}
