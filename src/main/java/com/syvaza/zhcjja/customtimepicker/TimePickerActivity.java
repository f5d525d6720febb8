/*
 * Shows two date pickers, one for the start day and one for the stop day, and on confirm sends
 * both back to the caller as DayTimeEntity extras. Back and confirm share one click handler, and
 * that handler finishes the screen in both cases.
 */
package com.syvaza.zhcjja.customtimepicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.customtimepicker.bean.DayTimeEntity;
import com.syvaza.zhcjja.ui.BaseActivity;

/**
 * Picks a start and an end day. "确定" returns RESULT_OK with "startDay" and "stopDay"
 * (DayTimeEntity, month 1-12); back returns nothing.
 */
public class TimePickerActivity extends BaseActivity implements View.OnClickListener {

    private DatePicker startPicker;
    private DatePicker stopPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_time_picker);
        ((TextView) findViewById(R.id.screen_title)).setText("选择日期");
        findViewById(R.id.screen_back).setOnClickListener(this);
        findViewById(R.id.time_picker_ok).setOnClickListener(this);
        startPicker = (DatePicker) findViewById(R.id.time_picker_start);
        stopPicker = (DatePicker) findViewById(R.id.time_picker_stop);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button sets a result; back falls through to finish, so the caller gets
        // the default cancelled result with no extras.
        if (v.getId() == R.id.time_picker_ok) {
            Intent intent = new Intent();
            // The two days are not compared, so a stop day earlier than the start day is returned
            // as picked.
            intent.putExtra("startDay", day(startPicker));
            intent.putExtra("stopDay", day(stopPicker));
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private DayTimeEntity day(DatePicker picker) {
        // DatePicker counts months from 0, so picking March gives 2, which is stored here as 3.
        return new DayTimeEntity(picker.getDayOfMonth(), picker.getMonth() + 1, picker.getYear());
    }
}
