/*
 * Checks how the web screen builds the address it loads from the url extra, and that it shows the
 * title extra. open() starts the screen with both extras. loaded() reads the last url the shadow
 * WebView was asked to load, without fetching anything. The first test then fetches that address
 * from the test server to check the page content, and taps back.
 */
package com.syvaza.zhcjja.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvaza.zhcjja.AppTestCase;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTestCase {

    private static WebViewActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("title", title);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static String loaded(WebViewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void serverPageLoadsFromTheServerAddressWithTitleAndBack() throws Exception {
        // The path starts with a slash and the base URL ends with one. The expected address
        // contains only one slash at the join.
        WebViewActivity page = open("/towercrane/toTowercrane/uuid-user2?areaId=a1&userType=2", "二级菜单");
        String url = loaded(page);
        assertEquals(server.getBaseUrl() + "towercrane/toTowercrane/uuid-user2?areaId=a1&userType=2", url);
        assertEquals("二级菜单", ((TextView) page.findViewById(R.id.screen_title)).getText().toString());
        // The shadow WebView renders nothing, so the page is fetched over HTTP from the test
        // server directly.
        try (InputStream in = new URL(url).openStream()) {
            // Delimiting on the start of input makes next() return the whole stream as one string.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("塔吊预警") && html.contains("力矩超限 105%") && html.contains("回转限位报警"));
        }
        page.findViewById(R.id.screen_back).performClick();
        assertTrue(page.isFinishing());
    }

    /** A server path joins the address with or without its trailing slash; an absolute url is kept. */
    @Test
    public void urlJoining() {
        String base = server.getBaseUrl();
        // Stores the server address without its trailing slash, so the join itself must add one.
        Utils.setServerUrl(RuntimeEnvironment.getApplication(), base.substring(0, base.length() - 1));
        assertEquals(base + "lift/toLift/u?areaId=a1", loaded(open("/lift/toLift/u?areaId=a1", "t")));
        String absolute = "http://www.vendor.example/app/zz/index.html";
        // An address with a scheme is loaded as given, without the server prefix.
        assertEquals(absolute, loaded(open(absolute, "advertisement")));
    }
}
