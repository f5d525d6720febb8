/*
 * Covers the site list reached from the government home's sites row. An area user (user2) gets
 * their own area's list straight away, paged by pulling from the end, while a city user (user1)
 * first picks an area in a dialog. Each test clicks the row, takes the started intent with
 * nextStarted, builds the list activity from it and polls the row count. The pull mode shows
 * whether more pages are expected: it turns DISABLED once a short or empty page arrives. The tests
 * also check the video settings saved to preferences and that opening a site keeps the user's own
 * unit.
 */
package com.syvaza.zhcjja.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.AreaListRes;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshBase;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ConstructionListActivityTest extends AppTestCase {

    /** Opens the site list from the government home's row, as the logged-in user. */
    private static ConstructionListActivity open(MainActivity main, Intent intent) {
        // The intent must target ConstructionListActivity before the activity is built from it
        // with setup.
        assertEquals(ConstructionListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ConstructionListActivity.class, intent).setup().get();
    }

    private static int rows(ListView list) {
        // Counts data rows only, leaving out the header and footer views the pull-to-refresh list
        // adds; with no adapter yet it reports zero, so waitFor can poll before the first load.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String title(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.title_tv)).getText().toString();
    }

    @Test
    public void areaUserPagesItsSitesAndOpensTheTappedSitesHome() {
        MainActivity main = login("user2", "123456");
        main.findViewById(R.id.government_sites_row).performClick();
        Intent intent = nextStarted(main);
        // An area user's intent carries no extras, unlike the city user's intent, which carries
        // the chosen area.
        assertNull(intent.getExtras());
        ConstructionListActivity list = open(main, intent);
        PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.construction_lv);
        ListView lv = pull.getRefreshableView();
        // The first page holds ten rows; waiting for the refresh to end too means the mode check
        // sees the settled state.
        waitFor(() -> rows(lv) == 10 && !pull.isRefreshing());
        assertEquals("江岸区", title(list));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, pull.getMode());
        // Loading the list leaves the area's video port and login in preferences under the keys
        // spelled "vedio_".
        assertEquals(8000, SPUtil.getInt(list, "vedio_port"));
        assertEquals("admin", SPUtil.getString(list, "vedio_username"));
        assertEquals("hik12345", SPUtil.getString(list, "vedio_password"));

        // Moving the selection to position 10 brings the list's end into view, which a pull from
        // the end needs.
        lv.setSelection(10);
        waitFor(() -> lv.getLastVisiblePosition() == 10);
        pull(pull, false);
        // The second page brings only the eleventh site; a page shorter than ten disables further
        // pulling.
        waitFor(() -> rows(lv) == 11);
        assertEquals(PullToRefreshBase.Mode.DISABLED, pull.getMode());

        // Clicking adapter position 1 opens site s1, whose id is saved as constructionid before
        // HomeActivity starts.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 0);
        Intent home = nextStarted(list);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("s1", SPUtil.getString(list, "constructionid"));
        HomeActivity site = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Filling the start-year field shows the site home's reply has been applied.
        waitFor(() -> "2026".equals(((TextView) site.findViewById(R.id.startYear)).getText().toString()));
        assertEquals("汉口滨江商务区一期", title(site));
    }

    @Test
    public void anEmptyLaterPageEndsLoading() {
        table("sites").remove(10); // ten sites in 江岸区: a full first page, then none
        MainActivity main = login("user2", "123456");
        main.findViewById(R.id.government_sites_row).performClick();
        ConstructionListActivity list = open(main, nextStarted(main));
        PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.construction_lv);
        ListView lv = pull.getRefreshableView();
        waitFor(() -> rows(lv) == 10 && !pull.isRefreshing());
        lv.setSelection(10);
        waitFor(() -> lv.getLastVisiblePosition() == 10);
        // The second page comes back empty, and that still ends loading: pulling is disabled and
        // the ten rows stay.
        pull(pull, false);
        waitFor(() -> !pull.isRefreshing());
        assertEquals(PullToRefreshBase.Mode.DISABLED, pull.getMode());
        assertEquals(10, rows(lv));
    }

    @Test
    public void cityUserChoosesAnAreaFirst() {
        MainActivity main = login("user1", "123456");
        main.findViewById(R.id.government_sites_row).performClick();
        ListView[] dialog = new ListView[1];
        // The one-slot array lets the lambda store the dialog's list view; the wait ends once the
        // latest dialog is an AlertDialog with a list.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && (dialog[0] = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView()) != null);
        ListView areas = dialog[0];
        assertEquals(2, areas.getCount());
        // Picking the second of the two areas puts it in the intent as the serializable extra
        // "area", with id a2.
        areas.performItemClick(null, 1, 1);
        Intent intent = nextStarted(main);
        assertEquals("a2", ((AreaListRes.AreaBean) intent.getSerializableExtra("area")).getId());
        ConstructionListActivity list = open(main, intent);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.construction_lv)).getRefreshableView();
        // That area has one site, so the first page is already short and pulling is disabled
        // straight away.
        waitFor(() -> rows(lv) == 1);
        assertEquals("江汉区", title(list));
        // The video password saved for this area differs from the one user2's area saved.
        assertEquals("hik67890", SPUtil.getString(list, "vedio_password"));
        assertEquals(PullToRefreshBase.Mode.DISABLED,
                ((PullToRefreshListView) list.findViewById(R.id.construction_lv)).getMode());
    }

    /** The site list keeps the picked site's name under "levelName"; the home title and the My tab keep the user's own unit. */
    @Test
    public void homeTitleAndMyUnitStayTheUsersOwnAfterASiteIsOpened() {
        MainActivity main = login("user2", "123456");
        main.findViewById(R.id.government_sites_row).performClick();
        ConstructionListActivity list = open(main, nextStarted(main));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.construction_lv)).getRefreshableView();
        waitFor(() -> rows(lv) == 10);
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 0);
        // The started site intent is taken but not built; only the main screen's own tabs are
        // checked afterwards.
        nextStarted(list);
        FragmentTabHost tabs = main.findViewById(R.id.main_tab_host);
        tabs.setCurrentTabByTag(MainActivity.MY);
        waitFor(() -> main.findViewById(R.id.my_unit_tv) != null);
        assertEquals("江岸区", ((TextView) main.findViewById(R.id.my_unit_tv)).getText().toString());
        tabs.setCurrentTabByTag(MainActivity.HOMEPAGE);
        waitFor(() -> main.findViewById(R.id.government_title_tv) != null);
        assertEquals("江岸区", ((TextView) main.findViewById(R.id.government_title_tv)).getText().toString());
    }
}
