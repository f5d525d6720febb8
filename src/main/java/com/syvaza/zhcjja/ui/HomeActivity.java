package com.syvaza.zhcjja.ui;

import android.os.Bundle;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.fragment.HomeFragment;

/**
 * Home of the site chosen in ConstructionListActivity: hosts HomeFragment.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_home_host);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_host_container, new HomeFragment())
                    .commit();
        }
    }
}
