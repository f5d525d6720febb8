package com.syvaza.zhcjja.ui;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabWidget;

import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_root_fragment, "field 'mainRootFragment'");
    target.mainRootFragment = finder.castView(view, R.id.main_root_fragment, "field 'mainRootFragment'");
    view = finder.findRequiredView(source, R.id.main_tab_widget, "field 'mainTabWidget'");
    target.mainTabWidget = finder.castView(view, R.id.main_tab_widget, "field 'mainTabWidget'");
    view = finder.findRequiredView(source, R.id.main_tab_host, "field 'mainTabHost'");
    target.mainTabHost = finder.castView(view, R.id.main_tab_host, "field 'mainTabHost'");
  }

  @Override public void unbind(T target) {
    target.mainRootFragment = null;
    target.mainTabWidget = null;
    target.mainTabHost = null;
  }
}
