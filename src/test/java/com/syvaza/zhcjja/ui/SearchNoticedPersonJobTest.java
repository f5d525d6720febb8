/*
 * Follows one job across several screens. It opens a task message, checks the noticed persons
 * shown on the task, adds one more from the person search screen, and sees the shown list grow.
 * Each screen is built from the intent the previous one started. The picker's result is delivered
 * back by hand, because Robolectric does not pass activity results between activities on its own.
 */
package com.syvaza.zhcjja.ui;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.Message;
import com.syvaza.zhcjja.ui.engineering.task.SubmitTaskActivity;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SearchNoticedPersonJobTest extends AppTestCase {

    /** Taps the first row whose item matches. */
    static void tapRow(PullToRefreshListView plv, java.util.function.Predicate<Object> which) {
        ListView lv = plv.getRefreshableView();
        // At least two items are needed because position 0 is the list's header. The loop starts
        // at 1 for the same reason.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
        for (int i = 1; i < lv.getAdapter().getCount(); i++) {
            if (which.test(lv.getAdapter().getItem(i))) {
                // performItemClick takes the adapter position, header included, and the same
                // number is passed as the id.
                lv.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no such row");
    }

    @Test
    public void aTaskMessagesNoticedPersonsArePickedAndShown() {
        login("user3", "123456");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Picks the first message of type 3. The task screen is then built from the intent the
        // message screen started.
        tapRow(messages.findViewById(R.id.message_lv), m -> ((Message) m).getType() == 3);
        SubmitTaskActivity task = Robolectric.buildActivity(SubmitTaskActivity.class, nextStarted(messages)).setup().get();
        TextView noticed = task.findViewById(R.id.submit_task_notice_tv);
        // Noticed names are joined by the separator, in the order they are held.
        assertEquals("周安全、郑施工", noticed.getText().toString());

        task.findViewById(R.id.submit_task_notice_row).performClick();
        // The row click starts the search screen for a result. Its intent is kept so the same
        // request can be answered later.
        ShadowActivity.IntentForResult pick = shadowOf(task).getNextStartedActivityForResult();
        SearchNoticedPersonActivity search = Robolectric.buildActivity(SearchNoticedPersonActivity.class, pick.intent).setup().get();
        PullToRefreshListView persons = search.findViewById(R.id.personnel_lv);
        tapRow(persons, u -> ((com.syvaza.zhcjja.bean.User) u).getName().equals("沈机管"));
        search.findViewById(R.id.save_tv).performClick();

        // Hands the search screen's result code and intent back to the task, as the framework
        // would do after the search screen finishes.
        shadowOf(task).receiveResult(pick.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("周安全、郑施工、沈机管", noticed.getText().toString());
    }
}
