package com.syvaza.zhcjja.ui;

import android.os.Bundle;

/**
 * Stands in for the map renderer screen (项目地图): the map itself is not rebuilt here, so this is
 * a plain screen with its title and one line of text.
 */
public class MapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTextScreen("项目地图", "项目地图");
    }
}
