package com.syvaza.zhcjja.ui.engineering.reservation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.ui.BaseActivity;

/**
 * 设备预约: shows which kind of equipment ("equipmentType" 1 or 2) the message was about.
 */
public class ReservationListActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_reservation_list);
        ((TextView) findViewById(R.id.screen_title)).setText("设备预约");
        findViewById(R.id.screen_back).setOnClickListener(this);
        int equipmentType = getIntent().getIntExtra("equipmentType", 0);
        ((TextView) findViewById(R.id.screen_text)).setText("设备类型：" + equipmentType);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
