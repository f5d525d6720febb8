/*
 * Wires a JianganHomeFragment to its layout: bind looks up twelve required views by id and casts
 * each into the field of the same name, then attaches click listeners to the search and scan
 * images that forward to the fragment's onClick. unbind clears only the twelve fields; the two
 * listeners stay on their views.
 */
package com.syvaza.zhcjja.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvaza.zhcjja.R;

public class JianganHomeFragment$$ViewBinder<T extends JianganHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids stops binding at that lookup
   * with an error naming the field in the description string.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.official_name_tv, "field 'officialNameTv'");
    target.officialNameTv = finder.castView(view, R.id.official_name_tv, "field 'officialNameTv'");
    view = finder.findRequiredView(source, R.id.city_name_tv, "field 'cityNameTv'");
    target.cityNameTv = finder.castView(view, R.id.city_name_tv, "field 'cityNameTv'");
    view = finder.findRequiredView(source, R.id.weather_tv, "field 'weatherTv'");
    target.weatherTv = finder.castView(view, R.id.weather_tv, "field 'weatherTv'");
    view = finder.findRequiredView(source, R.id.temperature_tv, "field 'temperatureTv'");
    target.temperatureTv = finder.castView(view, R.id.temperature_tv, "field 'temperatureTv'");
    view = finder.findRequiredView(source, R.id.home_grid, "field 'homeGrid'");
    target.homeGrid = finder.castView(view, R.id.home_grid, "field 'homeGrid'");
    view = finder.findRequiredView(source, R.id.pie_chart, "field 'pieChart'");
    target.pieChart = finder.castView(view, R.id.pie_chart, "field 'pieChart'");
    view = finder.findRequiredView(source, R.id.top_color_img, "field 'topColorImg'");
    target.topColorImg = finder.castView(view, R.id.top_color_img, "field 'topColorImg'");
    view = finder.findRequiredView(source, R.id.top_name_tv, "field 'topNameTv'");
    target.topNameTv = finder.castView(view, R.id.top_name_tv, "field 'topNameTv'");
    view = finder.findRequiredView(source, R.id.top_percent_tv, "field 'topPercentTv'");
    target.topPercentTv = finder.castView(view, R.id.top_percent_tv, "field 'topPercentTv'");
    view = finder.findRequiredView(source, R.id.bottom_color_img, "field 'bottomColorImg'");
    target.bottomColorImg = finder.castView(view, R.id.bottom_color_img, "field 'bottomColorImg'");
    view = finder.findRequiredView(source, R.id.bottom_name_tv, "field 'bottomNameTv'");
    target.bottomNameTv = finder.castView(view, R.id.bottom_name_tv, "field 'bottomNameTv'");
    view = finder.findRequiredView(source, R.id.bottom_percent_tv, "field 'bottomPercentTv'");
    target.bottomPercentTv = finder.castView(view, R.id.bottom_percent_tv, "field 'bottomPercentTv'");
    // The two images have no field; their views are only used to attach listeners, and the
    // description names the method they call.
    view = finder.findRequiredView(source, R.id.select_img, "method 'onClick'");
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a quick double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // Both listeners pass the clicked view, and onClick switches on that view's id to pick the
        // screen.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * The views themselves are not touched here; only the fragment's references to them are dropped.
   */
  @Override public void unbind(T target) {
    target.officialNameTv = null;
    target.cityNameTv = null;
    target.weatherTv = null;
    target.temperatureTv = null;
    target.homeGrid = null;
    target.pieChart = null;
    target.topColorImg = null;
    target.topNameTv = null;
    target.topPercentTv = null;
    target.bottomColorImg = null;
    target.bottomNameTv = null;
    target.bottomPercentTv = null;
  }
}
