/*
 * Binds HookMonitorActivity's indicator, pager and back-button fields to views found in the given
 * source, and clears them again on unbind. Each lookup is required and reports the quoted field
 * description if its id is missing. The back button's clicks pass through a debouncing listener
 * into the activity's onClick.
 */
package com.syvaza.zhcjja.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HookMonitorActivity$$ViewBinder<T extends HookMonitorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.<MagicIndicator>castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.<HXTextView>castView(view, R.id.tv_back, "field 'tvBack'");
    // Taps on tv_back are debounced before they reach onClick, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.magicIndicator = null;
    target.viewPager = null;
    target.tvBack = null;
  }
}
