package com.syvaza.zhcjja.ui.security;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.Security;
import com.syvaza.zhcjja.ui.BaseActivity;

/**
 * 安全整改: shows the safety inspection record handed over as "security".
 */
public class SecurityRectificationActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_security_rectification);
        ((TextView) findViewById(R.id.screen_title)).setText("安全整改");
        findViewById(R.id.screen_back).setOnClickListener(this);

        Security security = (Security) getIntent().getSerializableExtra("security");
        String text = "标题：" + security.getTitle()
                + "\n内容：" + security.getContent()
                + "\n工程结构：" + security.getStructureName()
                + "\n单位：" + security.getCompanyName()
                + "\n检查人：" + security.getCreateBy()
                + "\n检查时间：" + security.getCreateTime()
                + "\n整改期限：" + security.getRectifyDate()
                + "\n状态：" + (security.getStatus() == 1 ? "已整改" : "待整改");
        ((TextView) findViewById(R.id.screen_text)).setText(text);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
