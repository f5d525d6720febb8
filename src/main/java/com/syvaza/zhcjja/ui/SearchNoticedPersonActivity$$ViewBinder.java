/*
 * Binds the seven view fields of the person search screen to views looked up by id. It routes
 * clicks on the back and save views to the activity's onClick, and clears every field on unbind.
 * Each lookup is required, so a layout without one of these ids fails the bind instead of leaving
 * a field null.
 */
package com.syvaza.zhcjja.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvaza.zhcjja.R;

public class SearchNoticedPersonActivity$$ViewBinder<T extends SearchNoticedPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    // One lookup serves both the field and the click listener, so the stored view and the
    // clickable view are the same object.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Same pattern as the back view; onClick tells the two apart by id.
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.iv_p, "field 'ivP'");
    target.ivP = finder.castView(view, R.id.iv_p, "field 'ivP'");
    view = finder.findRequiredView(source, R.id.et_project, "field 'etProject'");
    target.etProject = finder.castView(view, R.id.et_project, "field 'etProject'");
    view = finder.findRequiredView(source, R.id.personnel_lv, "field 'personnelLv'");
    target.personnelLv = finder.castView(view, R.id.personnel_lv, "field 'personnelLv'");
  }

  /**
   * Clearing personnelLv here is what the activity's handler checks before it runs a delayed
   * search.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.saveTv = null;
    target.rlTitle = null;
    target.ivP = null;
    target.etProject = null;
    target.personnelLv = null;
  }
}
