package com.syvaza.zhcjja.ui;

import android.app.Activity;
import android.content.Intent;

import com.syvaza.zhcjja.bean.MenuBean;
import com.syvaza.zhcjja.ui.safetystudy.PersonManagementActivity;
import com.syvaza.zhcjja.ui.safetystudy.StatisticsAndQueryActivity;
import com.syvaza.zhcjja.ui.safetystudy.StudyRecordActivity;
import com.syvaza.zhcjja.utils.SPUtil;
import com.syvaza.zhcjja.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the screen a menu entry stands for.
 */
public class ActivityJumper {

    /**
     * A menu url that is one of these keys names an app screen; any other url is a server page path.
     */
    private static final Map<String, Class<? extends Activity>> SCREENS = new HashMap<>();

    static {
        SCREENS.put("HookMonitorActivity", HookMonitorActivity.class);
        SCREENS.put("PersonManagementActivity", PersonManagementActivity.class);
        SCREENS.put("StatisticsAndQueryActivity", StatisticsAndQueryActivity.class);
        SCREENS.put("StudyRecordActivity", StudyRecordActivity.class);
        SCREENS.put("ProjectLiveActivity", ProjectLiveActivity.class);
        SCREENS.put("ProjectProgressActivity", ProjectProgressActivity.class);
    }

    /**
     * An app screen gets the menu name as "title". A server page path such as "/route/toX/" gets
     * the user's uuid and the current site appended and opens in WebViewActivity.
     */
    public static void jumpByURL(MenuBean menu, Activity activity) {
        String url = menu.getUrl();
        Class<? extends Activity> screen = SCREENS.get(url);
        if (screen != null) {
            Intent intent = new Intent(activity, screen);
            intent.putExtra("title", menu.getName());
            activity.startActivity(intent);
        } else if (!Utils.isEmpty(url)) {
            String page = url + SPUtil.getString(activity, "uuid")
                    + "?constructionId=" + SPUtil.getString(activity, "constructionid");
            jumpToWebView(page, menu.getName(), activity);
        }
    }

    /**
     * Opens the menu's children in MenuActivity. position is the menu's index in the cached
     * "authority" list; the result comes back with request code 1.
     */
    public static void jumpToMenu(MenuBean menu, int position, String title, Activity activity) {
        Intent intent = new Intent(activity, MenuActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("list", new ArrayList<>(menu.getData()));
        intent.putExtra("mPosition", position);
        activity.startActivityForResult(intent, 1);
    }

    public static void jumpToWebView(String url, String title, Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
