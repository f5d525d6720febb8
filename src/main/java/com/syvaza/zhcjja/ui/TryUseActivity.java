/*
 * Shows a fixed text screen titled 申请试用 that asks the user to contact the administrator.
 */
package com.syvaza.zhcjja.ui;

import android.os.Bundle;

/**
 * 申请试用
 */
public class TryUseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTextScreen("申请试用", "请联系管理员开通试用账号。");
    }
}
