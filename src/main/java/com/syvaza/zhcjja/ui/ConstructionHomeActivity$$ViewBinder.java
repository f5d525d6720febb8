/*
 * Connects a ConstructionHomeActivity to its inflated layout. bind looks up each required view by
 * resource id, casts it to the type of the matching field and stores it there, then gives two
 * views debounced click listeners that forward to the activity's onClick. unbind clears the same
 * thirteen view fields so the activity stops holding those views; the click listeners stay
 * attached to their views. bind must run before any of these fields is read.
 */
package com.syvaza.zhcjja.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshScrollView;

public class ConstructionHomeActivity$$ViewBinder<T extends com.syvaza.zhcjja.ui.ConstructionHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused: each lookup is stored in the target field before the next lookup
    // replaces it.
    View view;
    // findRequiredView throws, with the quoted field description, when the id is not found under
    // source. A layout that lacks any of these ids stops binding at that lookup, and later fields
    // stay unset.
    view = finder.findRequiredView(source, R.id.refresh_scroll, "field 'refreshScroll'");
    // castView converts the found view to the field's declared type, so a layout whose view type
    // differs from the field type fails here instead of at a later use.
    target.refreshScroll = finder.castView(view, R.id.refresh_scroll, "field 'refreshScroll'");
    view = finder.findRequiredView(source, R.id.construction_name_tv, "field 'constructionNameTv'");
    target.constructionNameTv = finder.castView(view, R.id.construction_name_tv, "field 'constructionNameTv'");
    view = finder.findRequiredView(source, R.id.start_build_time_tv, "field 'startBuildTimeTv'");
    target.startBuildTimeTv = finder.castView(view, R.id.start_build_time_tv, "field 'startBuildTimeTv'");
    view = finder.findRequiredView(source, R.id.end_build_time_tv, "field 'endBuildTimeTv'");
    target.endBuildTimeTv = finder.castView(view, R.id.end_build_time_tv, "field 'endBuildTimeTv'");
    view = finder.findRequiredView(source, R.id.left_days_tv, "field 'leftDaysTv'");
    target.leftDaysTv = finder.castView(view, R.id.left_days_tv, "field 'leftDaysTv'");
    view = finder.findRequiredView(source, R.id.project_progress, "field 'projectProgress'");
    target.projectProgress = finder.castView(view, R.id.project_progress, "field 'projectProgress'");
    view = finder.findRequiredView(source, R.id.percent_tv, "field 'percentTv'");
    target.percentTv = finder.castView(view, R.id.percent_tv, "field 'percentTv'");
    view = finder.findRequiredView(source, R.id.menu_rv_top, "field 'menuRvTop'");
    target.menuRvTop = finder.castView(view, R.id.menu_rv_top, "field 'menuRvTop'");
    view = finder.findRequiredView(source, R.id.notice_tv_top, "field 'noticeTvTop'");
    target.noticeTvTop = finder.castView(view, R.id.notice_tv_top, "field 'noticeTvTop'");
    view = finder.findRequiredView(source, R.id.time_tv_top, "field 'timeTvTop'");
    target.timeTvTop = finder.castView(view, R.id.time_tv_top, "field 'timeTvTop'");
    view = finder.findRequiredView(source, R.id.notice_tv_bottom, "field 'noticeTvBottom'");
    target.noticeTvBottom = finder.castView(view, R.id.notice_tv_bottom, "field 'noticeTvBottom'");
    view = finder.findRequiredView(source, R.id.time_tv_bottom, "field 'timeTvBottom'");
    target.timeTvBottom = finder.castView(view, R.id.time_tv_bottom, "field 'timeTvBottom'");
    view = finder.findRequiredView(source, R.id.menu_rv_bottom, "field 'menuRvBottom'");
    target.menuRvBottom = finder.castView(view, R.id.menu_rv_bottom, "field 'menuRvBottom'");
    // These two ids are only given listeners and are never stored in a field, so the description
    // names the method 'onClick' instead of a field.
    view = finder.findRequiredView(source, R.id.return_back, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has already handled,
    // so a quick double tap on return_back or notice_ll reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled. The listeners created in bind still refer to target until
    // their views are released.
    target.refreshScroll = null;
    target.constructionNameTv = null;
    target.startBuildTimeTv = null;
    target.endBuildTimeTv = null;
    target.leftDaysTv = null;
    target.projectProgress = null;
    target.percentTv = null;
    target.menuRvTop = null;
    target.noticeTvTop = null;
    target.timeTvTop = null;
    target.noticeTvBottom = null;
    target.timeTvBottom = null;
    target.menuRvBottom = null;
  }
}
