/*
 * Tests the project dynamics screen, where tabs with count badges sit over a ViewPager whose pages
 * each hold a pull-to-refresh RecyclerView. The tests switch between the quality and safety modes,
 * search by name, pick a date range, page by ten, drop a reply that arrives after a new filter,
 * and check the picture loading of recycled rows. tabs and rows turn the screen into short strings
 * such as "质量检查3 质量整改1" and "3 1", and expect polls them until they match.
 */
package com.syvaza.zhcjja.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.BaseFragmentPagerAdapter;
import com.syvaza.zhcjja.adapter.ProjectLiveAdapter;
import com.syvaza.zhcjja.bean.Project;
import com.syvaza.zhcjja.customtimepicker.TimePickerActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProjectLiveActivityTest extends AppTestCase {
    @Test
    public void dynamicsListsTheQualityTabsWithTheirCountBadges() {
        ProjectLiveActivity live = open();
        expect("质量检查3 质量整改1", () -> tabs(live));
        expect("3 1", () -> rows(live));
        View first = pages(live).getItem(0).getView();
        // The first name and content found in page 0's view are those of its first row.
        assertEquals("汉口滨江商务区一期 3号楼剪力墙钢筋保护层厚度不足", text(first, R.id.project_name_tv) + " " + text(first, R.id.content_tv));
    }

    @Test
    public void modeSwitchAndSearchRefreshEveryPageAndBadge() {
        ProjectLiveActivity live = open();
        live.findViewById(R.id.safety_check).performClick(); // before the quality pages have loaded
        expect("日常检查3 分项检查1 安全整改2", () -> tabs(live));
        expect("3 1 2", () -> rows(live));
        EditText search = live.findViewById(R.id.search_project_et);
        search.setText("汉口");
        // The search narrows every mode tab and page, here to one item each.
        expect("日常检查1 分项检查1 安全整改1", () -> tabs(live));
        expect("1 1 1", () -> rows(live));
        search.setText("无此项目"); // no badge at zero, the empty image on every page
        expect("日常检查 分项检查 安全整改", () -> tabs(live));
        expect("0 0 0", () -> rows(live));
        // Checks the third page, which exists only in the safety mode.
        assertEquals(View.VISIBLE, pages(live).getItem(2).getView().findViewById(R.id.empty_img).getVisibility());
        live.findViewById(R.id.quality_check).performClick();
        // Clearing the search after switching back restores the full quality counts.
        search.setText("");
        expect("质量检查3 质量整改1", () -> tabs(live));
        expect("3 1", () -> rows(live));
    }

    @Test
    public void pickedDateRangeFiltersPagesAndBadges() {
        ProjectLiveActivity live = open();
        expect("3 1", () -> rows(live));
        live.findViewById(R.id.all_time_tv).performClick();
        Intent pick = nextStarted(live);
        TimePickerActivity picker = Robolectric.buildActivity(TimePickerActivity.class, pick).setup().get();
        ((DatePicker) picker.findViewById(R.id.time_picker_start)).updateDate(2026, 8, 21);
        ((DatePicker) picker.findViewById(R.id.time_picker_stop)).updateDate(2026, 11, 5);
        picker.findViewById(R.id.time_picker_ok).performClick();
        shadowOf(live).receiveResult(pick, Activity.RESULT_CANCELED, null); // back: nothing changes
        shadowOf(live).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("09/21—12/05", text(live.getWindow().getDecorView(), R.id.all_time_tv));
        // Two quality checks fall in the range, and the empty rectification tab shows no badge.
        expect("质量检查2 质量整改", () -> tabs(live));
        expect("2 0", () -> rows(live));
    }

    @Test
    public void pagesLoadTenMoreAndAFilterStartsAgainAtPageOne() throws Exception {
        // Twelve older quality checks on the first site: 15 in all, 14 of them at 汉口.
        JsonArray inspections = table("inspections");
        // Copies the first inspection 12 times with new ids and dates from 2026-01-10 to
        // 2026-01-21, so the table grows from 3 to 15.
        for (int i = 0; i < 12; i++) {
            JsonObject o = inspections.get(0).getAsJsonObject().deepCopy();
            o.addProperty("id", "x" + i);
            o.addProperty("createTime", "2026-01-" + (10 + i) + " 08:00:00");
            inspections.add(o);
        }
        ProjectLiveActivity live = open();
        // The first page is capped at ten rows.
        expect("10 1", () -> rows(live));
        RecyclerView list = (RecyclerView) ((PullToRefreshLayout) pages(live).getItem(0).getView()
                .findViewById(R.id.refresh_list)).getPullableView();
        list.scrollToPosition(9);
        // The pull up starts only once the list cannot scroll further down.
        waitFor(() -> !list.canScrollVertically(1));
        pull(pages(live).getItem(0).getView().findViewById(R.id.refresh_list), false);
        // The second page adds the remaining five.
        expect("15 1", () -> rows(live));
        ((EditText) live.findViewById(R.id.search_project_et)).setText("汉口");
        // The badge counts all 14 matches, while the list again shows only its first ten.
        expect("质量检查14 质量整改1", () -> tabs(live));
        expect("10 1", () -> rows(live));

        list.scrollToPosition(9);
        waitFor(() -> !list.canScrollVertically(1));
        pull(pages(live).getItem(0).getView().findViewById(R.id.refresh_list), false);
        sendPostedRequest(); // page 2 of 汉口
        ((EditText) live.findViewById(R.id.search_project_et)).setText("滨江"); // before its reply is handled
        shadowOf(Looper.getMainLooper()).idle();
        // The page-2 reply for 汉口 is not appended after the search changed.
        assertEquals("10 1", rows(live));
    }

    @Test
    public void anEmptyReplyIsToldAsNoData() throws Exception {
        ProjectLiveActivity live = open();
        expect("3 1", () -> rows(live));
        // From here the server's replies are empty.
        answerAll("");
        ((EditText) live.findViewById(R.id.search_project_et)).setText("汉口");
        waitFor(() -> ShadowToast.showedToast("数据为空"));
        // The rows from before stay on the page after the empty reply.
        assertEquals("3 1", rows(live));
    }

    @Test
    public void aRowWithoutPicturesCancelsThePictureItsHolderWasLoading() {
        ProjectLiveActivity live = open();
        Gson gson = new Gson();
        // The first project has one picture, and the second has none.
        List<Project> projects = Arrays.asList(gson.fromJson("{\"picList\":[\"" + server.getBaseUrl() + "file/pic1.png\"]}", Project.class),
                gson.fromJson("{}", Project.class));
        ProjectLiveAdapter adapter = new ProjectLiveAdapter(live, projects);
        // Two holders for the same row, one of which is then rebound to the row without pictures.
        ProjectLiveAdapter.ProjectLiveViewHolder kept = adapter.onCreateViewHolder(null, 0), reused = adapter.onCreateViewHolder(null, 0);
        adapter.onBindViewHolder(kept, 0);
        adapter.onBindViewHolder(reused, 0);
        adapter.onBindViewHolder(reused, 1); // recycled for the row without pictures before the picture came
        ImageView keptImg = kept.itemView.findViewById(R.id.project_img), reusedImg = reused.itemView.findViewById(R.id.project_img);
        waitFor(() -> keptImg.getDrawable() instanceof TransitionDrawable); // the picture fades in
        // The reused holder keeps the grey placeholder, so the picture it started loading never
        // landed in it.
        assertEquals(R.drawable.grey_rect_80x71, shadowOf(reusedImg.getDrawable()).getCreatedFromResId());
    }

    private static ProjectLiveActivity open() {
        login("user0", "123456");
        return Robolectric.buildActivity(ProjectLiveActivity.class).setup().get();
    }

    /** Waits until got yields want; then compares, so a miss shows the last value. */
    static void expect(String want, Supplier<String> got) {
        try {
            waitFor(() -> want.equals(got.get()));
        } catch (AssertionError e) {
            // Compares once more after the timeout, so a value that matched just too late still
            // passes, and a miss shows the last value.
            assertEquals(want, got.get());
        }
    }

    static BaseFragmentPagerAdapter pages(Activity a) {
        return (BaseFragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.project_vp)).getAdapter();
    }

    /** Each tab's title followed by its badge when the badge shows. */
    static String tabs(Activity a) {
        // Each tab is a ViewGroup holding its title at child 0 and its badge at child 1.
        ViewGroup titles = ((CommonNavigator) ((MagicIndicator) a.findViewById(R.id.magic_indicator)).getNavigator()).getTitleContainer();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < titles.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) titles.getChildAt(i);
            TextView badge = (TextView) tab.getChildAt(1);
            // The badge text follows the title with no space: "质量检查" and "3" give "质量检查3", and a
            // hidden badge adds nothing.
            sb.append(i > 0 ? " " : "").append(((TextView) tab.getChildAt(0)).getText())
                    .append(badge.getVisibility() == View.VISIBLE ? badge.getText() : "");
        }
        return sb.toString();
    }

    /** The rows each page lists, "-" for a page without a view. */
    static String rows(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pages(a).getCount(); i++) {
            Fragment page = pages(a).getItem(i);
            // A fragment whose view is not created yet prints "-", so the string stays the same
            // length as the page count.
            sb.append(i > 0 ? " " : "").append(page.getView() == null ? "-" : String.valueOf(((RecyclerView)
                    ((PullToRefreshLayout) page.getView().findViewById(R.id.refresh_list)).getPullableView()).getAdapter().getItemCount()));
        }
        return sb.toString();
    }
}
