/*
 * Opens HookMonitorActivity directly by writing the uuid and site id into preferences, skipping
 * login and menus. One site has two hooks, each on its own pager page with its own title in a
 * MagicIndicator navigator, and title taps and swipes must keep pager and title highlight
 * together. A pull on a page re-reads the latest reading and stops refreshing on both success and
 * failure. A site with no hooks shows a toast and sets no navigator.
 */
package com.syvaza.zhcjja.ui;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class HookMonitorRulesTest extends AppTestCase {

    private HookMonitorActivity open(String site) {
        // Both values are written before the activity is built, so they are in place when it
        // starts.
        SPUtil.put(RuntimeEnvironment.getApplication(), "uuid", "uuid-user3");
        SPUtil.put(RuntimeEnvironment.getApplication(), "constructionid", site);
        return Robolectric.buildActivity(HookMonitorActivity.class).setup().get();
    }

    private static View page(ViewPager pager, int i) {
        waitFor(() -> pager.getAdapter() != null);
        // getItem returns the fragment for that page, and its view is the page's root; the time
        // field is then polled so callers see loaded data.
        View v = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
        waitFor(() -> ((TextView) v.findViewById(R.id.hook_time)).length() > 0);
        return v;
    }

    @Test
    public void eachTabShowsItsOwnHookAndTitleTapsAndSwipesMoveTogether() {
        HookMonitorActivity activity = open("s1");
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View second = page(pager, 1);
        assertEquals("2026-12-17 09:10:00", text(second, R.id.hook_time));
        assertEquals("41.0", text(second, R.id.hook_height));
        ListView cameras = second.findViewById(R.id.video_lv);
        // The second hook has a single camera.
        assertEquals(1, cameras.getAdapter().getCount());

        MagicIndicator indicator = activity.findViewById(R.id.magic_indicator);
        LinearLayout titles = ((CommonNavigator) indicator.getNavigator()).getTitleContainer();
        assertEquals(2, titles.getChildCount());
        assertEquals("2号塔吊吊钩", ((TextView) titles.getChildAt(1)).getText().toString());
        int selected = activity.getResources().getColor(R.color.color_ffc065);

        // Tapping the second title moves the pager to page 1 and gives that title the selected
        // colour.
        titles.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selected, ((TextView) titles.getChildAt(1)).getCurrentTextColor());

        // a swipe to the right brings back the first hook and its title
        int[] x = {20, 200, 400, 400};
        // Four events 20 ms apart at y 100: down at x 20, moves to 200 and 400, then up at 400, a
        // 380-pixel drag to the right that turns back from page 1 to page 0.
        int[] action = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action[i], x[i], 100, 0));
        }
        assertEquals(0, pager.getCurrentItem());
        assertEquals(selected, ((TextView) titles.getChildAt(0)).getCurrentTextColor());

        // cameras still belongs to the second page, so its only camera opens, and the video screen
        // lists NVR, camera name and channel on three lines.
        cameras.performItemClick(null, 0, 0);
        String shown = ((TextView) Robolectric.buildActivity(NVRVideoActivity.class, nextStarted(activity))
                .setup().get().findViewById(R.id.screen_text)).getText().toString();
        assertEquals("NVR：10.0.1.64:8000:admin:nvr12345\n摄像头：2号吊钩摄像头\n通道：3", shown);
    }

    @Test
    public void pullDownRereadsTheLatestAndEndsOnSuccessAndFailure() {
        HookMonitorActivity activity = open("s1");
        View first = page(activity.findViewById(R.id.view_pager), 0);
        PullToRefreshScrollView sv = first.findViewById(R.id.hook_sv);
        JsonObject reading = new JsonObject();
        reading.addProperty("date", "2026-12-17 11:00:00");
        reading.addProperty("height", "12.0");
        reading.addProperty("extent", "3.5");
        // Appending to hook 0's readings in the server data makes this the newest reading, which
        // the pull must then show.
        server.data().getAsJsonArray("hooks").get(0).getAsJsonObject().getAsJsonArray("readings").add(reading);

        pull(sv, true);
        waitFor(() -> text(first, R.id.hook_time).equals("2026-12-17 11:00:00"));
        assertEquals("3.5", text(first, R.id.hook_range));
        assertFalse(sv.isRefreshing());

        // With the server address pointed at loopback port 1 the next request fails, yet the
        // refresh still ends, the old reading stays and a toast appears.
        Utils.setServerUrl(activity, "http://127.0.0.1:1/app_interface/");
        pull(sv, true);
        waitFor(() -> !sv.isRefreshing());
        assertEquals("2026-12-17 11:00:00", text(first, R.id.hook_time));
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }

    @Test
    public void aSiteWithoutHooksSaysSo() {
        // Site s3 has no hooks, so only the toast appears and no navigator is set.
        HookMonitorActivity activity = open("s3");
        waitFor(() -> "没有吊钩监测信息".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((MagicIndicator) activity.findViewById(R.id.magic_indicator)).getNavigator());
    }
}
