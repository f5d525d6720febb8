/*
 * Wires the four views of a project-activity row into a ProjectLiveViewHolder: bind looks up each
 * view by id in the source and stores it in the matching holder field, and unbind clears those
 * fields again. ButterKnife.bind in the holder's constructor is what runs bind.
 */
package com.syvaza.zhcjja.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXTextView;

public class ProjectLiveAdapter$ProjectLiveViewHolder$$ViewBinder<T extends ProjectLiveAdapter.ProjectLiveViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the row, so every id here must exist in the
    // inflated layout; the quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.project_name_tv, "field 'projectNameTv'");
    target.projectNameTv = finder.castView(view, R.id.project_name_tv, "field 'projectNameTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.project_img, "field 'projectImg'");
    target.projectImg = finder.castView(view, R.id.project_img, "field 'projectImg'");
  }

  @Override public void unbind(T target) {
    target.projectNameTv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.projectImg = null;
  }
}
