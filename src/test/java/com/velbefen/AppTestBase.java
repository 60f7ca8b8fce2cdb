package com.velbefen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.velbefen.helper.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in server on 127.0.0.1, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        server.pointAppAtIt();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // ButterKnife ignores clicks until a task posted after the last one has run.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    /** Stores a member as logged in, the way LoginActivity does on success. */
    protected void loggedInAs(String userName, String password) {
        PrefUtils.saveToPrefs(context, "userName", userName);
        PrefUtils.saveToPrefs(context, "password", password);
        PrefUtils.saveToPrefs(context, "isLoggedInUser", "true");
    }

    /** Runs the main looper, where the server's answers are delivered, until the condition holds. */
    public static boolean waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        assertTrue("condition not met in time", waitUntil(condition, 10000));
    }

    /** Posts a form to the stand-in (test set-up only) and returns its answer. */
    protected String post(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** The field's error text, or null. */
    protected static String error(Activity activity, int id) {
        CharSequence e = ((TextView) activity.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** The latest message dialog shown; null while a progress dialog is the latest. */
    protected static AlertDialog messageDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    /** The activity the given one started last, or null. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
