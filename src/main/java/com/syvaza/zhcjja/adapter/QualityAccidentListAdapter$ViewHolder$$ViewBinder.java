/*
 * Binds the seven views of a quality-accident list item into its ViewHolder, and unbind sets every
 * one of those fields back to null. The target is a plain static holder for a BaseAdapter row
 * rather than a RecyclerView holder.
 */
package com.syvaza.zhcjja.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXTextView;

public class QualityAccidentListAdapter$ViewHolder$$ViewBinder<T extends QualityAccidentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, naming the field from the quoted text, so the
    // item_quality layout bound here must contain every id used.
    view = finder.findRequiredView(source, R.id.state_iv, "field 'stateIv'");
    // state_iv must be an ImageView and the other six views HXTextView, matching the field types,
    // or the assignment throws ClassCastException.
    target.stateIv = finder.castView(view, R.id.state_iv, "field 'stateIv'");
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.structure_tv, "field 'structureTv'");
    target.structureTv = finder.castView(view, R.id.structure_tv, "field 'structureTv'");
    view = finder.findRequiredView(source, R.id.person_tv, "field 'personTv'");
    target.personTv = finder.castView(view, R.id.person_tv, "field 'personTv'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'companyTv'");
    target.companyTv = finder.castView(view, R.id.company_tv, "field 'companyTv'");
    view = finder.findRequiredView(source, R.id.data_tv, "field 'dataTv'");
    target.dataTv = finder.castView(view, R.id.data_tv, "field 'dataTv'");
  }

  @Override public void unbind(T target) {
    target.stateIv = null;
    target.stateTv = null;
    target.content = null;
    target.structureTv = null;
    target.personTv = null;
    target.companyTv = null;
    target.dataTv = null;
  }
}
