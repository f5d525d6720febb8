/*
 * Wires StudyPersonActivity's annotated fields and click handlers to the views found in source,
 * and clears those fields again on unbind. bind looks up each id, stores the cast view in the
 * matching target field, and attaches debouncing click listeners. All of those listeners forward
 * to target.onClick, so the activity tells the three clickable views apart by id.
 */
package com.syvaza.zhcjja.ui.safetystudy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvaza.zhcjja.R;

public class StudyPersonActivity$$ViewBinder<T extends StudyPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.input_search_et, "field 'inputSearchEt'");
    target.inputSearchEt = finder.castView(view, R.id.input_search_et, "field 'inputSearchEt'");
    view = finder.findRequiredView(source, R.id.all_time_tv, "field 'allTimeTv' and method 'onClick'");
    target.allTimeTv = finder.castView(view, R.id.all_time_tv, "field 'allTimeTv'");
    // all_time_tv is both a field and a click source; the debouncing wrapper ignores rapid repeat
    // clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.study_rg, "field 'studyRg'");
    target.studyRg = finder.castView(view, R.id.study_rg, "field 'studyRg'");
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refreshList'");
    target.refreshList = finder.castView(view, R.id.refresh_list, "field 'refreshList'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    // iv_back and all_tv get only a listener; no field keeps a reference to them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six fields are nulled; the listeners set in bind stay attached to their views.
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
