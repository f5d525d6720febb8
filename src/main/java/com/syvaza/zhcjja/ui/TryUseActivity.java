package com.syvaza.zhcjja.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvaza.zhcjja.R;

/**
 * 申请试用
 */
public class TryUseActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_try_use);
        ((TextView) findViewById(R.id.screen_title)).setText("申请试用");
        ((TextView) findViewById(R.id.screen_text)).setText("请联系管理员开通试用账号。");
        findViewById(R.id.screen_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
