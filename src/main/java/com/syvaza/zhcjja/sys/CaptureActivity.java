package com.syvaza.zhcjja.sys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.ui.BaseActivity;

/**
 * Stands in for the camera QR-code scanner screen: no camera is driven here, so this is a plain
 * screen with the title only.
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_capture);
        ((TextView) findViewById(R.id.screen_title)).setText("扫一扫");
        ((TextView) findViewById(R.id.screen_text)).setText("扫描二维码");
        findViewById(R.id.screen_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
