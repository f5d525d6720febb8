/*
 * Drives the site chooser for the level-0 user and the site home it opens. The sites table is
 * grown to 22 so paging can be seen: a first page of 20, a pull from the end that appends two, and
 * a pull from the top that reloads the first page. Picking a row saves the site's name and id and
 * starts ConstructionHomeActivity, whose schedule, menus and notices are checked along with where
 * each leads. siteHome, rv and rows are package-static so other tests can reuse them.
 */
package com.syvaza.zhcjja.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ConstructionSelectActivityTest extends AppTestCase {
    @Test
    public void pickedSiteOpensItsHomeWithScheduleMenusAndMessages() throws Exception {
        JsonArray sites = table("sites"); // 22 sites: a page of 20, then two more
        for (int i = 0; i < 10; i++) {
            // deepCopy gives each added site its own object, so setting ids x0 to x9 does not
            // touch site 11, and the table grows from 12 to 22.
            JsonObject site = sites.get(11).getAsJsonObject().deepCopy();
            site.addProperty("id", "x" + i);
            sites.add(site);
        }
        login("user0", "123456");
        ConstructionSelectActivity select = Robolectric.buildActivity(ConstructionSelectActivity.class).setup().get();
        // expect compares "20" with the row count turned into a string.
        ProjectLiveActivityTest.expect("20", () -> "" + rows(select));
        // Scrolling to row 19 and waiting until the list cannot scroll further down places it at
        // its end for the pull from the end.
        rv(select).scrollToPosition(19);
        waitFor(() -> !rv(select).canScrollVertically(1));
        pull(select.findViewById(R.id.refresh_list), false);
        ProjectLiveActivityTest.expect("22", () -> "" + rows(select));
        rv(select).scrollToPosition(0);
        waitFor(() -> !rv(select).canScrollVertically(-1));
        // A pull from the top reloads page one, so the count drops back from 22 to 20.
        pull(select.findViewById(R.id.refresh_list), true);
        ProjectLiveActivityTest.expect("20", () -> "" + rows(select));
        // The second laid-out row is site s2.
        rv(select).getChildAt(1).performClick();
        assertEquals("二七路还建房", SPUtil.getString(select, "constructionName"));
        assertEquals("s2", SPUtil.getString(select, "constructionid"));
        Intent intent = nextStarted(select);
        assertEquals(ConstructionHomeActivity.class.getName(), intent.getComponent().getClassName());

        ConstructionHomeActivity home = Robolectric.buildActivity(ConstructionHomeActivity.class, intent).setup().get();
        RecyclerView top = home.findViewById(R.id.menu_rv_top), bottom = home.findViewById(R.id.menu_rv_bottom);
        // The wait lasts until the percentage, the bottom menu rows and the bottom notice are all
        // filled.
        waitFor(() -> "48%".equals(text(home, R.id.percent_tv)) && bottom.getChildCount() > 0
                && text(home, R.id.notice_tv_bottom).length() > 0);
        // Name, start date, end date and remaining days are joined with single spaces.
        assertEquals("二七路还建房 2025-09-01 2027-03-31 104", text(home, R.id.construction_name_tv) + " "
                + text(home, R.id.start_build_time_tv) + " " + text(home, R.id.end_build_time_tv) + " " + text(home, R.id.left_days_tv));
        assertEquals(48, ((ProgressBar) home.findViewById(R.id.project_progress)).getProgress());
        // 15 menus: the first five on top, the other ten below.
        assertEquals(5, top.getAdapter().getItemCount());
        assertEquals(10, bottom.getAdapter().getItemCount());
        assertEquals("元旦期间请做好值班安排 2026-12-16 09:00:00", text(home, R.id.notice_tv_top) + " " + text(home, R.id.time_tv_top));
        assertEquals("有新的质量检查单", text(home, R.id.notice_tv_bottom));

        top.getChildAt(0).performClick(); // 工程概况: a server page for this site
        assertEquals("/projectSchedule/toProgress/uuid-user0?constructionId=s2", nextStarted(home).getStringExtra("url"));
        // The looper is idled between clicks so work posted by the previous click runs first.
        shadowOf(Looper.getMainLooper()).idle();
        bottom.getChildAt(0).performClick(); // 人员管理: its sub-menu, at index 5 of the whole list
        Intent menu = nextStarted(home);
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        // mPosition indexes the whole menu list: five top items plus bottom index 0 gives 5.
        assertEquals(5, menu.getIntExtra("mPosition", -1));
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.notice_ll).performClick();
        assertEquals(MessageActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void siteHomeKeepsItsScheduleOnAnEmptyReply() throws Exception {
        ConstructionHomeActivity home = siteHome();
        waitFor(() -> "48%".equals(text(home, R.id.percent_tv)));
        // Every later reply becomes empty; the pull that follows must leave the 48% schedule in
        // place.
        answerAll("");
        PullToRefreshScrollView refresh = home.findViewById(R.id.refresh_scroll);
        pull(refresh, true);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals("48%", text(home, R.id.percent_tv));
    }

    /** Logs in as the level-0 user and opens the second site's home from the site chooser. */
    static ConstructionHomeActivity siteHome() {
        // Logs in, waits for at least two rows, clicks the second and builds the site home from
        // the intent that click started.
        login("user0", "123456");
        ConstructionSelectActivity select = Robolectric.buildActivity(ConstructionSelectActivity.class).setup().get();
        waitFor(() -> rv(select).getChildCount() > 1);
        rv(select).getChildAt(1).performClick();
        return Robolectric.buildActivity(ConstructionHomeActivity.class, nextStarted(select)).setup().get();
    }

    static RecyclerView rv(android.app.Activity a) {
        // refresh_list is a PullToRefreshLayout whose pullable view is the RecyclerView holding
        // the sites.
        return (RecyclerView) ((com.jingchen.pulltorefresh.PullToRefreshLayout) a.findViewById(R.id.refresh_list)).getPullableView();
    }

    static int rows(android.app.Activity a) {
        // Counts adapter items rather than laid-out children, so rows scrolled off screen are
        // included.
        return rv(a).getAdapter().getItemCount();
    }
}
