/*
 * Checks the rules of the person picker on its own, without going through a task. open() stores a
 * session for user3 on site s1 and passes the ids of persons already noticed. Rows are read
 * through the header adapter's wrapped adapter, and each row is rendered to its name plus a star
 * when its tick uses the chosen icon. One test follows choices through paging, a name search and
 * saving. The other checks the empty view, and that saving with nothing chosen returns no result.
 */
package com.syvaza.zhcjja.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.User;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshBase;
import com.syvaza.zhcjja.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchNoticedPersonRulesTest extends AppTestCase {

    /**
     * Each id becomes a User holding only that id, parsed from JSON. The type 0 and workType -1
     * extras are passed as they stand.
     */
    private SearchNoticedPersonActivity open(String... noticedIds) {
        SPUtil.put(RuntimeEnvironment.getApplication(), "uuid", "uuid-user3");
        SPUtil.put(RuntimeEnvironment.getApplication(), "constructionid", "s1");
        ArrayList<User> noticed = new ArrayList<>();
        for (String id : noticedIds) noticed.add(new Gson().fromJson("{\"id\":\"" + id + "\"}", User.class));
        Intent intent = new Intent().putExtra("type", 0).putExtra("workType", -1).putExtra("noticedPersons", noticed);
        return Robolectric.buildActivity(SearchNoticedPersonActivity.class, intent).setup().get();
    }

    private static ListAdapter rows(PullToRefreshListView plv) {
        ListAdapter a = plv.getRefreshableView().getAdapter();
        // Returns null until the screen sets its adapter, which the tests wait on. The cast holds
        // only while the list has a header view, which makes ListView wrap its adapter.
        return a == null ? null : ((HeaderViewListAdapter) a).getWrappedAdapter();
    }

    /** The names of the rows, each with "*" when its tick is shown. */
    private static String shown(PullToRefreshListView plv) {
        ListAdapter a = rows(plv);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.getCount(); i++) {
            // Builds a fresh view for each position instead of reading the on-screen children.
            // Rows scrolled off screen are therefore included too.
            View row = a.getView(i, null, plv.getRefreshableView());
            b.append(((TextView) row.findViewById(R.id.name_tv)).getText());
            ImageView tick = row.findViewById(R.id.check_img);
            // A row counts as ticked only when its image was created from the chosen-circle
            // resource.
            if (shadowOf(tick.getDrawable()).getCreatedFromResId() == R.mipmap.circle_choice_ligt) b.append('*');
            b.append(' ');
        }
        // trim drops the space left after the last name.
        return b.toString().trim();
    }

    private static void tap(PullToRefreshListView plv, int row) {
        // The position is row + 1 to step over the header, and the id is the row index.
        plv.getRefreshableView().performItemClick(null, row + 1, row);
    }

    @Test
    public void choicesStayTickedAcrossPagesAndSearchesAndAreReturned() {
        SearchNoticedPersonActivity activity = open("st2");
        PullToRefreshListView plv = activity.findViewById(R.id.personnel_lv);
        waitFor(() -> rows(plv) != null);
        // The person whose id was passed in, st2, starts ticked, and the list can still be pulled
        // for more.
        assertEquals("周安全 吴技术* 郑施工 冯质检 陈监理 褚监理 卫资料 蒋材料 沈机管 韩测量", shown(plv));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, plv.getMode());
        // Unticks row 1, the initial choice, then ticks row 0.
        tap(plv, 1);
        tap(plv, 0);

        ListView lv = plv.getRefreshableView();
        // Selecting the last row and idling the main looper lays the list out at its end before
        // the pull.
        lv.setSelection(10);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pull(plv, false);
        // The second page brings one more row, 11 in all. After that the list turns pulling off.
        waitFor(() -> rows(plv).getCount() == 11);
        assertEquals(PullToRefreshBase.Mode.DISABLED, plv.getMode());
        tap(plv, 10);
        assertTrue(shown(plv).startsWith("周安全* 吴技术 郑施工"));
        // Ticks made on page 1 survive loading page 2, next to the new tick on the 11th row.
        assertTrue(shown(plv).endsWith("韩测量 杨业主*"));

        ((TextView) activity.findViewById(R.id.et_project)).setText("周");
        // Typing filters the list to one row, and that row's earlier tick is still shown.
        waitFor(() -> rows(plv).getCount() == 1);
        assertEquals("周安全*", shown(plv));

        activity.findViewById(R.id.save_tv).performClick();
        assertEquals(1, shadowOf(activity).getResultCode());
        List<User> chosen = (List<User>) shadowOf(activity).getResultIntent().getSerializableExtra("selectNoticers");
        List<String> ids = new ArrayList<>();
        for (User u : chosen) ids.add(u.getId());
        // Only the ticked ids come back, in this order. The unticked st2 is absent even though it
        // was passed in.
        assertEquals("[st1, st11]", ids.toString());
    }

    @Test
    public void anEmptySearchShowsTheEmptyViewAndSavingNothingReturnsNoResult() {
        SearchNoticedPersonActivity activity = open();
        PullToRefreshListView plv = activity.findViewById(R.id.personnel_lv);
        waitFor(() -> rows(plv) != null);
        ((TextView) activity.findViewById(R.id.et_project)).setText("无此人");
        waitFor(() -> rows(plv).getCount() == 0);
        View empty = plv.getRefreshableView().getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());

        activity.findViewById(R.id.save_tv).performClick();
        // With nothing chosen, saving ends the screen with RESULT_CANCELED and no intent, unlike
        // the result code 1 in the other test.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
        assertTrue(activity.isFinishing());
    }
}
