/*
 * Binds LoginActivity's view fields to views found in the given source and clears them on unbind.
 * Every lookup is required and reports the quoted field description if its id is missing. Four
 * views also get debouncing click listeners: the clear button, the login button, the trial entry
 * and the logo. All four forward to the activity's single onClick, which tells them apart by view
 * id.
 */
package com.syvaza.zhcjja.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.syvaza.zhcjja.widget.view.GradientTextView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = finder.<EditText>castView(view, R.id.et_username, "field 'et_username'");
    // Tapping closeRl clears both input fields. The activity's text watcher shows it only while
    // the username is non-empty.
    view = finder.findRequiredView(source, R.id.close_rl, "field 'closeRl' and method 'onClick'");
    target.closeRl = finder.<RelativeLayout>castView(view, R.id.close_rl, "field 'closeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.<EditText>castView(view, R.id.et_password, "field 'et_password'");
    // A click on the login button leads to field validation and the login request in the activity.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = finder.<TextView>castView(view, R.id.tv_login, "field 'tv_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_try_use, "field 'llTryUse' and method 'onClick'");
    target.llTryUse = finder.<LinearLayout>castView(view, R.id.ll_try_use, "field 'llTryUse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.<GradientTextView>castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'");
    target.versionTv = finder.<HXTextView>castView(view, R.id.version_tv, "field 'versionTv'");
    // The logo is wired in every build, but the activity makes it non-clickable in release builds
    // and checks the build type again in onClick.
    view = finder.findRequiredView(source, R.id.logo_img, "field 'logoImg' and method 'onClick'");
    target.logoImg = finder.<ImageView>castView(view, R.id.logo_img, "field 'logoImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling each field drops the view references, so the activity does not keep the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.et_username = null;
    target.closeRl = null;
    target.et_password = null;
    target.tv_login = null;
    target.llTryUse = null;
    target.title_tv = null;
    target.versionTv = null;
    target.logoImg = null;
  }
}
