/*
 * Tests the password change screen. submit fills the old, new and repeated passwords and presses
 * submit, and toasted waits for a given latest toast. The tests cover a same-password check, a
 * mismatch check, a change that works for the next login, a refusal from the server and a stopped
 * server.
 */
package com.syvaza.zhcjja.ui;

import android.widget.EditText;

import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ModifyActivityTest extends AppTestCase {
    private static ModifyActivity submit(String old, String pwd, String again) {
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) modify.findViewById(R.id.et_new_password)).setText(pwd);
        ((EditText) modify.findViewById(R.id.et_re_password)).setText(again);
        // Each call builds a new screen, so earlier submissions leave no state behind.
        modify.findViewById(R.id.tv_submit).performClick();
        return modify;
    }

    private static void toasted(String text) {
        // Only the latest toast counts, so a toast from an earlier submission cannot satisfy the
        // wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newPasswordReplacesTheOldOnTheServer() {
        login("user1", "123456");
        submit("123456", "123456", "123456");
        toasted("新密码不能与原密码相同！");
        submit("123456", "abcdef", "abcdeg");
        toasted("两次输入密码不相同，请重新输入！");
        ModifyActivity modify = submit("123456", "abcdef", "abcdef");
        toasted("恭喜您，修改密码成功！");
        assertTrue(modify.isFinishing());
        // Logging in with the new password works, and the screen below shows the old one is now
        // rejected.
        login("user1", "abcdef");
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) old.findViewById(R.id.et_password)).setText("123456");
        old.findViewById(R.id.tv_login).performClick();
        toasted("用户名或密码错误");
    }

    @Test
    public void refusedOrFailedChangeKeepsTheScreen() {
        login("user1", "123456");
        // The server refuses a wrong old password, and the screen stays open.
        ModifyActivity modify = submit("654321", "abcdef", "abcdef");
        toasted("修改密码失败，请稍后重试。");
        assertFalse(modify.isFinishing());
        server.stop();
        // Clears the toasts shown so far, so the count below counts only toasts from the submit
        // after the server stopped.
        ShadowToast.reset();
        modify = submit("123456", "abcdef", "abcdef");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(modify.isFinishing());
    }
}
