package com.syvaza.zhcjja.ui;

import android.content.Intent;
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

    /** As in MainActivity: back from a sub-menu (request 1, result cancelled) the menu is reread with its flags cleared. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            HomeFragment.updateMenu(0);
        }
    }
}
