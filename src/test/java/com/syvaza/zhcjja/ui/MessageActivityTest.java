/*
 * Tests the message list: pages of ten loaded by pull gestures, the empty view, read state, a
 * reload on return, and the screen each message type opens. The fields are set by open and shared
 * by the helpers within one test. rows subtracts the list's header views, so a row number equals a
 * message number and position 0 is the header. pull scrolls the inner list to the end a gesture
 * needs before handing over to the inherited pull.
 */
package com.syvaza.zhcjja.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.ui.quality.RectificationActivity;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshBase;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageActivityTest extends AppTestCase {
    private ActivityController<MessageActivity> controller;
    private MessageActivity activity;
    private PullToRefreshListView pullView;
    private ListView list;

    private void open(int rows) {
        login("user3", "123456");
        controller = Robolectric.buildActivity(MessageActivity.class).setup();
        activity = controller.get();
        pullView = activity.findViewById(R.id.message_lv);
        list = pullView.getRefreshableView();
        // Waits for both the count and the end of the refresh, so a load still running cannot
        // change the list under the test.
        waitFor(() -> rows() == rows && !pullView.isRefreshing());
    }

    private int rows() {
        // Returns -1 until an adapter is set, so open(0) waits for a real empty reply instead of
        // passing before the first load.
        return list.getAdapter() == null ? -1 : list.getCount() - list.getHeaderViewsCount();
    }

    private int redPoint(int row) {
        // Builds a fresh row view, so the result reflects the adapter's current data rather than a
        // stale child view.
        return list.getAdapter().getView(row, null, list).findViewById(R.id.red_point_view).getVisibility();
    }

    /** Scrolls as a finger would to the end the pull starts from, then pulls. */
    private void pull(boolean down) {
        // Twenty steps of 200 px make 4000 px, enough to reach the top (negative) or the bottom
        // (positive).
        for (int i = 0; i < 20; i++) list.scrollListBy(down ? -200 : 200);
        // Lets the scroll settle before the pull gesture starts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        pull(pullView, down);
    }

    private Intent tap(int row) {
        // The position counts the header, so tap(2) opens message m2.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return nextStarted(activity);
    }

    @Test
    public void listShowsTenAPageWithReadStateAndPullsTheNextOrTheFirst() {
        open(10);
        assertEquals(View.VISIBLE, redPoint(1)); // m1 unread
        assertEquals(View.INVISIBLE, redPoint(5)); // m5 read
        // A pull up asks for page 2, which adds two messages for 12 rows.
        pull(false);
        waitFor(() -> rows() == 12);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, pullView.getMode()); // a short page ends the list
        pull(true);
        // A pull down reloads page 1 alone, back to 10 rows.
        waitFor(() -> rows() == 10 && !pullView.isRefreshing());
    }

    @Test
    public void anEmptyListShowsTheEmptyView() throws Exception {
        // Clears the server's message table before opening, so the first page comes back empty.
        table("messages").asList().clear();
        open(0);
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        assertEquals("暂无数据", ((TextView) list.getEmptyView()).getText().toString());
    }

    @Test
    public void openingAMessageMarksItReadOnTheServerAndOpensItsInspection() {
        open(10);
        Intent intent = tap(2); // m2, type 1: quality inspection i1
        // The red point hides as soon as the row is tapped, before any reload.
        assertEquals(View.INVISIBLE, redPoint(2));
        assertEquals(1, intent.getIntExtra("type", 0));
        assertEquals(RectificationActivity.class.getName(), intent.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(RectificationActivity.class, intent).setup().get();
        assertTrue(((TextView) shown.findViewById(R.id.screen_text)).getText().toString().contains("主体结构质量检查"));
        Object before = list.getAdapter();
        pull(true);
        // A new adapter instance shows the list was rebuilt from a fresh server reply.
        waitFor(() -> list.getAdapter() != before && !pullView.isRefreshing());
        assertEquals(View.INVISIBLE, redPoint(2)); // read as the server now answers
    }

    @Test
    public void comingBackReloadsTheFirstPageOnceAndEndsTheRefresh() {
        open(10);
        // Idles long enough for any second load of page 1 to land. Ten rows, not twenty, shows
        // page 1 was shown once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(10, rows()); // the first open shows page 1 once
        tap(2);
        Object before = list.getAdapter();
        // Drives the activity through the lifecycle of returning from another screen.
        controller.pause().stop().restart().resume(); // back from the message's screen
        waitFor(() -> list.getAdapter() != before && !pullView.isRefreshing());
        assertEquals(10, rows());
    }

    @Test
    public void eachMessageTypeOpensItsScreenWithWhatItNeeds() throws Exception {
        open(10);
        pull(false);
        waitFor(() -> rows() == 12);
        String site = "uuid-user3?constructionId=s1";
        String[] expected = {
                "ui.ReadMessageActivity|元旦期间请做好值班安排",
                "ui.quality.RectificationActivity|主体结构质量检查",
                "ui.security.SecurityRectificationActivity|日常安全检查",
                "ui.engineering.task.SubmitTaskActivity|脚手架专项整改",
                "ui.engineering.reservation.ReservationListActivity|设备类型：1",
                "ui.engineering.reservation.ReservationListActivity|设备类型：2",
                "ui.WebViewActivity|工程进度 projectSchedule/toProgress/" + site,
                "ui.WebViewActivity|环境监测 environment/toReport/" + site,
                "ui.WebViewActivity|环境监测 environment/toReport/" + site,
                "ui.WebViewActivity|塔吊预警 equipmentRegister/toTcDetail/" + site + "&equipmentId=tc1",
                "ui.WebViewActivity|升降机 equipmentRegister/toLiftDetail/" + site + "&equipmentId=lf1",
                "ui.WebViewActivity|环境监测 environment/toReport/" + site};
        // Rows run from 1 to 12 because position 0 is the header.
        for (int row = 1; row <= 12; row++) {
            Intent intent = tap(row);
            // Each expected entry splits into the class name after the package prefix and the text
            // the opened screen must contain.
            String[] want = expected[row - 1].split("\\|");
            assertEquals("row " + row, "com.syvaza.zhcjja." + want[0], intent.getComponent().getClassName());
            Activity shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            View web = shown.findViewById(R.id.web_view);
            // The plain message screen shows its text in read_message_content, and the other text
            // screens use screen_text.
            View text = shown.findViewById(row == 1 ? R.id.read_message_content : R.id.screen_text);
            // Web screens compare their title plus the loaded URL without the base URL, e.g. "工程进度
            // projectSchedule/toProgress/uuid-user3?constructionId=s1".
            String seen = web != null ? ((TextView) shown.findViewById(R.id.screen_title)).getText() + " "
                    + shadowOf((WebView) web).getLastLoadedUrl().substring(server.getBaseUrl().length())
                    : ((TextView) text).getText().toString();
            assertTrue("row " + row + ": " + seen, seen.contains(want[1]));
        }
    }
}
