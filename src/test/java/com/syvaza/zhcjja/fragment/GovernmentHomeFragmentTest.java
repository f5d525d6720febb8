/*
 * Tests which home tab each user level gets, the alarm row lists it fills from the stub server,
 * and the web pages their rows open. tap waits for the rows, clicks one and takes the
 * WebViewActivity intent it starts, checking the title extra before returning the url.
 */
package com.syvaza.zhcjja.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.ui.MainActivity;
import com.syvaza.zhcjja.ui.WebViewActivity;
import com.syvaza.zhcjja.widget.view.HorizontalListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GovernmentHomeFragmentTest extends AppTestCase {

    /** Waits for the list's rows, taps row {@code row} and returns the url it opens. */
    static String tap(Activity main, int listId, int row) {
        HorizontalListView list = (HorizontalListView) main.findViewById(listId);
        // The adapter is filled after a server reply; waiting for getCount() > row avoids clicking
        // a row that does not exist yet.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        // Position and id are both the row index.
        list.performItemClick(null, row, row);
        Intent web = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("二级菜单", web.getStringExtra("title"));
        return web.getStringExtra("url");
    }

    @Test
    public void areaAlarmRowOpensItsTowerCranePage() {
        MainActivity main = login("user2", "123456");
        HorizontalListView tower = (HorizontalListView) main.findViewById(R.id.tower_warn);
        waitFor(() -> tower.getAdapter() != null && tower.getAdapter().getCount() > 0);
        // getView with a null convertView inflates a fresh row, so its text can be read without
        // the list having laid out children.
        TextView name = (TextView) tower.getAdapter().getView(0, null, tower).findViewById(R.id.name_tv);
        assertEquals("江岸区", name.getText().toString());
        // For user2 the url carries areaId=a1 and userType=2, the government form.
        assertEquals("/towercrane/toTowercrane/uuid-user2?areaId=a1&userType=2", tap(main, R.id.tower_warn, 0));
    }

    /** Levels 1 and 2 get the government home (rows by area, userType 2); other levels the enterprise home (rows by site, 1). */
    @Test
    public void levelPicksTheHomeTab() {
        // login is called twice in this test, and each call builds its own LoginActivity and
        // MainActivity.
        Fragment home = login("user1", "123456").getSupportFragmentManager().findFragmentByTag(MainActivity.HOMEPAGE);
        assertTrue(home instanceof GovernmentHomeFragment);
        MainActivity main = login("user4", "123456");
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainActivity.HOMEPAGE) instanceof EnterpriseFragment);
        assertEquals("汉江建设集团", ((TextView) main.findViewById(R.id.enterprise_title_tv)).getText().toString());
        // For user4 the tower row's url keeps areaId=a1 but has userType=1, while its name
        // (checked below) is a site, not an area.
        assertEquals("/towercrane/toTowercrane/uuid-user4?areaId=a1&userType=1", tap(main, R.id.tower_warn, 0));
        HorizontalListView tower = (HorizontalListView) main.findViewById(R.id.tower_warn);
        View row = tower.getAdapter().getView(0, null, tower);
        assertEquals("汉口滨江商务区一期", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        // count_tv holds the number of alarms on that site's row.
        assertEquals("2", ((TextView) row.findViewById(R.id.count_tv)).getText().toString());
    }
}
