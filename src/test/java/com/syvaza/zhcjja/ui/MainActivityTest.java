/*
 * Checks the main screen after login: which home and information fragments each user level gets,
 * the version check and update download, the unread badge and push flag on the menu, the
 * permission request on start, and the back-press prompt. Server data is edited in place to steer
 * the replies, and waitFor polls until each asynchronous result shows.
 */
package com.syvaza.zhcjja.ui;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.syvaza.zhcjja.AppTestCase;
import com.google.gson.Gson;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.MenuBean;
import com.syvaza.zhcjja.bean.MenuListRes;
import com.syvaza.zhcjja.fragment.EnterpriseFragment;
import com.syvaza.zhcjja.fragment.GovernmentHomeFragment;
import com.syvaza.zhcjja.fragment.HomeFragment;
import com.syvaza.zhcjja.fragment.JianganHomeFragment;
import com.syvaza.zhcjja.fragment.MyFragment;
import com.syvaza.zhcjja.fragment.NewsFragment;
import com.syvaza.zhcjja.fragment.ProjectFragment;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.widget.view.CustomPatient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {
    /**
     * One row per user level 0 to 4, holding the home fragment class and then the information
     * fragment class; level 0, for example, gets JianganHomeFragment and ProjectFragment.
     */
    private static final Class<?>[][] TABS = {
            {JianganHomeFragment.class, ProjectFragment.class},
            {GovernmentHomeFragment.class, NewsFragment.class},
            {GovernmentHomeFragment.class, NewsFragment.class},
            {HomeFragment.class, NewsFragment.class},
            {EnterpriseFragment.class, NewsFragment.class}};

    private static Fragment openTab(MainActivity main, int index, String tag) {
        main.mainTabHost.setCurrentTab(index);
        // The tab's fragment is added asynchronously, so it is first polled for by tag and then
        // until it is resumed and has a view.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        waitFor(() -> fragment.isResumed() && fragment.getView() != null);
        return fragment;
    }

    private static boolean dialogTitled(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // True only when the latest dialog is a showing CustomPatient whose title view holds
        // exactly that title.
        return dialog instanceof CustomPatient && dialog.isShowing()
                && title.equals(((TextView) dialog.findViewById(R.id.custom_patient_title)).getText().toString());
    }

    @Test
    public void eachLevelGetsItsTabsAndEachTabOpens() {
        for (int level = 0; level <= 4; level++) {
            MainActivity main = login("user" + level, "123456");
            assertEquals(TABS[level][0], openTab(main, 0, MainActivity.HOMEPAGE).getClass());
            assertEquals(TABS[level][1], openTab(main, 1, MainActivity.INFORMATION).getClass());
            assertEquals(MyFragment.class, openTab(main, 2, MainActivity.MY).getClass());
        }
    }

    @Test
    public void newerServerVersionOffersAnUpdateThatDownloadsFromTheServer() throws Exception {
        // Raising versionNo to 2 makes the server newer than the app, so the update dialog appears
        // and hasNewVersion is saved as true.
        server.data().getAsJsonObject("version").addProperty("versionNo", 2);
        MainActivity main = login("user4", "123456");
        waitFor(() -> dialogTitled("版本更新"));
        assertTrue(SPUtil.getBoolean(main, "hasNewVersion"));
        // Here the negative button starts the download; the finish toast's text after its
        // five-character prefix is the saved file path.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_patient_negative).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载完成："));
        File apk = new File(ShadowToast.getTextOfLatestToast().substring(5));
        assertEquals("stand-in download app.apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void equalVersionShowsNothingAndAMissingOrFailedCheckToasts() {
        MainActivity main = login("user4", "123456");
        // The wait is on the key existing, since a missing key and false read the same through
        // getBoolean.
        waitFor(() -> main.getSharedPreferences("config", 0).contains("hasNewVersion"));
        assertFalse(SPUtil.getBoolean(main, "hasNewVersion"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomPatient);
        server.data().remove("version");
        // Each new MainActivity repeats the check at setup: first with no version reply, then with
        // the server stopped, and both give the same toast.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowToast.showedToast("版本检测失败，请稍后重试。"));
        // Resetting toasts keeps the second wait from passing on the first failure's toast.
        ShadowToast.reset();
        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowToast.showedToast("版本检测失败，请稍后重试。"));
    }

    @Test
    public void unreadBadgeFollowsTheServersCount() {
        MainActivity main = login("user3", "123456");
        View badge = main.findViewById(R.id.not_read_count);
        openTab(main, 2, MainActivity.MY);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        server.data().getAsJsonArray("messages").forEach(m -> m.getAsJsonObject().addProperty("isRead", 1));
        main.queryNotRead();
        // With every message marked read, a fresh unread query hides the badge by making it
        // INVISIBLE.
        waitFor(() -> badge.getVisibility() == View.INVISIBLE);
    }

    private static MenuBean menu(MainActivity main, int id) {
        // Parses the authority JSON saved at login and returns the menu with that id, or null when
        // nothing is saved or no id matches, so waitFor can poll it.
        String authority = SPUtil.getString(main, "authority");
        if (authority.isEmpty()) return null;
        for (MenuBean m : new Gson().fromJson(authority, MenuListRes.class).getValue()) {
            if (m.getId() == id) return m;
        }
        return null;
    }

    @Test
    public void pushFlagSwitchesToTheFirstTabAndFlagsTheMenu() {
        MainActivity main = login("user3", "123456");
        waitFor(() -> menu(main, 300) != null);
        assertFalse(menu(main, 300).isHasNew());
        openTab(main, 2, MainActivity.MY);
        // An unread flag set while on the My tab switches back to tab 0 and marks menu 300 and its
        // third child as new.
        main.setNotRead(1);
        waitFor(() -> menu(main, 300).isHasNew());
        assertEquals(0, main.mainTabHost.getCurrentTab());
        assertTrue(menu(main, 300).getData().get(2).isHasNew());
    }

    @Test
    public void startAsksForAllMissingPermissionsAtOnceAndKeepsTheLoginReply() {
        MainActivity main = login("user0", "123456");
        // All three permissions must appear in the single last request.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)));
        // gethJson must equal the login reply saved under "json".
        assertEquals(SPUtil.getString(main, "json"), main.gethJson());
    }

    @Test
    public void firstBackPressAsksForASecond() {
        MainActivity main = login("user0", "123456");
        // The first back press only shows the prompt to press again.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
    }
}
