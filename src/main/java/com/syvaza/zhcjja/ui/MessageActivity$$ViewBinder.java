/*
 * Connects MessageActivity's annotated fields to views in the layout. bind looks up each required
 * view by resource id, casts it to the field's type and stores it on the target. Clicks on the
 * back view go through a debouncing listener to target.onClick. unbind clears the same four fields
 * so the activity no longer holds its views.
 */
package com.syvaza.zhcjja.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXEditTextView;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshListView;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time with this description if the id is absent, rather than
    // leaving the field null for later code to trip over.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title_name, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener filters rapid repeated taps, so one double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_message_search, "field 'et_message_search'");
    target.et_message_search = finder.castView(view, R.id.et_message_search, "field 'et_message_search'");
    view = finder.findRequiredView(source, R.id.message_lv, "field 'messageLv'");
    target.messageLv = finder.castView(view, R.id.message_lv, "field 'messageLv'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.ivBack = null;
    target.et_message_search = null;
    target.messageLv = null;
  }
}
