/*
 * Boots the app as a single Robolectric test against the stub server from AppTestCase, optionally
 * logs in from system properties, and lets the screen settle. It then prints the visible texts to
 * standard output and renders the decor view to target/start.png. The launcher activity is found
 * by resolving a MAIN/LAUNCHER intent, so no activity is named here.
 */
package com.syvaza.zhcjja;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvaza.zhcjja.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the backend replacement, launches the manifest's launcher
 * activity, prints what the screen shows and writes target/start.png. With -Duser and -Dpassword it
 * logs in first and shows the screen that follows (or the toast that answers).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {
    @Test
    public void start() throws Exception {
        // setPackage limits the query to this app, and get(0) takes the first match, throwing if
        // the manifest declares no launcher activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        // asSubclass fails at once with ClassCastException if the resolved name is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        System.out.println("Backend replacement: " + server.getBaseUrl());
        String user = System.getProperty("user");
        if (user != null) { // -Duser=... -Dpassword=...: log in as a user would
            ((EditText) activity.findViewById(R.id.et_username)).setText(user);
            ((EditText) activity.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
            activity.findViewById(R.id.tv_login).performClick();
            // The lambda needs an effectively final variable because activity is reassigned below.
            Activity login = activity;
            // Either a toast (the login was answered with a message) or a started activity ends
            // the wait. Peek leaves the intent queued so nextStarted can still take it.
            waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(login).peekNextStartedActivity() != null);
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            } else {
                activity = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup().get();
                // type is switched so the printed screen name matches the activity that is shown.
                type = MainActivity.class;
            }
        }
        // Gives about 2 s of looper time in 100 ms steps, with short real sleeps so background
        // request threads can answer; it always runs 20 rounds and checks no condition.
        for (int i = 0; i < 20; i++) { // let the screen's requests answer
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("Screen " + type.getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height, so this relies on
        // setup() having laid it out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }

    /**
     * Walks the tree depth first and skips a hidden view together with its whole subtree. Edit
     * fields print as [text] (hint), other TextViews only when non-empty, and buttons are
     * TextViews, so their labels appear too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            System.out.println("  [" + edit.getText() + "] (" + edit.getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
