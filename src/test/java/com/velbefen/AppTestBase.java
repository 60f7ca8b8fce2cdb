package com.velbefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.velbefen.helper.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
        server.stop();
    }

    /** Stores a member as logged in, the way LoginActivity does on success. */
    protected void loggedInAs(String userName, String password) {
        PrefUtils.saveToPrefs(context, "userName", userName);
        PrefUtils.saveToPrefs(context, "password", password);
        PrefUtils.saveToPrefs(context, "isLoggedInUser", "true");
    }

    /** Runs the main looper, where the server's answers are delivered, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        waitUntil(condition, 10000);
        assertTrue("condition not met in time", condition.getAsBoolean());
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
