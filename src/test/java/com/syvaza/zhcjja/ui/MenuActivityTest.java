/*
 * Robolectric tests that follow a tap from the home menu into the sub-menu screen and then on to
 * the screens its rows start, checking the class, request code and extras of each started intent.
 * Every test taps rows through the tap helper, which reads the intent that the tap started. The
 * sub-menu is always built from an intent copied by delivered, so its extras arrive as they would
 * on a device. The last two tests clear a row's "new" flag inside a sub-menu and then hand the
 * sub-menu's result back to the home screen. They check that the flag stays cleared in the cached
 * authority list and in the list that the next tap sends.
 */
package com.syvaza.zhcjja.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.MenuBean;
import com.syvaza.zhcjja.bean.MenuListRes;
import com.syvaza.zhcjja.ui.safetystudy.StudyRecordActivity;
import com.syvaza.zhcjja.utils.SPUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MenuActivityTest extends AppTestCase {
    /**
     * Waits for at least one row because the home menu is filled after the activity is set up, so
     * callers never tap an empty list.
     */
    static ListView homeMenu(Activity host) {
        ListView menu = host.findViewById(R.id.menu_lv);
        waitFor(() -> menu.getCount() > 0);
        return menu;
    }

    /** Taps a row and returns what the tap started, with the request code (-1: plain start). */
    static ShadowActivity.IntentForResult tap(Activity from, ListView list, int row) {
        // The row index serves as both position and id, and the row view is built fresh from the
        // adapter, so the click works even before the list has laid out any children.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Reading the started intent also removes it from the shadow, so each tap sees only the
        // intent that its own click started.
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** The intent as a device delivers it: extras copied through a Parcel. */
    static Intent delivered(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        // Rewinds to the start, because reading from the write position would find no data.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        // The copy holds its own extras by now, so the parcel can go back to the pool.
        p.recycle();
        // Lets the serialized MenuBean list in the extras be resolved when it is read back.
        copy.setExtrasClassLoader(MenuBean.class.getClassLoader());
        return copy;
    }

    @Test
    public void homeMenuOpensTheSubMenuWhoseRowsOpenTheirScreens() {
        MainActivity main = login("user3", "123456");
        ShadowActivity.IntentForResult started = tap(main, homeMenu(main), 2);
        assertEquals(MenuActivity.class.getName(), started.intent.getComponent().getClassName());
        // Request code 1 marks a sub-menu start, and mPosition carries the tapped home row, 2
        // here.
        assertEquals(1, started.requestCode);
        assertEquals(2, started.intent.getIntExtra("mPosition", -1));
        // Built from the parcelled copy, as the activity would receive it on a device.
        MenuActivity sub = Robolectric.buildActivity(MenuActivity.class, delivered(started.intent)).setup().get();
        assertEquals("安全管理", ((android.widget.TextView) sub.findViewById(R.id.title_tv)).getText().toString());
        ListView rows = sub.findViewById(R.id.menu_lv);
        // The sub-menu holds three rows, and row 0 opens the hook monitor.
        assertEquals(3, rows.getCount());
        Intent hook = tap(sub, rows, 0).intent;
        assertEquals(HookMonitorActivity.class.getName(), hook.getComponent().getClassName());
        assertEquals("吊钩监测", hook.getStringExtra("title"));
        Intent page = tap(sub, rows, 1).intent;
        // The url extra is a path with the user's uuid and the site id. The next step checks how
        // the web screen turns that path into a full URL.
        assertEquals("/route/toEchartsCheck/uuid-user3?constructionId=s1", page.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The loaded URL is the server base URL joined to the path without its leading slash:
        // "/route/…" becomes base + "route/…".
        assertEquals(server.getBaseUrl() + "route/toEchartsCheck/uuid-user3?constructionId=s1",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void menuIdsWithSubMenusOpenMenuActivityAndTheOthersTheirUrl() {
        MainActivity main = login("user3", "123456");
        ListView menu = homeMenu(main);
        String[] expected = {"WebViewActivity", "MenuActivity", "MenuActivity", "MenuActivity", "MenuActivity",
                "MenuActivity", "MenuActivity", "MenuActivity", "MenuActivity", "HookMonitorActivity",
                "WebViewActivity", "ProjectLiveActivity", "ProjectProgressActivity", "StudyRecordActivity",
                "StatisticsAndQueryActivity"};
        // The home menu must hold exactly the 15 rows listed, in this order.
        assertEquals(expected.length, menu.getCount());
        for (int row = 0; row < expected.length; row++) {
            MenuBean bean = (MenuBean) menu.getAdapter().getItem(row);
            ShadowActivity.IntentForResult started = tap(main, menu, row);
            // The greedy regex strips everything up to the last dot, so ".ui.MenuActivity"
            // compares as "MenuActivity". The bean id is the failure message, so a miss names the
            // menu id.
            assertEquals(bean.getId() + "", expected[row], started.intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            // Only rows that open a sub-menu are started for result with code 1. Every other row
            // is a plain start, with code -1.
            assertEquals(bean.getId() + "", expected[row].equals("MenuActivity") ? 1 : -1, started.requestCode);
            assertEquals(bean.getName(), started.intent.getStringExtra("title"));
        }
    }

    @Test
    public void aClearedNewFlagStaysCleared() {
        login("user2", "123456"); // lacks the list right on 1320, so the sub-menu hides it
        // Stores the site id before HomeActivity starts, so the home screen has a site selected.
        SPUtil.put(RuntimeEnvironment.getApplication(), "constructionid", "s1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView menu = homeMenu(home);
        ShadowActivity.IntentForResult started = tap(home, menu, 7);
        MenuActivity sub = Robolectric.buildActivity(MenuActivity.class, delivered(started.intent)).setup().get();
        ListView rows = sub.findViewById(R.id.menu_lv);
        // Only two rows show, because the hidden 1320 entry is left out of the visible list.
        assertEquals(2, rows.getCount());
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_point_view).getVisibility());
        assertEquals(StudyRecordActivity.class.getName(), tap(sub, rows, 1).intent.getComponent().getClassName());
        // A freshly built view of the same row now hides the red point, so tapping the row changed
        // the bean held by the adapter.
        assertEquals(View.GONE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.red_point_view).getVisibility());
        List<MenuBean> cached = new Gson().fromJson(SPUtil.getString(sub, "authority"), MenuListRes.class).getValue().get(7).getData();
        assertFalse(cached.get(2).isHasNew()); // 1330, not the hidden 1320 before it

        // The title bar click leaves the sub-menu, and its result code is handed back to the home
        // screen on the next line.
        sub.findViewById(R.id.rl_title).performClick();
        // Passing the original request intent lets the home screen match this result to its
        // sub-menu request.
        shadowOf(home).receiveResult(started.intent, shadowOf(sub).getResultCode(), null);
        // Index 2 is used again because the list extra holds the full group, hidden 1320 included.
        List<MenuBean> again = (List<MenuBean>) delivered(tap(home, menu, 7).intent).getSerializableExtra("list");
        assertFalse(again.get(2).isHasNew());
    }

    @Test
    public void aFlagClearedInTheSubMenuStaysClearedOnTheSiteHome() {
        ConstructionHomeActivity home = ConstructionSelectActivityTest.siteHome();
        RecyclerView bottom = home.findViewById(R.id.menu_rv_bottom);
        // The third child, at index 2, must exist before it is clicked.
        waitFor(() -> bottom.getChildCount() > 2);
        bottom.getChildAt(2).performClick(); // 安全教育
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        MenuActivity sub = Robolectric.buildActivity(MenuActivity.class, delivered(started.intent)).setup().get();
        ListView rows = sub.findViewById(R.id.menu_lv);
        int last = rows.getCount() - 1; // 培训记录, new
        assertEquals(View.VISIBLE, rows.getAdapter().getView(last, null, rows).findViewById(R.id.red_point_view).getVisibility());
        assertEquals(StudyRecordActivity.class.getName(), tap(sub, rows, last).intent.getComponent().getClassName());
        sub.findViewById(R.id.rl_title).performClick();
        shadowOf(home).receiveResult(started.intent, shadowOf(sub).getResultCode(), null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // initData waits 500 ms
        bottom.getChildAt(2).performClick();
        // The last entry of the resent list is the training record row that was cleared above.
        List<MenuBean> again = (List<MenuBean>) delivered(shadowOf(home).getNextStartedActivityForResult().intent).getSerializableExtra("list");
        assertFalse(again.get(again.size() - 1).isHasNew());
    }
}
