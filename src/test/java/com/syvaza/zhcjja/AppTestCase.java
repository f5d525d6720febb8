package com.syvaza.zhcjja;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpServer;
import com.syvaza.zhcjja.ui.LoginActivity;
import com.syvaza.zhcjja.ui.MainActivity;
import com.syvaza.zhcjja.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement on a free loopback port for each test and points the app's
 * server-address setting at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;
    private HttpServer fixedReply;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        Utils.setServerUrl(RuntimeEnvironment.getApplication(), server.getBaseUrl());
        // The outside weather service is answered by the backend replacement too: no request leaves this machine.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void stopServer() {
        server.stop();
        if (fixedReply != null) fixedReply.stop(0);
        // ButterKnife re-enables clicks (a static flag) by a posted runnable: run it before the looper is reset.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds or 10 s pass. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Points the app at a second server that answers every request with body ("" for an empty body). */
    protected void answerAll(String body) throws IOException {
        if (fixedReply != null) fixedReply.stop(0);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        fixedReply = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixedReply.createContext("/", ex -> {
            ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        fixedReply.start();
        Utils.setServerUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + fixedReply.getAddress().getPort() + "/app_interface/");
    }

    /** Runs the request posted 500 ms on, then waits until its reply is queued on the looper, not yet handled. */
    public static void sendPostedRequest() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        shadowOf(Looper.getMainLooper()).runOneTask();
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(10_000);
    }

    /** The server's in-memory rows of one data.json table, for a test that needs more data. */
    protected JsonArray table(String name) {
        return server.data().getAsJsonArray(name);
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id on the screen. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Waits for the next activity that {@code from} starts and returns its intent. */
    public static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Drags the pull view as a finger would: down (true) pulls from the start, up (false) from the end. */
    public static void pull(View pullView, boolean down) {
        long t = android.os.SystemClock.uptimeMillis();
        float[][] moves = down ? new float[][]{{0, 100}, {2, 250}, {2, 400}, {1, 400}}
                : new float[][]{{0, 400}, {2, 250}, {2, 100}, {1, 100}};
        for (float[] m : moves) pullView.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) m[0], 100, m[1], 0));
    }

    /** Logs in through LoginActivity as a user would and opens the MainActivity it starts. */
    public static MainActivity login(String userName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(userName);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        Intent intent = nextStarted(login);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent);
        main.setup();
        // Started intents form one queue: drop MainActivity's permission requests so later waits see the app's own.
        while (shadowOf(main.get()).getNextStartedActivity() != null) ;
        return main.get();
    }
}
