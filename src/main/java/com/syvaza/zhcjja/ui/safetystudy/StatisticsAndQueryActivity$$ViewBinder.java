/*
 * Connects a StatisticsAndQueryActivity to its layout. bind looks up each view id under source,
 * casts it to the type of the matching field and stores it on target. For the clickable ids it
 * also installs a listener that forwards the click to target.onClick. unbind nulls every field
 * that bind filled, so the fields can be read only between a bind and the next unbind. The quoted
 * text passed with each lookup only describes the field or method, for the error raised when a
 * required view is missing or has the wrong type.
 */
package com.syvaza.zhcjja.ui.safetystudy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvaza.zhcjja.R;

/**
 * Typed on the activity or a subclass, so the package-visible fields and the onClick method it
 * writes to can be reached from the same package.
 */
public class StatisticsAndQueryActivity$$ViewBinder<T extends com.syvaza.zhcjja.ui.safetystudy.StatisticsAndQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for every lookup. Each pair of lines first finds the view, then casts it to
    // the declared field type, so title_tv ends up in the HXTextView titleTv.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.total_person_now_tv, "field 'totalPersonNowTv'");
    target.totalPersonNowTv = finder.castView(view, R.id.total_person_now_tv, "field 'totalPersonNowTv'");
    view = finder.findRequiredView(source, R.id.total_person_history_tv, "field 'totalPersonHistoryTv'");
    target.totalPersonHistoryTv = finder.castView(view, R.id.total_person_history_tv, "field 'totalPersonHistoryTv'");
    view = finder.findRequiredView(source, R.id.total_person_train_tv, "field 'totalPersonTrainTv'");
    target.totalPersonTrainTv = finder.castView(view, R.id.total_person_train_tv, "field 'totalPersonTrainTv'");
    view = finder.findRequiredView(source, R.id.train_percent_tv, "field 'trainPercentTv'");
    target.trainPercentTv = finder.castView(view, R.id.train_percent_tv, "field 'trainPercentTv'");
    view = finder.findRequiredView(source, R.id.total_train_tv, "field 'totalTrainTv'");
    target.totalTrainTv = finder.castView(view, R.id.total_train_tv, "field 'totalTrainTv'");
    view = finder.findRequiredView(source, R.id.total_train_hour_tv, "field 'totalTrainHourTv'");
    target.totalTrainHourTv = finder.castView(view, R.id.total_train_hour_tv, "field 'totalTrainHourTv'");
    view = finder.findRequiredView(source, R.id.avg_person_train_hour_tv, "field 'avgPersonTrainHourTv'");
    target.avgPersonTrainHourTv = finder.castView(view, R.id.avg_person_train_hour_tv, "field 'avgPersonTrainHourTv'");
    view = finder.findRequiredView(source, R.id.total_person_exam_tv, "field 'totalPersonExamTv'");
    target.totalPersonExamTv = finder.castView(view, R.id.total_person_exam_tv, "field 'totalPersonExamTv'");
    view = finder.findRequiredView(source, R.id.total_exam_pass_tv, "field 'totalExamPassTv'");
    target.totalExamPassTv = finder.castView(view, R.id.total_exam_pass_tv, "field 'totalExamPassTv'");
    view = finder.findRequiredView(source, R.id.exam_pass_percent_tv, "field 'examPassPercentTv'");
    target.examPassPercentTv = finder.castView(view, R.id.exam_pass_percent_tv, "field 'examPassPercentTv'");
    // From here the ids carry both a field and the click handler, so after the cast the same view
    // also gets a listener. The description names both the field and the method for the error
    // message.
    view = finder.findRequiredView(source, R.id.total_person_now, "field 'totalPersonNow' and method 'onClick'");
    target.totalPersonNow = finder.castView(view, R.id.total_person_now, "field 'totalPersonNow'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // cleared, so a fast double tap does not reach onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every clickable view passes itself to the single onClick, which switches on the view's
          // id. target is final so the anonymous listener can capture it.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.total_person_history, "field 'totalPersonHistory' and method 'onClick'");
    target.totalPersonHistory = finder.castView(view, R.id.total_person_history, "field 'totalPersonHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.total_person_train, "field 'totalPersonTrain' and method 'onClick'");
    target.totalPersonTrain = finder.castView(view, R.id.total_person_train, "field 'totalPersonTrain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.train_percent, "field 'trainPercent' and method 'onClick'");
    target.trainPercent = finder.castView(view, R.id.train_percent, "field 'trainPercent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.total_train, "field 'totalTrain' and method 'onClick'");
    target.totalTrain = finder.castView(view, R.id.total_train, "field 'totalTrain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.total_train_hour, "field 'totalTrainHour' and method 'onClick'");
    target.totalTrainHour = finder.castView(view, R.id.total_train_hour, "field 'totalTrainHour'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.avg_person_train_hour, "field 'avgPersonTrainHour' and method 'onClick'");
    target.avgPersonTrainHour = finder.castView(view, R.id.avg_person_train_hour, "field 'avgPersonTrainHour'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.total_person_exam, "field 'totalPersonExam' and method 'onClick'");
    target.totalPersonExam = finder.castView(view, R.id.total_person_exam, "field 'totalPersonExam'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.total_exam_pass, "field 'totalExamPass' and method 'onClick'");
    target.totalExamPass = finder.castView(view, R.id.total_exam_pass, "field 'totalExamPass'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.exam_pass_percent, "field 'examPassPercent' and method 'onClick'");
    target.examPassPercent = finder.castView(view, R.id.exam_pass_percent, "field 'examPassPercent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The radio group, the three section layouts, both charts, the name text and the legend list
    // are bound as fields only. Their listeners, adapters and styling are set up by the activity
    // after binding.
    view = finder.findRequiredView(source, R.id.statistics_rg, "field 'statisticsRg'");
    target.statisticsRg = finder.castView(view, R.id.statistics_rg, "field 'statisticsRg'");
    view = finder.findRequiredView(source, R.id.train_layout, "field 'trainLayout'");
    target.trainLayout = finder.castView(view, R.id.train_layout, "field 'trainLayout'");
    view = finder.findRequiredView(source, R.id.exam_layout, "field 'examLayout'");
    target.examLayout = finder.castView(view, R.id.exam_layout, "field 'examLayout'");
    view = finder.findRequiredView(source, R.id.employee_layout, "field 'employeeLayout'");
    target.employeeLayout = finder.castView(view, R.id.employee_layout, "field 'employeeLayout'");
    view = finder.findRequiredView(source, R.id.pie_chart, "field 'pieChart'");
    target.pieChart = finder.castView(view, R.id.pie_chart, "field 'pieChart'");
    view = finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'");
    target.barChart = finder.castView(view, R.id.bar_chart, "field 'barChart'");
    // The date-range text is both stored and clickable, and its click goes through onClick to the
    // range picker.
    view = finder.findRequiredView(source, R.id.start_end_date, "field 'startDndDate' and method 'onClick'");
    target.startDndDate = finder.castView(view, R.id.start_end_date, "field 'startDndDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.pie_chart_legend_rv, "field 'pieChartLegendRv'");
    target.pieChartLegendRv = finder.castView(view, R.id.pie_chart_legend_rv, "field 'pieChartLegendRv'");
    // The back button is looked up only for its listener and kept in no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the same fields bind set, in the same order. The listeners attached in bind stay on the
   * views, and the views themselves are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.totalPersonNowTv = null;
    target.totalPersonHistoryTv = null;
    target.totalPersonTrainTv = null;
    target.trainPercentTv = null;
    target.totalTrainTv = null;
    target.totalTrainHourTv = null;
    target.avgPersonTrainHourTv = null;
    target.totalPersonExamTv = null;
    target.totalExamPassTv = null;
    target.examPassPercentTv = null;
    target.totalPersonNow = null;
    target.totalPersonHistory = null;
    target.totalPersonTrain = null;
    target.trainPercent = null;
    target.totalTrain = null;
    target.totalTrainHour = null;
    target.avgPersonTrainHour = null;
    target.totalPersonExam = null;
    target.totalExamPass = null;
    target.examPassPercent = null;
    target.statisticsRg = null;
    target.trainLayout = null;
    target.examLayout = null;
    target.employeeLayout = null;
    target.pieChart = null;
    target.barChart = null;
    target.startDndDate = null;
    target.nameTv = null;
    target.pieChartLegendRv = null;
  }
}
