/*
 * Looks up the title text, back button and construction list views in the given source by their
 * resource ids and stores them in the matching fields of a ConstructionListActivity. unbind clears
 * those fields again, and bind must run before the activity touches them.
 */
package com.syvaza.zhcjja.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.widget.font.HXTextView;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshListView;

public class ConstructionListActivity$$ViewBinder<T extends ConstructionListActivity>
        implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each view is first found as required, with the label naming the target field for the error
    // text, then cast to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.construction_lv, "field 'constructionLv'");
    target.constructionLv = finder.castView(view, R.id.construction_lv, "field 'constructionLv'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.ivBack = null;
    target.constructionLv = null;
  }
}
