/*
 * Tests the "my" tab of MainActivity: it shows the logged-in user's name and unit and opens the
 * modify and message screens. Logging out goes through a dialog, clears the stored uuid and leads
 * back to the login screen, where the push alias is reset.
 */
package com.syvaza.zhcjja.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;

import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.ui.LoginActivity;
import com.syvaza.zhcjja.ui.MainActivity;
import com.syvaza.zhcjja.ui.MessageActivity;
import com.syvaza.zhcjja.ui.ModifyActivity;
import com.syvaza.zhcjja.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyFragmentTest extends AppTestCase {
    private static MainActivity openMyTab(String user) {
        MainActivity main = login(user, "123456");
        ((FragmentTabHost) main.findViewById(R.id.main_tab_host)).setCurrentTabByTag(MainActivity.MY);
        // The tab's views appear only after the switch, so the wait lasts until the name view
        // exists in the activity.
        waitFor(() -> main.findViewById(R.id.my_name_tv) != null);
        return main;
    }

    @Test
    public void showsTheUserAndOpensModifyAndMessages() {
        MainActivity main = openMyTab("user3");
        assertEquals("赵项目", text(main, R.id.my_name_tv));
        assertEquals("汉口滨江商务区一期", text(main, R.id.my_unit_tv));
        main.findViewById(R.id.my_modify_row).performClick();
        assertEquals(ModifyActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.my_message_row).performClick();
        assertEquals(MessageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void logoutGoesThroughMainsDialogAndClearsThePushAlias() {
        MainActivity main = openMyTab("user2");
        main.findViewById(R.id.my_logout_row).performClick();
        // The latest dialog is the logout confirmation, and its negative button is the one that
        // confirms here.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_patient_negative).performClick();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        Intent intent = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("logout", intent.getStringExtra("logout"));
        // An empty uuid shows the stored session was cleared.
        assertEquals("", SPUtil.getString(main, "uuid"));
        // Clearing the log first means the match below can only come from the LoginActivity built
        // next.
        ShadowLog.clear();
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        // The alias reset is reported asynchronously, so the test waits for the JPush log entry
        // with code 0.
        waitFor(() -> ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.msg.contains("success!code=0alias=tags")));
        // MainActivity finishes itself once it has started the login screen.
        assertTrue(main.isFinishing());
    }
}
