/*
 * Logs in as user2, switches to the information tab and drives the news screen through
 * Robolectric's main looper. Clicking each banner page starts a web page activity titled
 * "advertisement", and the collected URLs must include two expected pages. The four-page news
 * pager and its title row keep the highlighted title in step with the current page, whether the
 * title is clicked or the pager is moved. The banner's timed advance runs while its fragment is
 * attached and stops once that fragment is removed.
 */
package com.syvaza.zhcjja.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.adapter.MyFragmentPagerAdapter;
import com.syvaza.zhcjja.ui.MainActivity;
import com.syvaza.zhcjja.ui.WebViewActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsFragmentTest extends AppTestCase {

    /**
     * Returns the title's current text colour; the selected title takes main_color, so comparing
     * against it tells which title is highlighted.
     */
    private static int color(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void bannerOpensItsPageAndTabsFollowTitlesAndSwipes() {
        MainActivity main = login("user2", "123456");
        ((FragmentTabHost) main.findViewById(R.id.main_tab_host)).setCurrentTabByTag(MainActivity.INFORMATION);
        // Idling runs the queued tab switch and fragment setup before any of its views are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager banner = (ViewPager) main.findViewById(R.id.advertise_vp);
        Set<String> urls = new HashSet<>();
        // Each banner child is clicked once, and nextStarted hands back the intent that click
        // launched; a set is used so page order and repeats do not matter.
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
            Intent web = nextStarted(main);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("advertisement", web.getStringExtra("title"));
            urls.add(web.getStringExtra("url"));
        }
        assertTrue(urls.contains("http://www.vendor.example/app/zz/index.html"));
        assertTrue(urls.contains("http://www.vendor.example/app/cadb/index.html"));

        ViewPager news = (ViewPager) main.findViewById(R.id.news_vp);
        assertEquals(4, news.getAdapter().getCount());
        assertTrue(news.getAdapter() instanceof MyFragmentPagerAdapter);
        int mainColor = main.getResources().getColor(R.color.main_color);
        main.findViewById(R.id.bim_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking bim_item selects index 3, the last of the four pages, and highlights that
        // title.
        assertEquals(3, news.getCurrentItem());
        assertEquals(mainColor, color(main, R.id.bim_item));
        news.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mainColor, color(main, R.id.hmcs_item));
        // Only one title is highlighted at a time: moving to page 1 takes main_color away from
        // bim_item.
        assertTrue(mainColor != color(main, R.id.bim_item));
        ChengxiangFragment page = (ChengxiangFragment) ((MyFragmentPagerAdapter) news.getAdapter()).getItem(1);
        // The page's root view is itself a TextView that holds the page title.
        assertEquals("海绵城市", ((TextView) page.getView()).getText().toString());

        int item = banner.getCurrentItem(); // the banner moves on every 2 s, until its fragment is destroyed
        // Advancing the paused clock by 2 s lets the scheduled banner advance fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(item != banner.getCurrentItem());
        // commitNow removes the fragment synchronously, so the next 2 s window starts after
        // removal and an unchanged item shows the advance has stopped.
        main.getSupportFragmentManager().beginTransaction().remove(main.getSupportFragmentManager().findFragmentByTag(MainActivity.INFORMATION)).commitNow();
        item = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(item, banner.getCurrentItem());
    }
}
