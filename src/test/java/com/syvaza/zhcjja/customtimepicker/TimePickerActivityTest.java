/*
 * Checks that backing out of the time picker leaves the study record screen's range text
 * unchanged. The picker is started from that screen by clicking the range, closed with its back
 * control, and its result is handed back to the screen by hand.
 */
package com.syvaza.zhcjja.customtimepicker;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.ui.safetystudy.StudyRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class TimePickerActivityTest extends AppTestCase {
    @Test
    public void backReturnsNoRangeAndTheScreenKeepsItsOwn() {
        StudyRecordActivity sr = Robolectric.buildActivity(StudyRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyRecordActivity.class)).setup().get();
        TextView range = sr.findViewById(R.id.all_time_tv);
        CharSequence before = range.getText();
        range.performClick();
        // The same request intent is used to build the picker and as the key for receiveResult,
        // which matches it to the pending request.
        Intent request = nextStarted(sr);
        TimePickerActivity picker = Robolectric.buildActivity(TimePickerActivity.class, request).setup().get();
        picker.findViewById(R.id.screen_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());
        // The two activities are built separately, so the canceled result reaches the screen only
        // through receiveResult.
        shadowOf(sr).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(before, range.getText());
    }
}
