/*
 * Launches MainActivity under Robolectric against a local StandInServer and prints the visible
 * text of its opening screen to standard output. main takes the server port from the first
 * argument, or 0 when none is given. It points the app at the server before the run, so the
 * activity's requests reach it. It then runs the single start test through JUnitCore, stops the
 * server, and exits with 0 on success or 1 on failure.
 */
package com.velbefen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Starts the app the way this host runs it: the stand-in server on 127.0.0.1, then the manifest's
 * launcher activity in a Robolectric run, printing what the opening screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.pointAppAtIt();
        Result result = JUnitCore.runClasses(AppStart.class);
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition never holds, so this always pumps the main looper for the full three
        // seconds, letting queued answers reach the screen before anything is printed.
        AppTestBase.waitUntil(() -> false, 3000);
        System.out.println("Screen: " + activity.getTitle() + " / " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Walks the tree depth first. A view that is INVISIBLE or GONE is skipped together with its
     * whole subtree. Each non-empty text is printed two spaces deeper per level.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
