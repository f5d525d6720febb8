/*
 * Binds a PersonManagementActivity to its inflated layout. bind looks up each required view by
 * resource id, casts it into the matching activity field, and gives the date, "all" and back views
 * a debouncing click listener that forwards to the activity's onClick. unbind clears the seven
 * stored view fields so the activity stops holding views. bind must run before the activity reads
 * any of these fields.
 */
package com.syvaza.zhcjja.ui.safetystudy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXEditTextView;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class PersonManagementActivity$$ViewBinder<T extends com.syvaza.zhcjja.ui.safetystudy.PersonManagementActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call gets a description naming the field or method it serves, which
   * ButterKnife puts in its error when the id is absent from the source, so a missing view fails
   * here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.input_search_et, "field 'inputSearchEt'");
    target.inputSearchEt = finder.castView(view, R.id.input_search_et, "field 'inputSearchEt'");
    view = finder.findRequiredView(source, R.id.all_time_tv, "field 'allTimeTv' and method 'onClick'");
    target.allTimeTv = finder.castView(view, R.id.all_time_tv, "field 'allTimeTv'");
    // All three listeners call the same target.onClick, which tells the views apart by id; the
    // debouncing wrapper drops a repeat click that arrives before the current click has been
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.study_rg, "field 'studyRg'");
    target.studyRg = finder.castView(view, R.id.study_rg, "field 'studyRg'");
    view = finder.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onClick'");
    target.allTv = finder.castView(view, R.id.all_tv, "field 'allTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refreshList'");
    target.refreshList = finder.castView(view, R.id.refresh_list, "field 'refreshList'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    // The back view is only given a listener and is never stored in a field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.inputSearchEt = null;
    target.allTimeTv = null;
    target.studyRg = null;
    target.allTv = null;
    target.refreshList = null;
    target.emptyImg = null;
  }
}
