/*
 * Connects the views of a HomeFragment layout to the fragment's fields and routes clicks on three
 * of them to the fragment's onClick. bind looks up each id in the given source through the finder,
 * casts the view to the field's declared type and stores it on the target. unbind later sets the
 * same fields back to null. bind must run before the fragment reads any of these fields.
 */
package com.syvaza.zhcjja.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvaza.zhcjja.R;

/**
 * The type bound on T lets bind write straight into HomeFragment's fields. Those fields have no
 * access modifier, so they are reachable here only because both classes share a package.
 */
public class HomeFragment$$ViewBinder<T extends com.syvaza.zhcjja.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up and assigned one at a time in the order below. findRequiredView fails on
   * the first id that is absent from source, so a layout missing a view leaves every field after
   * it unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument only names the field, and for clickable views also the method. It is used
    // in the error raised when the id is missing or castView cannot convert the view to the
    // field's type.
    view = finder.findRequiredView(source, R.id.pic_bg, "field 'picBg'");
    target.picBg = finder.castView(view, R.id.pic_bg, "field 'picBg'");
    view = finder.findRequiredView(source, R.id.home_vp, "field 'homeVp'");
    target.homeVp = finder.castView(view, R.id.home_vp, "field 'homeVp'");
    view = finder.findRequiredView(source, R.id.point_container, "field 'pointContainer'");
    target.pointContainer = finder.castView(view, R.id.point_container, "field 'pointContainer'");
    view = finder.findRequiredView(source, R.id.weather_bg, "field 'weatherBg'");
    target.weatherBg = finder.castView(view, R.id.weather_bg, "field 'weatherBg'");
    // This view also gets a click listener, so its description names the onClick method alongside
    // the field.
    view = finder.findRequiredView(source, R.id.scan_iv, "field 'scanIv' and method 'onClick'");
    target.scanIv = finder.castView(view, R.id.scan_iv, "field 'scanIv'");
    // The debouncing listener filters out a click that follows another too quickly before passing
    // the view on. scan_iv, liebiao and message_ll all reach the same onClick, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liebiao, "field 'liebiao' and method 'onClick'");
    target.liebiao = finder.castView(view, R.id.liebiao, "field 'liebiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.cityName, "field 'cityName'");
    target.cityName = finder.castView(view, R.id.cityName, "field 'cityName'");
    view = finder.findRequiredView(source, R.id.weather, "field 'weatherTv'");
    target.weatherTv = finder.castView(view, R.id.weather, "field 'weatherTv'");
    view = finder.findRequiredView(source, R.id.temperature, "field 'temperature'");
    target.temperature = finder.castView(view, R.id.temperature, "field 'temperature'");
    view = finder.findRequiredView(source, R.id.weatherImg, "field 'weatherImg'");
    target.weatherImg = finder.castView(view, R.id.weatherImg, "field 'weatherImg'");
    view = finder.findRequiredView(source, R.id.info_ll, "field 'infoLl'");
    target.infoLl = finder.castView(view, R.id.info_ll, "field 'infoLl'");
    view = finder.findRequiredView(source, R.id.temperare_ll, "field 'temperareLl'");
    target.temperareLl = finder.castView(view, R.id.temperare_ll, "field 'temperareLl'");
    view = finder.findRequiredView(source, R.id.endDate, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.endDate, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.endYear, "field 'endYear'");
    target.endYear = finder.castView(view, R.id.endYear, "field 'endYear'");
    view = finder.findRequiredView(source, R.id.startDate, "field 'startDate'");
    target.startDate = finder.castView(view, R.id.startDate, "field 'startDate'");
    view = finder.findRequiredView(source, R.id.startYear, "field 'startYear'");
    target.startYear = finder.castView(view, R.id.startYear, "field 'startYear'");
    view = finder.findRequiredView(source, R.id.local_tv, "field 'localTv'");
    target.localTv = finder.castView(view, R.id.local_tv, "field 'localTv'");
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.total_tv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.days_tv, "field 'daysTv'");
    target.daysTv = finder.castView(view, R.id.days_tv, "field 'daysTv'");
    view = finder.findRequiredView(source, R.id.message_lv, "field 'messageLv'");
    target.messageLv = finder.castView(view, R.id.message_lv, "field 'messageLv'");
    view = finder.findRequiredView(source, R.id.history_tv, "field 'historyTv'");
    target.historyTv = finder.castView(view, R.id.history_tv, "field 'historyTv'");
    view = finder.findRequiredView(source, R.id.message_ll, "field 'messageLl' and method 'onClick'");
    target.messageLl = finder.castView(view, R.id.message_ll, "field 'messageLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_rl, "field 'moreRl'");
    target.moreRl = finder.castView(view, R.id.more_rl, "field 'moreRl'");
    view = finder.findRequiredView(source, R.id.function_module, "field 'functionModule'");
    target.functionModule = finder.castView(view, R.id.function_module, "field 'functionModule'");
    view = finder.findRequiredView(source, R.id.menu_lv, "field 'menuLv'");
    target.menuLv = finder.castView(view, R.id.menu_lv, "field 'menuLv'");
    view = finder.findRequiredView(source, R.id.refresh_scroll, "field 'refreshScroll'");
    target.refreshScroll = finder.castView(view, R.id.refresh_scroll, "field 'refreshScroll'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views. Fragment code
   * that runs after unbind, such as a late network callback, sees these fields as null.
   */
  @Override public void unbind(T target) {
    target.picBg = null;
    target.homeVp = null;
    target.pointContainer = null;
    target.weatherBg = null;
    target.scanIv = null;
    target.liebiao = null;
    target.title_tv = null;
    target.cityName = null;
    target.weatherTv = null;
    target.temperature = null;
    target.weatherImg = null;
    target.infoLl = null;
    target.temperareLl = null;
    target.endDate = null;
    target.endYear = null;
    target.startDate = null;
    target.startYear = null;
    target.localTv = null;
    target.totalTv = null;
    target.daysTv = null;
    target.messageLv = null;
    target.historyTv = null;
    target.messageLl = null;
    target.moreRl = null;
    target.functionModule = null;
    target.menuLv = null;
    target.refreshScroll = null;
  }
}
