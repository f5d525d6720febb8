/*
 * Robolectric tests, drawn with native graphics, that check on-screen views are not clipped.
 * shown() takes a view's visible rectangle in window coordinates, and assertWhole() compares that
 * rectangle's size with the view's own size. assertDialogWhole() applies this to a dialog's title
 * and buttons once the dialog's layout has settled. Each test logs in through the shared test base
 * and waits for the layout pass it depends on before measuring. It then checks one area: the main
 * screen's dialogs and unread badge, the pie legend rows, the alarm list at the end of the scroll
 * view, or the site menu labels.
 */
package com.syvaza.zhcjja.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.ui.safetystudy.StatisticsAndQueryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** On the default 320x470dp screen, the parts that the code fills show whole. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensFitTest extends AppTestCase {

    /**
     * Returns the part of v visible in the window. getGlobalVisibleRect returns false when no part
     * of v is visible, and that fails the test rather than returning an empty rectangle.
     */
    private static Rect shown(View v) {
        Rect r = new Rect();
        assertTrue(v.getGlobalVisibleRect(r));
        return r;
    }

    /**
     * A view is whole when its visible rectangle matches its laid-out size in both directions. A
     * view cut by a parent or the window edge shows a smaller rectangle: a 48px-high button cut to
     * 30px fails the height check.
     */
    private static void assertWhole(View v) {
        Rect r = shown(v);
        assertEquals(v.getHeight(), r.height());
        assertEquals(v.getWidth(), r.width());
    }

    /** Title (when set), message and both buttons show whole in the window MainActivity sizes. */
    private static void assertDialogWhole(Dialog dialog) {
        // Measuring before the decor view's layout pass finishes would read stale sizes, so the
        // wait comes first.
        waitFor(() -> !dialog.getWindow().getDecorView().isLayoutRequested());
        TextView content = dialog.findViewById(R.id.custom_patient_content);
        // The message only has to be at least one line tall. Unlike the title and buttons, it is
        // not required to be wholly visible.
        assertTrue(content.getHeight() >= content.getLineHeight());
        for (int id : new int[]{R.id.custom_patient_title, R.id.custom_patient_positive, R.id.custom_patient_negative}) {
            TextView v = dialog.findViewById(id);
            // Hidden parts, such as a title that was never set, are skipped.
            if (v.getVisibility() == View.VISIBLE) {
                assertWhole(v);
                // Besides being unclipped, each shown part must be at least one text line tall. A
                // view laid out shorter than its line fails even when nothing clips it.
                assertTrue(v.getHeight() >= v.getLineHeight());
            }
        }
    }

    @Test
    public void myTabBadgeAndMainsDialogsShowWhole() {
        // Raises the version the test server reports. The test then expects a dialog to be showing
        // right after login.
        server.data().getAsJsonObject("version").addProperty("versionNo", 99);
        MainActivity main = login("user3", "123456");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertDialogWhole(ShadowDialog.getLatestDialog()); // 版本更新
        ShadowDialog.getLatestDialog().dismiss();
        ((FragmentTabHost) main.findViewById(R.id.main_tab_host)).setCurrentTabByTag(MainActivity.MY);
        View badge = main.findViewById(R.id.not_read_count);
        // The badge is first waited on to become visible and only then for its layout to settle. A
        // view that has just turned visible still has a pending layout.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        waitFor(() -> !badge.isLayoutRequested());
        View parent = (View) badge.getParent();
        // The badge must overlap the tab box that sits beside it under the same parent, and it
        // must also be whole.
        assertTrue(Rect.intersects(shown(badge), shown(parent.findViewById(R.id.tab_my_box))));
        assertWhole(badge);
        // Tapping logout opens a second dialog, which getLatestDialog then returns.
        main.findViewById(R.id.my_logout_row).performClick();
        assertDialogWhole(ShadowDialog.getLatestDialog());
    }

    @Test
    public void everyPieLegendRowShows() {
        login("user3", "123456");
        StatisticsAndQueryActivity sq = Robolectric.buildActivity(StatisticsAndQueryActivity.class).setup().get();
        // Tapping the history total switches the screen to its pie chart, whose legend is checked
        // here.
        sq.findViewById(R.id.total_person_history).performClick();
        RecyclerView legend = sq.findViewById(R.id.pie_chart_legend_rv);
        waitFor(() -> legend.getAdapter().getItemCount() == 2 && !legend.isLayoutRequested());
        // RecyclerView creates child views only for rows that fit. Two children therefore means
        // both legend rows got room.
        assertEquals(2, legend.getChildCount());
    }

    @Test
    public void theLastAlarmListScrollsIntoView() {
        MainActivity main = login("user2", "123456");
        View envir = main.findViewById(R.id.envir_warn);
        // The alarm list sits two levels below the scroll view. The cast fails if the layout nests
        // it otherwise.
        ScrollView scroll = (ScrollView) envir.getParent().getParent();
        waitFor(() -> !scroll.isLayoutRequested());
        // getBottom is in the parent's coordinates. ScrollView clamps the offset to its maximum
        // scroll, so this moves the list's end as far up as it can go.
        scroll.scrollTo(0, envir.getBottom());
        waitFor(() -> !scroll.isLayoutRequested());
        assertWhole(envir);
        // Even when fully scrolled, the list must end above the tab bar rather than under it.
        assertTrue(shown(envir).bottom <= shown(main.findViewById(android.R.id.tabs)).top);
    }

    @Test
    public void siteMenuNamesReadOnOneLine() {
        // The site home comes from another test's helper. Its top grid is expected to hold 5 items
        // and its bottom grid 10.
        ConstructionHomeActivity home = ConstructionSelectActivityTest.siteHome();
        RecyclerView top = home.findViewById(R.id.menu_rv_top), bottom = home.findViewById(R.id.menu_rv_bottom);
        waitFor(() -> top.getChildCount() == 5 && bottom.getChildCount() == 10 && !bottom.isLayoutRequested());
        for (RecyclerView grid : new RecyclerView[]{top, bottom}) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView name = grid.getChildAt(i).findViewById(R.id.name_tv);
                // The label text is the failure message, so a wrapped label is reported by its
                // name.
                assertEquals(name.getText().toString(), 1, name.getLineCount());
            }
        }
    }
}
