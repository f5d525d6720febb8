/*
 * Wires a HookMonitorFragment to its inflated layout: bind finds each of the five views by id in
 * the source and casts it into the field of the same name, and unbind sets those same five fields
 * back to null so the fragment no longer refers to the views.
 */
package com.syvaza.zhcjja.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;

public class HookMonitorFragment$$ViewBinder<T extends HookMonitorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the finder reports when no view with this id exists in the
    // source.
    view = finder.findRequiredView(source, R.id.hook_sv, "field 'hookSv'");
    target.hookSv = finder.castView(view, R.id.hook_sv, "field 'hookSv'");
    view = finder.findRequiredView(source, R.id.hook_time, "field 'hookTime'");
    target.hookTime = finder.castView(view, R.id.hook_time, "field 'hookTime'");
    view = finder.findRequiredView(source, R.id.hook_height, "field 'hookHeight'");
    target.hookHeight = finder.castView(view, R.id.hook_height, "field 'hookHeight'");
    view = finder.findRequiredView(source, R.id.hook_range, "field 'hookRange'");
    target.hookRange = finder.castView(view, R.id.hook_range, "field 'hookRange'");
    view = finder.findRequiredView(source, R.id.video_lv, "field 'videoLv'");
    target.videoLv = finder.castView(view, R.id.video_lv, "field 'videoLv'");
  }

  @Override public void unbind(T target) {
    target.hookSv = null;
    target.hookTime = null;
    target.hookHeight = null;
    target.hookRange = null;
    target.videoLv = null;
  }
}
