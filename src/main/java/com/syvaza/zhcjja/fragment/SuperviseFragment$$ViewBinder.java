/*
 * Binds the three required horizontal lists of SuperviseFragment by id. bind looks up each view in
 * the source and casts it into the matching target field, and unbind sets all three fields to
 * null, so the fragment keeps no references into a released view.
 */
package com.syvaza.zhcjja.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;

public class SuperviseFragment$$ViewBinder<T extends SuperviseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tower_warn, "field 'towerWarn'");
    target.towerWarn = finder.castView(view, R.id.tower_warn, "field 'towerWarn'");
    view = finder.findRequiredView(source, R.id.lift_warn, "field 'liftWarn'");
    target.liftWarn = finder.castView(view, R.id.lift_warn, "field 'liftWarn'");
    view = finder.findRequiredView(source, R.id.envir_warn, "field 'envirWarn'");
    target.envirWarn = finder.castView(view, R.id.envir_warn, "field 'envirWarn'");
  }

  @Override public void unbind(T target) {
    target.towerWarn = null;
    target.liftWarn = null;
    target.envirWarn = null;
  }
}
