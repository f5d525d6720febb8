package com.syvaza.zhcjja.ui.engineering.reservation;

import android.os.Bundle;

import com.syvaza.zhcjja.ui.BaseActivity;

/**
 * 设备预约: shows which kind of equipment ("equipmentType" 1 or 2) the message was about.
 */
public class ReservationListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int equipmentType = getIntent().getIntExtra("equipmentType", 0);
        setTextScreen("设备预约", "设备类型：" + equipmentType);
    }
}
