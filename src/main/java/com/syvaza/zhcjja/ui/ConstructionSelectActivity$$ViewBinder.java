/*
 * Binds the title text, refresh layout and empty image of a ConstructionSelectActivity to its
 * fields by resource id, and wires the return_back view to the activity's onClick(View). unbind
 * clears the three fields but leaves the click listener on the view.
 */
package com.syvaza.zhcjja.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class ConstructionSelectActivity$$ViewBinder<T extends ConstructionSelectActivity>
        implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refreshList'");
    target.refreshList = finder.castView(view, R.id.refresh_list, "field 'refreshList'");
    view = finder.findRequiredView(source, R.id.empty_img, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.empty_img, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.return_back, "method 'onClick'");
    // A DebouncingOnClickListener drops repeated clicks that come in quick succession, then
    // forwards the clicked view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.refreshList = null;
    target.emptyImg = null;
  }
}
