/*
 * Binds the text views and the ProgressBar of a project-progress row into a
 * ProjectProgressViewHolder; unbind clears every reference that bind set.
 */
package com.syvaza.zhcjja.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXTextView;

public class ProjectProgressAdapter$ProjectProgressViewHolder$$ViewBinder<T extends ProjectProgressAdapter.ProjectProgressViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a row layout lacking any of these ids throws during
    // binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.start_build_time_tv, "field 'startBuildTimeTv'");
    target.startBuildTimeTv = finder.castView(view, R.id.start_build_time_tv, "field 'startBuildTimeTv'");
    view = finder.findRequiredView(source, R.id.end_build_time_tv, "field 'endBuildTimeTv'");
    target.endBuildTimeTv = finder.castView(view, R.id.end_build_time_tv, "field 'endBuildTimeTv'");
    view = finder.findRequiredView(source, R.id.left_days_tv, "field 'leftDaysTv'");
    target.leftDaysTv = finder.castView(view, R.id.left_days_tv, "field 'leftDaysTv'");
    view = finder.findRequiredView(source, R.id.project_progress, "field 'projectProgress'");
    // project_progress must be a ProgressBar to fit the field; bindData sets its progress from the
    // percent string.
    target.projectProgress = finder.castView(view, R.id.project_progress, "field 'projectProgress'");
    view = finder.findRequiredView(source, R.id.percent_tv, "field 'percentTv'");
    target.percentTv = finder.castView(view, R.id.percent_tv, "field 'percentTv'");
  }

  /**
   * After unbind the holder holds no views, so calling bindData then would dereference null
   * fields.
   */
  @Override public void unbind(T target) {
    target.nameTv = null;
    target.startBuildTimeTv = null;
    target.endBuildTimeTv = null;
    target.leftDaysTv = null;
    target.projectProgress = null;
    target.percentTv = null;
  }
}
