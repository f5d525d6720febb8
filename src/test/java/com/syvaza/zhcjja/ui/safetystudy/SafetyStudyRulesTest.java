/*
 * Checks the rules the safety-study screens rest on. The lists filter by search text, state
 * buttons and date range, and a new search restarts paging. A page that arrives after a search is
 * dropped. The statistics chart and totals follow the chosen chart type and range. Each filter
 * step reads its first row through first(), which waits for the expected row count and so for the
 * filter's reply.
 */
package com.syvaza.zhcjja.ui.safetystudy;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.gson.Gson;
import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.Person;
import com.syvaza.zhcjja.bean.Train;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.syvaza.zhcjja.ui.safetystudy.SafetyStudyJobsTest.list;
import static com.syvaza.zhcjja.ui.safetystudy.SafetyStudyJobsTest.open;
import static com.syvaza.zhcjja.ui.safetystudy.SafetyStudyJobsTest.pickRange;
import static com.syvaza.zhcjja.ui.safetystudy.SafetyStudyJobsTest.pullUp;
import static com.syvaza.zhcjja.ui.safetystudy.SafetyStudyJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The filters, paging, chart-type switch and totals the safety-study screens rest on. */
public class SafetyStudyRulesTest extends AppTestCase {

    /**
     * rows is the expected row count, so each call also waits for the filtered list to reach that
     * size before reading.
     */
    static String first(Activity a, int rows, int id) {
        return ((TextView) row(list(a), rows, 0).findViewById(id)).getText().toString();
    }

    @Test
    public void personsPageAndFilterBySearchStudyStateAndEntryDate() {
        PersonManagementActivity pm = open(PersonManagementActivity.class, null, null);
        row(list(pm), 10, 0);
        pullUp(pm);
        // Paging works before any filter: the second page brings the 11th person.
        assertEquals("胡已离", ((TextView) row(list(pm), 11, 10).findViewById(R.id.name_tv)).getText());
        ((EditText) pm.findViewById(R.id.input_search_et)).setText("焊");
        // Typing filters the list to a single match.
        assertEquals("黄焊花", first(pm, 1, R.id.name_tv));
        ((EditText) pm.findViewById(R.id.input_search_et)).setText("无此人");
        // With no match, the empty image shows.
        waitFor(() -> pm.findViewById(R.id.empty_img).getVisibility() == View.VISIBLE);
        // The all button brings back the full first page of 10.
        pm.findViewById(R.id.all_tv).performClick();
        row(list(pm), 10, 0);
        pm.findViewById(R.id.no_study).performClick();
        // The not-studied button leaves two rows.
        assertEquals("未学习", first(pm, 2, R.id.study_tv));
        pickRange(pm, R.id.all_time_tv, 2026, 12, 1, 2026, 12, 31);
        // The range label shows only month/day for start and end.
        assertEquals("12/01—12/31", text(pm, R.id.all_time_tv));
        assertEquals("朱新来", first(pm, 1, R.id.name_tv));
    }

    @Test
    public void aSearchWhileAPageLoadsDropsThatPage() throws Exception {
        // The same timing rule is checked on both screens that page and search.
        for (Class<? extends Activity> screen : Arrays.asList(PersonManagementActivity.class, StudyRecordActivity.class)) {
            Activity a = open(screen, null, null);
            row(list(a), 10, 0);
            pullUp(a);
            // The search is typed after this, so the page-2 reply is handled only after the search
            // has started.
            sendPostedRequest(); // page 2
            ((EditText) a.findViewById(R.id.input_search_et)).setText("无此项"); // before its reply is handled
            // The row count right after the search is the baseline. Idling the main looper then
            // handles the page-2 reply, which must not add rows.
            int shown = list(a).getAdapter().getItemCount();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown, list(a).getAdapter().getItemCount());
        }
    }

    @Test
    public void studyDetailFiltersByPassStateRangeAndSearch() {
        Person p3 = new Gson().fromJson("{\"id\":\"p3\"}", Person.class);
        StudyDetailActivity sd = open(StudyDetailActivity.class, "person", p3);
        row(list(sd), 3, 0);
        // The not-passed button leaves one record, and the passed button leaves two.
        sd.findViewById(R.id.no_pass).performClick();
        assertEquals("安全知识考试", first(sd, 1, R.id.title_tv));
        sd.findViewById(R.id.pass).performClick();
        row(list(sd), 2, 0);
        // Within the picked range, one passed record remains.
        pickRange(sd, R.id.all_time_tv, 2026, 5, 1, 2026, 5, 31);
        assertEquals("高处作业专项培训", first(sd, 1, R.id.title_tv));
        sd.findViewById(R.id.all_tv).performClick(); // keeps "pass"
        // Clearing the range brings back both passed records.
        row(list(sd), 2, 0);
        ((EditText) sd.findViewById(R.id.input_search_et)).setText("三级");
        assertEquals("三级安全教育", first(sd, 1, R.id.title_tv));
    }

    @Test
    public void recordsAndTheirPersonsFilterBySearchRangeAndPassState() {
        StudyRecordActivity sr = open(StudyRecordActivity.class, null, null);
        row(list(sr), 10, 0);
        pullUp(sr);
        row(list(sr), 11, 0);
        ((EditText) sr.findViewById(R.id.input_search_et)).setText("安全"); // back to page 1
        // After two pages, a new search starts again from page 1, and 8 records match.
        row(list(sr), 8, 0);
        ((EditText) sr.findViewById(R.id.input_search_et)).setText("考试");
        // A narrower search leaves two records.
        assertEquals("高处作业考试", first(sr, 2, R.id.title_tv));
        sr.findViewById(R.id.all_tv).performClick();
        row(list(sr), 10, 0);
        // After all is pressed, the range alone leaves two records.
        pickRange(sr, R.id.all_time_tv, 2026, 3, 1, 2026, 3, 31);
        assertEquals("03/01—03/31", text(sr, R.id.all_time_tv));
        assertEquals("安全知识考试", first(sr, 2, R.id.title_tv));

        StudyPersonActivity sp = open(StudyPersonActivity.class, "train", new Gson().fromJson("{\"id\":\"tr2\"}", Train.class));
        // The persons screen of record tr2 starts with 8 persons.
        row(list(sp), 8, 0);
        sp.findViewById(R.id.no_pass).performClick();
        assertEquals("杨泥瓦", first(sp, 2, R.id.name_tv));
        ((EditText) sp.findViewById(R.id.input_search_et)).setText("吴");
        assertEquals("吴塔司", first(sp, 1, R.id.name_tv));
        pickRange(sp, R.id.all_time_tv, 2026, 4, 1, 2026, 4, 30);
        // With the search and not-passed filters still set, this range matches nobody, so the
        // empty image shows.
        waitFor(() -> sp.findViewById(R.id.empty_img).getVisibility() == View.VISIBLE);

        open(StudyPersonActivity.class, "train", new Gson().fromJson("{\"id\":\"none\"}", Train.class));
        // An unknown record id makes the screen show a toast with this text.
        waitFor(() -> "培训记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    static BarDataSet series(BarChart bar, String label) {
        // Waits until the first data set carries the given label, so the chart has been rebuilt
        // for the new type before its colours are read.
        waitFor(() -> bar.getData() != null && label.equals(((BarDataSet) bar.getData().getDataSets().get(0)).getLabel()));
        return (BarDataSet) bar.getData().getDataSets().get(0);
    }

    @Test
    public void theChartTypeDecidesTheChartItsNameAndColours() {
        StatisticsAndQueryActivity sq = open(StatisticsAndQueryActivity.class, null, null);
        BarChart bar = sq.findViewById(R.id.bar_chart);
        series(bar, "培训人数");
        sq.findViewById(R.id.exam_statistics_rb).performClick();
        // Exam statistics colour the series with color_ff9177 and show the exam layout.
        assertEquals(sq.getResources().getColor(R.color.color_ff9177), series(bar, "考试人次").getColor());
        assertEquals(View.VISIBLE, sq.findViewById(R.id.exam_layout).getVisibility());
        // Tapping the hour total switches the chart to hours and adds a second set of staff
        // counts, whose entry 1 is 6.
        sq.findViewById(R.id.total_train_hour).performClick();
        assertEquals(sq.getResources().getColor(R.color.color_d3a9ff), series(bar, "培训学时").getColor());
        BarDataSet staff = (BarDataSet) bar.getData().getDataSets().get(1);
        assertEquals("员工人数", staff.getLabel());
        assertEquals(sq.getResources().getColor(R.color.color_93c4f2), staff.getColor());
        assertEquals(6f, staff.getEntryForIndex(1).getY(), 0);
        assertEquals(sq.getString(R.string.total_train_hour), text(sq, R.id.name_tv));

        // The history total switches to the pie chart and hides the bar chart.
        sq.findViewById(R.id.total_person_history).performClick();
        assertEquals("汉江劳务员工人数7人", ((TextView) row(sq.findViewById(R.id.pie_chart_legend_rv), 2, 0)
                .findViewById(R.id.legend_tv)).getText());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void totalsCountTheRecordsOfTheRange() {
        StatisticsAndQueryActivity sq = open(StatisticsAndQueryActivity.class, null, null);
        // The same first-load wait as in the jobs test, so the range pick is not mixed up with the
        // first load.
        waitFor(() -> "11".equals(text(sq, R.id.total_person_now_tv)) && ((BarChart) sq.findViewById(R.id.bar_chart)).getData() != null);
        pickRange(sq, R.id.start_end_date, 2026, 7, 1, 2026, 12, 31);
        waitFor(() -> "14".equals(text(sq, R.id.total_train_tv)));
        int[] ids = {R.id.total_person_train_tv, R.id.train_percent_tv, R.id.total_train_hour_tv, R.id.avg_person_train_hour_tv,
                R.id.total_person_exam_tv, R.id.total_exam_pass_tv, R.id.exam_pass_percent_tv, R.id.total_person_history_tv};
        // The values are read in order against ids. They agree with 9 of 11 persons trained giving
        // 81.8, and with 34 hours over 9 persons giving 3.78, shown as 3.8.
        String[] expected = {"9", "81.8", "34", "3.8", "0", "0", "0", "13"};
        for (int i = 0; i < ids.length; i++) assertEquals(expected[i], text(sq, ids[i]));
        // The same percentage also appears in a second view.
        assertEquals("81.8", text(sq, R.id.train_percent));
    }
}
