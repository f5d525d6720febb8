/*
 * Tests the level-zero home: the completion pie built from the stub server's site data, and the
 * six grid modules plus the select and scan buttons, each checked by the activity it starts.
 */
package com.syvaza.zhcjja.fragment;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.sys.CaptureActivity;
import com.syvaza.zhcjja.ui.ConstructionSelectActivity;
import com.syvaza.zhcjja.ui.MainActivity;
import com.syvaza.zhcjja.ui.MapActivity;
import com.syvaza.zhcjja.ui.ProjectLiveActivity;
import com.syvaza.zhcjja.ui.ProjectProgressActivity;
import com.syvaza.zhcjja.ui.WebViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class JianganHomeFragmentTest extends AppTestCase {
    @Test
    public void levelZeroHomeShowsTheCompletionPieAndOpensEachModule() {
        MainActivity main = login("user0", "123456");
        assertEquals("武汉市建管站", text(main, R.id.official_name_tv));
        PieChart pie = main.findViewById(R.id.pie_chart);
        waitFor(() -> pie.getData() != null);
        // user0 sees all 12 sites; 2 of them are at 100 %.
        PieDataSet set = pie.getData().getDataSet();
        // Entry 0 counts unfinished sites and entry 1 finished ones, matching the top and bottom
        // labels.
        assertEquals(10f, set.getEntryForIndex(0).getValue(), 0);
        assertEquals(2f, set.getEntryForIndex(1).getValue(), 0);
        assertEquals("未竣工10个", text(main, R.id.top_name_tv));
        // 10 of 12 is 83.3 and 2 of 12 is 16.7, so the expected texts cut the percentages to whole
        // numbers instead of rounding; the pair sums to 99.
        assertEquals("83%", text(main, R.id.top_percent_tv));
        assertEquals("已竣工2个", text(main, R.id.bottom_name_tv));
        assertEquals("16%", text(main, R.id.bottom_percent_tv));

        GridView grid = main.findViewById(R.id.home_grid);
        Class<?>[] targets = {MapActivity.class, ProjectProgressActivity.class, ProjectLiveActivity.class};
        for (int i = 0; i < 6; i++) {
            // getChildAt(i) needs the grid to have laid out at least six children.
            grid.performItemClick(grid.getChildAt(i), i, i);
            Intent next = nextStarted(main);
            // The first three cells open native screens; cells 3 to 5 open WebViewActivity with a
            // route followed by the user's uuid.
            if (i < 3) {
                assertEquals(targets[i].getName(), next.getComponent().getClassName());
            } else {
                assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(new String[]{"/route/toEchartsItems/", "/route/toEchartsCheck/", "/route/toEchartsPerson/"}[i - 3]
                        + "uuid-user0", next.getStringExtra("url"));
            }
        }
        // nextStarted takes one intent per click, so each assertion sees only the activity that
        // click started.
        main.findViewById(R.id.select_img).performClick();
        assertEquals(ConstructionSelectActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer re-arms on the main looper
        main.findViewById(R.id.scan_img).performClick();
        assertEquals(CaptureActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
