/*
 * Tests the site home (HomeFragment inside MainActivity, and HomeActivity for a site picked at
 * level two) against the stub server. It covers the header figures, the banner, the weather, the
 * message list, pull-to-refresh with empty replies, and that the banner stops moving once the
 * fragment is removed. home() is the shared entry point: it logs in as user3, finds the
 * HomeFragment and waits until days, menu and messages are all filled, so each test starts from a
 * loaded screen.
 */
package com.syvaza.zhcjja.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.sys.CaptureActivity;
import com.syvaza.zhcjja.ui.HomeActivity;
import com.syvaza.zhcjja.ui.MainActivity;
import com.syvaza.zhcjja.ui.MessageActivity;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestCase {
    /** Logs in as the level-3 user and returns the site home tab's view once header, menu and messages are in. */
    static View home() {
        MainActivity main = login("user3", "123456");
        HomeFragment home = null;
        // The last HomeFragment found wins; if none is attached, home stays null and getView
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        View root = home.getView();
        ListView menu = root.findViewById(R.id.menu_lv), msgs = root.findViewById(R.id.message_lv);
        // Waiting on all three views means no later assertion runs before one of them is filled.
        waitFor(() -> text(root, R.id.days_tv).length() > 0 && menu.getCount() > 0 && msgs.getCount() > 0);
        return root;
    }

    @Test
    public void siteHomeShowsTheHeaderAndTheBannerFromTheServer() {
        View root = home();
        assertEquals("汉口滨江商务区一期", text(root, R.id.title_tv));
        // Start and end dates are split into year and month-day views, so joined with spaces they
        // read 2026 01-10 2027 06-30.
        assertEquals("2026 01-10 2027 06-30", text(root, R.id.startYear) + " " + text(root, R.id.startDate)
                + " " + text(root, R.id.endYear) + " " + text(root, R.id.endDate));
        // The three counts are joined with slashes so a mismatch shows all of them in one message.
        assertEquals("186/320/195", text(root, R.id.local_tv) + "/" + text(root, R.id.total_tv) + "/" + text(root, R.id.days_tv));
        // For user3 the list button is hidden and the picture banner shows instead of the weather
        // panel; the level-two test below expects the reverse.
        assertEquals(View.GONE, root.findViewById(R.id.liebiao).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.pic_bg).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.weather_bg).getVisibility());
        ViewPager pager = root.findViewById(R.id.home_vp);
        assertEquals(2, pager.getAdapter().getCount());
        // A non-null drawable on the first page shows the banner image was loaded, not just the
        // page created.
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
    }

    @Test
    public void siteChosenAtLevelTwoShowsTheWeatherAndGoesBackToTheList() {
        login("user2", "123456");
        // as ConstructionListActivity stores the site it opens
        SPUtil.put(RuntimeEnvironment.getApplication(), "constructionid", "s2");
        // levelName supplies the title that this screen shows, checked below.
        SPUtil.put(RuntimeEnvironment.getApplication(), "levelName", "二七路还建房");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waiting for 104, which differs from user3's 195, shows the header belongs to site s2.
        waitFor(() -> "104".equals(text(root, R.id.days_tv)));
        assertEquals("二七路还建房", text(root, R.id.title_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.weather_bg).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.pic_bg).getVisibility());
        assertEquals("武汉市", text(root, R.id.cityName));
        waitFor(() -> "9°C".equals(text(root, R.id.temperature))); // from the weather service
        assertEquals("小雨", text(root, R.id.weather));
        root.findViewById(R.id.scan_iv).performClick();
        Intent scan = nextStarted(activity);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Building the capture activity from the started intent checks that it opens with its own
        // title.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        assertEquals("扫一扫", ((TextView) capture.findViewById(R.id.screen_title)).getText().toString());
        // The list button, hidden for user3, is visible here and leads back to MainActivity.
        root.findViewById(R.id.liebiao).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void emptyRepliesKeepTheHeaderLaterMessagesShowAndTheBannerStopsWithTheFragment() throws Exception {
        View root = home();
        PullToRefreshScrollView refresh = root.findViewById(R.id.refresh_scroll);
        // Two kinds of empty reply are tried in turn: a JSON object holding only status 1, and a
        // zero-length body, which answerAll sends with length -1.
        for (String body : new String[]{"{\"status\":1}", ""}) {
            answerAll(body);
            // Resetting the toasts each round makes the wait see this refresh's toast, not the
            // previous round's.
            ShadowToast.reset();
            pull(refresh, true);
            // Waiting for isRefreshing to turn false as well ensures the pull has ended before the
            // next one starts.
            waitFor(() -> ShadowToast.showedToast("当前首页信息为空") && !refresh.isRefreshing());
            // The header must keep the figures loaded before, so an empty reply does not blank it.
            assertEquals("186/320/195", text(root, R.id.local_tv) + "/" + text(root, R.id.total_tv) + "/" + text(root, R.id.days_tv));
        }
        assertEquals(View.VISIBLE, root.findViewById(R.id.history_tv).getVisibility()); // no messages came
        // Pointing back at the stub server makes the next pull return real messages.
        Utils.setServerUrl(root.getContext(), server.getBaseUrl());
        pull(refresh, true);
        waitFor(() -> root.findViewById(R.id.message_lv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.history_tv).getVisibility());
        ViewPager pager = root.findViewById(R.id.home_vp);
        MainActivity main = (MainActivity) root.getContext();
        // commitNow removes the fragment synchronously, so the timing check below runs only after
        // it is gone.
        main.getSupportFragmentManager().beginTransaction().remove(main.getSupportFragmentManager().findFragmentByTag(MainActivity.HOMEPAGE)).commitNow();
        int item = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the first slide's 3 s
        // The banner would have moved on after 3 s if it were still running, so an unchanged item
        // shows it stopped with the fragment.
        assertEquals(item, pager.getCurrentItem());
    }

    @Test
    public void recentMessagesOpenTheListAndPullDownRefreshesThem() throws Exception {
        View root = home();
        ListView msgs = root.findViewById(R.id.message_lv);
        assertEquals(9, msgs.getCount()); // the unread ones
        // Tapping a message row opens the whole message list rather than a single message.
        msgs.performItemClick(msgs.getAdapter().getView(0, null, msgs), 0, 0);
        assertEquals(MessageActivity.class.getName(), nextStarted((MainActivity) root.getContext()).getComponent().getClassName());

        // The read flag is set directly on the stub server, outside the app, so only a refresh can
        // reveal it.
        new URL(server.getBaseUrl() + "message/updateIsRead/uuid-user3?id=m1").openStream().close();
        PullToRefreshScrollView refresh = root.findViewById(R.id.refresh_scroll);
        pull(refresh, true);
        // One message fewer after the refresh, 9 becoming 8, and the new first row is checked
        // next.
        waitFor(() -> msgs.getCount() == 8 && !refresh.isRefreshing());
        assertEquals("有新的质量检查单", ((TextView) msgs.getAdapter().getView(0, null, msgs).findViewById(R.id.content_tv)).getText());
    }
}
