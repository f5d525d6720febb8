package com.syvaza.zhcjja.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvaza.zhcjja.R;

/**
 * Stands in for the map renderer screen (项目地图): the map itself is not rebuilt here, so this is
 * a plain screen with the title only.
 */
public class MapActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_map);
        ((TextView) findViewById(R.id.screen_title)).setText("项目地图");
        ((TextView) findViewById(R.id.screen_text)).setText("项目地图");
        findViewById(R.id.screen_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
