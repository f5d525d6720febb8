/*
 * Exercises the login screen. Empty fields are refused on the spot with a toast, each shipped user
 * from user0 to user4 logs in and stores its level, a wrong password shows the server's message,
 * and a stopped server shows a generic failure. The logo opens the address-change screen only in a
 * debuggable build, and a release build uses its fixed address. submit builds a fresh
 * LoginActivity for each attempt, fills both fields and taps the login button.
 */
package com.syvaza.zhcjja.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {
    private static LoginActivity submit(String name, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(pwd);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    @Test
    public void emptyUserNameIsRefusedWithoutARequest() {
        LoginActivity login = submit("", "123456");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        // No activity started, so the empty name stopped the login before any next screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        // With the name filled, the empty password is refused with its own toast.
        submit("user0", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyShippedUserLogsInAndTheNameIsKept() {
        for (int level = 0; level <= 4; level++) {
            login("user" + level, "123456");
            // For these five users the stored level equals the digit in the user name.
            assertEquals(level, SPUtil.getInt(RuntimeEnvironment.getApplication(), "level"));
        }
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new login screen prefills the last user name, which the loop left as user4.
        assertEquals("user4", ((EditText) next.findViewById(R.id.et_username)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndNoServerShowsLoginFailed() {
        LoginActivity login = submit("user1", "654321");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // Stopping the server makes the request itself fail, giving the generic failure toast
        // instead of a server message.
        server.stop();
        submit("user1", "123456");
        waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void debugLogoOpensChangeIpWhoseAddressTheNextRequestUses() {
        String url = server.getBaseUrl();
        // The saved address is made unreachable first, so the final login succeeds only through
        // the address saved on the change screen.
        Utils.setServerUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/app_interface/");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.logo_img).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ChangeIPActivity.class.getName(), intent.getComponent().getClassName());
        ChangeIPActivity change = Robolectric.buildActivity(ChangeIPActivity.class, intent).setup().get();
        ((EditText) change.findViewById(R.id.change_ip_et)).setText(url);
        change.findViewById(R.id.change_ip_save).performClick();
        // Saving writes the typed address back, and the user3 login proves the next request goes
        // to it.
        assertEquals(url, Utils.getServerUrl(change));
        login("user3", "123456");
    }

    @Test
    public void releaseBuildForcesTheReleaseAddressAndIgnoresTheLogo() {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        assertTrue(Utils.isDebugVersion(RuntimeEnvironment.getApplication()));
        // Clearing FLAG_DEBUGGABLE on the application's info makes isDebugVersion false for
        // activities built afterwards.
        info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(Utils.isDebugVersion(login));
        login.findViewById(R.id.logo_img).performClick();
        assertNull(shadowOf(login).getNextStartedActivity());
        // In release mode the server address is the fixed release one, whatever was saved before.
        assertEquals("https://api.example:8009/app_interface/", Utils.getServerUrl(login));
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    @Test
    public void tryUseOpensItsScreenAndBackAsksForASecondPress() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ll_try_use).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        TryUseActivity tryUse = Robolectric.buildActivity(TryUseActivity.class, intent).setup().get();
        assertEquals("申请试用", ((TextView) tryUse.findViewById(R.id.screen_title)).getText().toString());
        // onKeyDown is called directly with a back key-down; the first press only shows the exit
        // prompt.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
    }
}
