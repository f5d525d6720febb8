package com.syvaza.zhcjja.sys;

import android.os.Bundle;

import com.syvaza.zhcjja.ui.BaseActivity;

/**
 * Stands in for the camera QR-code scanner screen: no camera is driven here, so this is a plain
 * screen with its title and one line of text.
 */
public class CaptureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTextScreen("扫一扫", "扫描二维码");
    }
}
