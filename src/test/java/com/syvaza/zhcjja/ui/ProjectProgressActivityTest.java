/*
 * Tests the project progress list: pages of ten, the fields of a row, pull up and pull down,
 * search by name and the empty image. It also checks that a page reply arriving after a new search
 * is dropped and that an empty reply still ends the refresh. It reuses expect from the dynamics
 * test to poll the item count.
 */
package com.syvaza.zhcjja.ui;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static com.syvaza.zhcjja.ui.ProjectLiveActivityTest.expect;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProjectProgressActivityTest extends AppTestCase {
    @Test
    public void progressListPagesByTenSearchesByNameAndShowsTheEmptyImage() {
        login("user0", "123456");
        ProjectProgressActivity progress = Robolectric.buildActivity(ProjectProgressActivity.class).setup().get();
        PullToRefreshLayout pull = progress.findViewById(R.id.refresh_list);
        RecyclerView list = (RecyclerView) pull.getPullableView();
        expect("10", () -> "" + list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("汉口滨江商务区一期 2026-01-10 2027-06-30 195 62.5%", text(row, R.id.name_tv) + " " + text(row, R.id.start_build_time_tv)
                + " " + text(row, R.id.end_build_time_tv) + " " + text(row, R.id.left_days_tv) + " " + text(row, R.id.percent_tv));
        // The 62.5% progress shows on the bar as 62, without the fraction.
        assertEquals(62, ((ProgressBar) row.findViewById(R.id.project_progress)).getProgress());
        list.scrollToPosition(9);
        waitFor(() -> !list.canScrollVertically(1));
        pull(pull, false); // the last two sites
        // The second page holds the last two of the twelve sites.
        expect("12", () -> "" + list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        waitFor(() -> !list.canScrollVertically(-1));
        pull(pull, true); // a refresh starts again at page 1
        expect("10", () -> "" + list.getAdapter().getItemCount());

        EditText search = progress.findViewById(R.id.search_project_et);
        search.setText("政务");
        // The first child is read only when the list has one, so the poll does not fail while the
        // list is still empty.
        expect("1 江岸区政务中心", () -> list.getAdapter().getItemCount() + " " + (list.getChildCount() > 0 ? text(list.getChildAt(0), R.id.name_tv) : ""));
        assertEquals(View.GONE, progress.findViewById(R.id.empty_img).getVisibility());
        search.setText("无此项目");
        expect("0", () -> "" + list.getAdapter().getItemCount());
        // No match empties the list and shows the empty image.
        assertEquals(View.VISIBLE, progress.findViewById(R.id.empty_img).getVisibility());
    }

    @Test
    public void aSearchWhileAPageLoadsDropsThatPageAndAnEmptyReplyEndsTheRefresh() throws Exception {
        login("user0", "123456");
        ProjectProgressActivity progress = Robolectric.buildActivity(ProjectProgressActivity.class).setup().get();
        PullToRefreshLayout pull = progress.findViewById(R.id.refresh_list);
        RecyclerView list = (RecyclerView) pull.getPullableView();
        expect("10", () -> "" + list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        waitFor(() -> !list.canScrollVertically(1));
        pull(pull, false);
        sendPostedRequest(); // page 2
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ((EditText) progress.findViewById(R.id.search_project_et)).setText("政务"); // before page 2's reply is handled
        looper.idle();
        // Right after the stale page-2 reply is handled the list still holds ten rows, so that
        // page was not appended.
        assertEquals(10, list.getAdapter().getItemCount());
        // The search reply then replaces the list with its one match.
        expect("1", () -> "" + list.getAdapter().getItemCount());

        answerAll("");
        pull(pull, true);
        // Gives the pulled refresh time to handle the empty reply.
        looper.idleFor(Duration.ofMillis(500));
        // The pullable view returning to translation 0 shows that the refresh header has closed.
        waitFor(() -> pull.getPullableView().getTranslationY() == 0);
        // The empty reply leaves the one matching row in place.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
