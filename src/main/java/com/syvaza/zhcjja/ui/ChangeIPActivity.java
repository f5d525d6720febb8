/*
 * Edits the server address: the field starts with the value from Utils.getServerUrl, and the save
 * button writes the trimmed text back through Utils.setServerUrl.
 */
package com.syvaza.zhcjja.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.utils.Utils;

/**
 * Lets a debug build point the app at another server address.
 */
public class ChangeIPActivity extends BaseActivity implements View.OnClickListener {

    private EditText ipEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_change_ip);
        ((TextView) findViewById(R.id.screen_title)).setText("服务器地址");
        findViewById(R.id.screen_back).setOnClickListener(this);
        findViewById(R.id.change_ip_save).setOnClickListener(this);
        ipEt = (EditText) findViewById(R.id.change_ip_et);
        ipEt.setText(Utils.getServerUrl(this));
    }

    @Override
    public void onClick(View v) {
        // The back button and the save button share this listener; only save writes the address,
        // and both then close the screen.
        if (v.getId() == R.id.change_ip_save) {
            // Whatever remains after trimming is saved, even an empty string.
            Utils.setServerUrl(this, ipEt.getText().toString().trim());
            showToast("保存成功");
        }
        finish();
    }
}
