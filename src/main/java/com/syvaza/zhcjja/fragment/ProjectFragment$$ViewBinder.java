/*
 * Finds four RecyclerViews in ProjectFragment's layout by id and stores them in its fields,
 * failing on any id missing from the layout; unbind sets those fields back to null.
 */
package com.syvaza.zhcjja.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;

public class ProjectFragment$$ViewBinder<T extends ProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the failure message raised when the id is absent.
    view = finder.findRequiredView(source, R.id.project_rv, "field 'projectRv'");
    target.projectRv = finder.castView(view, R.id.project_rv, "field 'projectRv'");
    view = finder.findRequiredView(source, R.id.warning_rv, "field 'warningRv'");
    target.warningRv = finder.castView(view, R.id.warning_rv, "field 'warningRv'");
    view = finder.findRequiredView(source, R.id.person_rv, "field 'personRv'");
    target.personRv = finder.castView(view, R.id.person_rv, "field 'personRv'");
    view = finder.findRequiredView(source, R.id.equipment_rv, "field 'equipmentRv'");
    target.equipmentRv = finder.castView(view, R.id.equipment_rv, "field 'equipmentRv'");
  }

  @Override
  public void unbind(T target) {
    target.projectRv = null;
    target.warningRv = null;
    target.personRv = null;
    target.equipmentRv = null;
  }
}
