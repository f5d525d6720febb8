/*
 * Gathers static helpers used across the app. Server calls start from the address stored under
 * "serverUrl": joinUrl prefixes relative paths with it, and requestData and downFile build on
 * joinUrl. requestData goes through the xUtils HttpUtils client with an optional progress dialog,
 * while downFile runs on a plain thread with HttpURLConnection. loginOut and getLevelName read the
 * same settings file as SPUtil, and the rest convert package info, menu ids, sizes and dates.
 */
package com.syvaza.zhcjja.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syvaza.zhcjja.R;
import com.syvaza.zhcjja.bean.UserInfo;
import com.syvaza.zhcjja.ui.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide helpers: server requests, settings, version info and small conversions.
 */
public class Utils {

    /** Result of {@link #requestData}; both methods run on the main thread. */
    public interface ListenerJson {
        void onSuccess(String json);

        /**
         * Receives the server message, else the exception's message, else a fixed text when both
         * are blank, so it is never blank.
         */
        void onFailure(String json);
    }

    /**
     * Until setServerUrl stores an address this returns the empty string that SPUtil gives for a
     * missing key.
     */
    public static String getServerUrl(Context context) {
        return SPUtil.getString(context, "serverUrl");
    }

    public static void setServerUrl(Context context, String url) {
        SPUtil.put(context, "serverUrl", url);
    }

    /** Joins the server address and a path with exactly one slash between them. */
    public static String joinUrl(Context context, String path) {
        // Examples: base "srv/" with path "/a" drops one slash to give "srv/a"; base "srv" with
        // "a" adds one; an empty base returns the path unchanged, and when exactly one side has
        // the slash the two are simply concatenated.
        String base = getServerUrl(context);
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.isEmpty() && !base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    /**
     * Sends path (relative to the server address) by POST, or by GET when params is null. While
     * it loads, a ProgressDialog shows alert when alert is not null.
     */
    public static void requestData(String alert, Context context, String path, RequestParams params,
                                   final ListenerJson listener) {
        String url = joinUrl(context, path);
        ProgressDialog progress = null;
        // A dialog needs a live Activity window, so a plain Context or a finishing Activity gets
        // no dialog even when alert is set.
        if (alert != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            progress = new ProgressDialog(context);
            progress.setMessage(alert);
            progress.setCancelable(false);
            progress.show();
        }
        // Copied into a final local because the anonymous callback can only capture effectively
        // final variables, and progress is assigned twice.
        final ProgressDialog dialog = progress;
        // Only a null params means GET; any params object, even an empty one, makes the request a
        // POST.
        HttpRequest.HttpMethod method = params == null ? HttpRequest.HttpMethod.GET : HttpRequest.HttpMethod.POST;
        new HttpUtils().send(method, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The dialog is closed before the listener runs, so whatever the listener opens
                // next does not sit under a still-showing progress dialog.
                dismiss(dialog);
                listener.onSuccess(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                dismiss(dialog);
                String text = msg;
                if (isEmpty(text) && error != null) {
                    text = error.getMessage();
                }
                listener.onFailure(isEmpty(text) ? "网络请求失败" : text);
            }
        });
    }

    /**
     * Accepts the null dialog of requests that showed none, and a dialog that is already closed.
     */
    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Whitespace-only text also counts as empty, e.g. "  " gives true.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isDebugVersion(Context context) {
        // Tests the FLAG_DEBUGGABLE bit of this app's own ApplicationInfo.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static PackageInfo packageInfo(Context context) {
        // Looks up this app's own package with no extra flags; a NameNotFoundException becomes
        // null, which the two version getters map to "" and 0.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The app ships no font file, so the custom font is the default one. */
    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    /**
     * Ends the session: clears every stored setting except the user name and the server address,
     * opens the login screen (extra "logout"="logout") and finishes the open screens.
     */
    public static void loginOut(Activity activity) {
        // Keys are read from getAll and removed through one editor, so all removals take effect
        // together in the single apply below.
        SharedPreferences sp = SPUtil.sp(activity);
        SharedPreferences.Editor editor = sp.edit();
        for (String key : sp.getAll().keySet()) {
            // userName and serverUrl are kept, so after logout getServerUrl still returns the
            // saved address and the user name stays stored.
            if (!"userName".equals(key) && !"serverUrl".equals(key)) {
                editor.remove(key);
            }
        }
        // Settings are cleared before the login screen starts, so it already reads the emptied
        // store.
        editor.apply();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("logout", "logout");
        activity.startActivity(intent);
        ActivityController.finishAll();
        activity.finish();
    }

    /** The user's own unit, from the login reply that LoginActivity saves under "json". */
    public static String getLevelName(Context context) {
        return new Gson().fromJson(SPUtil.getString(context, "json"), UserInfo.class).value.getLevelName();
    }

    /**
     * Downloads url (absolute, or relative to the server address) on a background thread into the
     * app's external files dir (cache dir when there is none) and toasts the result.
     */
    public static void downFile(String url, final Activity activity) {
        final String fullUrl = url.startsWith("http://") || url.startsWith("https://") ? url : joinUrl(activity, url);
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        // The file name is the text after the last slash with any query removed:
        // ".../files/app.apk?v=2" gives "app.apk", while a URL ending in a slash gives an empty
        // name and so the file download.apk.
        String name = fullUrl.substring(fullUrl.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // A file with the same name is overwritten, since FileOutputStream truncates an existing
        // file.
        final File target = new File(dir, name.isEmpty() ? "download.apk" : name);
        // The result goes back through a Handler on the main looper because the toast must be
        // shown from the main thread, not from the download thread.
        final Handler main = new Handler(Looper.getMainLooper());
        Toast.makeText(activity, "开始下载", Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(fullUrl).openConnection();
                    // Only a 2xx status (200 to 299) is copied; any other status leaves ok false
                    // and leads to the failure toast.
                    if (conn.getResponseCode() / 100 == 2) {
                        InputStream in = conn.getInputStream();
                        OutputStream out = new FileOutputStream(target);
                        byte[] buf = new byte[8192];
                        int n;
                        // read returns -1 at the end of the stream, and the loop also stops on a
                        // read of 0 bytes.
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                        out.close();
                        in.close();
                        ok = true;
                    }
                    conn.disconnect();
                } catch (Exception ignored) {
                }
                // Copied into a final local for the posted Runnable; any exception above, from
                // connecting to writing, is swallowed and leaves it false.
                final boolean done = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the application context, which stays valid even if the activity
                        // finished while the download ran.
                        Toast.makeText(activity.getApplicationContext(),
                                done ? "下载完成：" + target.getAbsolutePath() : "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    /** Small menu icon for a top-level menu id; 0 when the id has none. */
    public static int getSmallIconByMenuId(int menuId) {
        // Each icon serves two or three menu ids, e.g. 100 and 700 get the same icon; an id not
        // listed, such as 150, returns 0.
        switch (menuId) {
            case 100:
            case 700:
                return R.mipmap.icon_xiangmudongtai;
            case 200:
            case 800:
                return R.mipmap.icon_xiangmujindu;
            case 300:
            case 900:
            case 280:
                return R.mipmap.icon_jianchaqushi;
            case 400:
            case 1000:
                return R.mipmap.icon_xiangmushebei;
            case 500:
            case 1100:
            case 1300:
                return R.mipmap.icon_renyuantongji;
            case 600:
            case 1200:
            case 1400:
                return R.mipmap.icon_xiangmuditu;
            default:
                return 0;
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // giving 5 instead of 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Date parseDate(String date) {
        try {
            // A new formatter per call, since SimpleDateFormat keeps state while parsing; parse
            // reads only the leading yyyy-MM-dd, so any time after it is ignored.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Year of a "yyyy-MM-dd..." date; 0 when it cannot be read. */
    public static int getYear(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return 0;
        }
        // Calendar uses the default time zone, the same one the formatter parsed in, so the year
        // matches the text.
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c.get(Calendar.YEAR);
    }

    /** "MM-dd" of a "yyyy-MM-dd..." date; the text itself when it cannot be read. */
    public static String getMonthAndDay(String date) {
        Date d = parseDate(date);
        return d == null ? date : new SimpleDateFormat("MM-dd", Locale.CHINA).format(d);
    }
}
