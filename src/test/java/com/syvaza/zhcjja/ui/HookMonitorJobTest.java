/*
 * Follows user3 from the main menu through the safety sub-menu into hook monitoring. It checks the
 * latest hook reading and that tapping a camera opens the NVR video screen with that camera's name
 * and connection details. tapMenu finds a row by its MenuBean name, so the test does not depend on
 * row order.
 */
package com.syvaza.zhcjja.ui;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.MenuBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HookMonitorJobTest extends AppTestCase {

    /** Taps the row whose menu is named name and returns the screen it starts. */
    static Intent tapMenu(android.app.Activity activity, String name) {
        ListView lv = activity.findViewById(R.id.menu_lv);
        // The menu list gets its adapter asynchronously, so it is polled before being read.
        waitFor(() -> lv.getAdapter() != null);
        ListAdapter a = lv.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (((MenuBean) a.getItem(i)).getName().equals(name)) {
                // The click is made with a null view and the row index as both position and id.
                lv.performItemClick(null, i, i);
                return nextStarted(activity);
            }
        }
        // When no row has that name, the assertion error carries the name that was looked for.
        throw new AssertionError(name);
    }

    @Test
    public void siteMenuOpensHookPagesAndACamera() {
        MainActivity main = login("user3", "123456");
        Intent menu = tapMenu(main, "安全管理");
        MenuActivity menuActivity = Robolectric.buildActivity(MenuActivity.class, menu).setup().get();
        Intent hook = tapMenu(menuActivity, "吊钩监测");
        assertEquals(HookMonitorActivity.class.getName(), hook.getComponent().getClassName());

        HookMonitorActivity activity = Robolectric.buildActivity(HookMonitorActivity.class, hook).setup().get();
        // hook_time may not exist until the page view is inflated, so it is checked for null
        // before its length is read.
        waitFor(() -> activity.findViewById(R.id.hook_time) != null
                && ((TextView) activity.findViewById(R.id.hook_time)).length() > 0);
        assertEquals("2026-12-17 09:30:00", ((TextView) activity.findViewById(R.id.hook_time)).getText().toString());
        assertEquals("28.1", ((TextView) activity.findViewById(R.id.hook_height)).getText().toString());
        assertEquals("22.7", ((TextView) activity.findViewById(R.id.hook_range)).getText().toString());

        ListView cameras = activity.findViewById(R.id.video_lv);
        assertEquals(2, cameras.getAdapter().getCount());
        // Opens the second of the two cameras.
        cameras.performItemClick(null, 1, 1);
        Intent video = nextStarted(activity);
        NVRVideoActivity nvr = Robolectric.buildActivity(NVRVideoActivity.class, video).setup().get();
        String shown = ((TextView) nvr.findViewById(R.id.screen_text)).getText().toString();
        // The shown text is used as the failure message; it must hold the camera name and the
        // NVR's host, port and login joined by colons.
        assertTrue(shown, shown.contains("1号塔吊全景") && shown.contains("10.0.1.64:8000:admin:nvr12345"));
    }
}
