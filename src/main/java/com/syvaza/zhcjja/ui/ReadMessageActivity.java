/*
 * Shows one message's content and creation time from the Message passed as the "message" extra;
 * the back button closes the screen.
 */
package com.syvaza.zhcjja.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.Message;

/**
 * 消息详情: shows the "message" extra's content and time.
 */
public class ReadMessageActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_read_message);
        ((TextView) findViewById(R.id.screen_title)).setText("消息详情");
        findViewById(R.id.screen_back).setOnClickListener(this);

        // The extra is used without a null check, so every caller must put a Message under
        // "message".
        Message message = (Message) getIntent().getSerializableExtra("message");
        ((TextView) findViewById(R.id.read_message_content)).setText(message.getContent());
        ((TextView) findViewById(R.id.read_message_time)).setText(message.getCreateTime());
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered, so any click finishes the screen.
        finish();
    }
}
