/*
 * Drives each safety-study screen through a user's task, as the class comment says. It also holds
 * static helpers that SafetyStudyRulesTest imports. The helpers store the session and open a
 * screen with a title and one optional extra. They also wait for a row count and bind a row, load
 * the next page, pick a date range, and tap a menu entry by name. The tests go from the home menu
 * to the three screens, then through the person list and its detail screens, the records and their
 * persons across two pages, and the statistics totals and charts.
 */
package com.syvaza.zhcjja.ui.safetystudy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.MenuBean;
import com.syvaza.zhcjja.bean.Person;
import com.syvaza.zhcjja.bean.Train;
import com.syvaza.zhcjja.customtimepicker.TimePickerActivity;
import com.syvaza.zhcjja.ui.MainActivity;
import com.syvaza.zhcjja.ui.MenuActivity;
import com.syvaza.zhcjja.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The safety-study jobs, one test each, as a user of site s1 does them. */
public class SafetyStudyJobsTest extends AppTestCase {

    /** What login as user3 stores: the user's uuid and site. */
    static void siteUser() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "uuid", "uuid-user3");
        SPUtil.put(RuntimeEnvironment.getApplication(), "constructionid", "s1");
    }

    static <T extends Activity> T open(Class<T> screen, String extra, java.io.Serializable value) {
        // The session is stored first so it is already present when the screen is created and set
        // up.
        siteUser();
        // Every screen gets the title "T", which the person list test reads back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", "T");
        // A null extra name means no extra is added.
        if (extra != null) intent.putExtra(extra, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static RecyclerView list(Activity a) {
        // Each screen's list is the pullable view inside the refresh_list layout. The cast assumes
        // that view is a RecyclerView.
        return (RecyclerView) ((PullToRefreshLayout) a.findViewById(R.id.refresh_list)).getPullableView();
    }

    /** Waits until the list holds n rows and scrolls to row i. */
    static View row(RecyclerView rv, int n, int i) {
        // The count check comes first so that i is in range. RecyclerView binds only rows near the
        // visible area, hence the scroll.
        waitFor(() -> rv.getAdapter().getItemCount() == n);
        rv.scrollToPosition(i);
        // The holder is null until a layout pass has bound that row, hence the second wait.
        waitFor(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Scrolls to the end and pulls up, as a user loads more. */
    static void pullUp(Activity a) {
        RecyclerView rv = list(a);
        // Scrolls to the last row and waits until the list cannot scroll further down, so the pull
        // starts from the end of the list.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> !rv.canScrollVertically(1));
        pull(a.findViewById(R.id.refresh_list), false);
    }

    /** Picks a range in TimePickerActivity (opened from viewId) and hands its result back. */
    static void pickRange(Activity a, int viewId, int y1, int m1, int d1, int y2, int m2, int d2) {
        a.findViewById(viewId).performClick();
        Intent request = nextStarted(a);
        // DatePicker months count from 0, so each month is passed as m - 1. A range from month 1
        // to month 6 sets months 0 and 5.
        TimePickerActivity picker = Robolectric.buildActivity(TimePickerActivity.class, request).setup().get();
        ((DatePicker) picker.findViewById(R.id.time_picker_start)).updateDate(y1, m1 - 1, d1);
        ((DatePicker) picker.findViewById(R.id.time_picker_stop)).updateDate(y2, m2 - 1, d2);
        picker.findViewById(R.id.time_picker_ok).performClick();
        // The picker's result is handed back to the calling screen by hand, using the same request
        // intent.
        shadowOf(a).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static void clickMenu(AdapterView<?> list, String name) {
        ListAdapter a = (ListAdapter) list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (name.equals(((MenuBean) a.getItem(i)).getName())) {
                // A real row view is passed, so item click listeners that read the view receive
                // one.
                list.performItemClick(a.getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no menu " + name);
    }

    @Test
    public void menuOpensTheSafetyStudyScreensWithTheirTitle() {
        MainActivity main = login("user3", "123456");
        AdapterView<?> home = main.findViewById(R.id.menu_lv);
        waitFor(() -> home.getAdapter() != null && home.getAdapter().getCount() > 0);
        // Opens the safety-study entry on the home menu. The next screen is built from the intent
        // the home screen starts.
        clickMenu(home, "安全教育");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, nextStarted(main)).setup().get();
        String[][] items = {{"人员管理", "PersonManagementActivity"}, {"统计查询", "StatisticsAndQueryActivity"}, {"培训记录", "StudyRecordActivity"}};
        for (String[] item : items) {
            clickMenu((AdapterView<?>) menu.findViewById(R.id.menu_lv), item[0]);
            Intent screen = nextStarted(menu);
            // Each entry must start the class of that name in this package and pass its menu name
            // as the title.
            assertEquals(getClass().getPackage().getName() + "." + item[1], screen.getComponent().getClassName());
            assertEquals(item[0], screen.getStringExtra("title"));
        }
    }

    @Test
    public void personManagementListsTheSitesStudiedPersonsAndOpensThem() {
        PersonManagementActivity pm = open(PersonManagementActivity.class, null, null);
        assertEquals("T", text(pm.getWindow().getDecorView(), R.id.title_tv));
        // Waits for a first page of 10 rows and takes the third, at index 2.
        View third = row(list(pm), 10, 2);
        assertEquals("杨泥瓦", text(third, R.id.name_tv));
        assertEquals("已学习", text(third, R.id.study_tv));

        // A click on the row opens the person detail. A click on its study label opens the study
        // detail for the same person, p3.
        third.performClick();
        Intent detail = nextStarted(pm);
        assertEquals(PersonDetailActivity.class.getName(), detail.getComponent().getClassName());
        PersonDetailActivity shown = Robolectric.buildActivity(PersonDetailActivity.class, detail).setup().get();
        assertEquals(true, text(shown.getWindow().getDecorView(), R.id.screen_text).contains("杨泥瓦"));

        third.findViewById(R.id.study_tv).performClick();
        Intent study = nextStarted(pm);
        assertEquals(StudyDetailActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("p3", ((Person) study.getSerializableExtra("person")).getId());
    }

    @Test
    public void studyDetailListsOnePersonsRecords() {
        // The Person is built from JSON with just an id and a name.
        Person p3 = new com.google.gson.Gson().fromJson("{\"id\":\"p3\",\"name\":\"杨泥瓦\"}", Person.class);
        StudyDetailActivity sd = open(StudyDetailActivity.class, "person", p3);
        assertEquals("三级安全教育", text(row(list(sd), 3, 0), R.id.title_tv));
        View exam = row(list(sd), 3, 1);
        assertEquals("类型：考试", text(exam, R.id.type_tv));
        // The exam record's hour text is empty.
        assertEquals("", text(exam, R.id.hour_tv));
    }

    @Test
    public void studyRecordsOpenThePersonsOfARecordPageByPage() {
        StudyRecordActivity sr = open(StudyRecordActivity.class, null, null);
        // The first page holds 10 records. Pulling up adds one, the oldest, at index 10.
        row(list(sr), 10, 0);
        pullUp(sr);
        View oldest = row(list(sr), 11, 10);
        assertEquals("三级安全教育", text(oldest, R.id.title_tv));
        assertEquals("参训人数：11人", text(oldest, R.id.count_tv));
        oldest.performClick();
        Intent persons = nextStarted(sr);
        // The record passes its Train, tr1, to the persons screen. That screen is opened from the
        // intent and paged the same way, 10 rows and then 11.
        assertEquals("tr1", ((Train) persons.getSerializableExtra("train")).getId());

        StudyPersonActivity sp = Robolectric.buildActivity(StudyPersonActivity.class, persons).setup().get();
        assertEquals("刘大力", text(row(list(sp), 10, 0), R.id.name_tv));
        pullUp(sp);
        assertEquals("胡已离", text(row(list(sp), 11, 10), R.id.name_tv));
    }

    @Test
    public void statisticsShowTheTotalsAndChartsOfAPickedRange() {
        StatisticsAndQueryActivity sq = open(StatisticsAndQueryActivity.class, null, null);
        BarChart bar = sq.findViewById(R.id.bar_chart);
        TextView now = sq.findViewById(R.id.total_person_now_tv);
        // Waits for both the current headcount and the first chart data before picking a range, so
        // the chart for the range can be told apart from the first one.
        waitFor(() -> "11".equals(now.getText().toString()) && bar.getData() != null);

        // Keeps the first data object so the wait below can see a new one arrive.
        BarData before = bar.getData();
        pickRange(sq, R.id.start_end_date, 2026, 1, 1, 2026, 6, 30);
        // The label shows the picked start and end as year/month/day.
        assertEquals("2026/01/01起—2026/06/30止", text(sq.getWindow().getDecorView(), R.id.start_end_date));
        TextView train = sq.findViewById(R.id.total_train_tv);
        waitFor(() -> "15".equals(train.getText().toString()));
        assertEquals("52", text(sq.getWindow().getDecorView(), R.id.total_train_hour));
        waitFor(() -> bar.getData() != before); // the picked range's chart
        BarDataSet trained = (BarDataSet) bar.getData().getDataSets().get(0);
        assertEquals("培训人数", trained.getLabel());
        // The first set is the trained count, and its first entry is 6.
        assertEquals(6f, trained.getEntryForIndex(0).getY(), 0);
        // The x-axis formatter turns 0.5 into the first group's name.
        assertEquals("汉江劳务", bar.getXAxis().getValueFormatter().getFormattedValue(0.5f, null));

        // Switching to employee statistics shows the pie chart and a legend of two rows.
        sq.findViewById(R.id.employee_statistics_rb).performClick();
        PieChart pie = sq.findViewById(R.id.pie_chart);
        RecyclerView legend = sq.findViewById(R.id.pie_chart_legend_rv);
        assertEquals("楚才劳务员工人数6人", text(row(legend, 2, 1), R.id.legend_tv));
        assertEquals(View.VISIBLE, pie.getVisibility());
        assertEquals(5f, pie.getData().getDataSet().getEntryForIndex(0).getValue(), 0);
    }
}
