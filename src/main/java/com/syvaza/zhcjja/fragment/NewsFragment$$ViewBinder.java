/*
 * Looks up each view that NewsFragment needs in the layout by id, stores it in the matching field
 * of the target, and sends clicks on the four tab labels to the target's onClick. unbind clears
 * those same fields. bind must run before any code reads the fields, and after unbind they are
 * null again.
 */
package com.syvaza.zhcjja.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvaza.zhcjja.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, and the quoted text names the field
    // in that failure message. castView then turns the view into the field's declared type.
    view = finder.findRequiredView(source, R.id.news_vp, "field 'news_vp'");
    target.news_vp = finder.castView(view, R.id.news_vp, "field 'news_vp'");
    view = finder.findRequiredView(source, R.id.advertise_vp, "field 'advertise_vp'");
    target.advertise_vp = finder.castView(view, R.id.advertise_vp, "field 'advertise_vp'");
    view = finder.findRequiredView(source, R.id.point_container, "field 'pointContainer'");
    target.pointContainer = finder.castView(view, R.id.point_container, "field 'pointContainer'");
    view = finder.findRequiredView(source, R.id.bim_item, "field 'bim_item' and method 'onClick'");
    target.bim_item = finder.castView(view, R.id.bim_item, "field 'bim_item'");
    // Each of the four tab labels gets its own ButterKnife debouncing listener. Its doClick passes
    // the clicked view to target.onClick, which tells the tabs apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zhgl_item, "field 'zhgl_item' and method 'onClick'");
    target.zhgl_item = finder.castView(view, R.id.zhgl_item, "field 'zhgl_item'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hmcs_item, "field 'hmcs_item' and method 'onClick'");
    target.hmcs_item = finder.castView(view, R.id.hmcs_item, "field 'hmcs_item'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cxjs_item, "field 'cxjs_item' and method 'onClick'");
    target.cxjs_item = finder.castView(view, R.id.cxjs_item, "field 'cxjs_item'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    // The slider field is declared as a plain View, so it is stored without a cast.
    target.slider = view;
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here; the click listeners set in bind stay attached to
    // the views.
    target.news_vp = null;
    target.advertise_vp = null;
    target.pointContainer = null;
    target.bim_item = null;
    target.zhgl_item = null;
    target.hmcs_item = null;
    target.cxjs_item = null;
    target.slider = null;
  }
}
