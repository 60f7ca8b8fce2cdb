/*
 * Feeds push messages straight into MyFirebaseMessagingService.onMessageReceived and checks what
 * follows through Robolectric's shadows: the notification posted to the NotificationManager, the
 * static count shown on MainActivity's toolbar menu, and the rows NotificationFragmnet lists. body
 * builds the JSON text the service reads, with the keys Title and Messege spelt as they stand and
 * an optional tail of extra fields. deliver wraps that text in a message, builds a fresh service
 * for each one and idles the main looper so posted work has run. The @Before method resets the
 * count and fetches the shadow manager that every test then queries.
 */
package com.velbefen;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.velbefen.component.MyFirebaseMessagingService;
import com.velbefen.fragments.NotificationFragmnet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages handed to the app's messaging service as the push host hands them: stored, shown as
 * a system notification, counted on MainActivity's menu, and listed by NotificationFragmnet.
 */
public class PushTest extends AppTestBase {

    /**
     * Shadow of the system NotificationManager. The tests read it to count the posted
     * notifications and fetch them by index.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void freshProcess() {
        // The count lives as long as the app's process; each test is a new process.
        MyFirebaseMessagingService.count = 0;
        // Fetched after the count reset, from the same context the app posts through.
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static String body(String title, String message, String extra) {
        // extra is spliced inside the notification object after Messege, so it must start with a
        // comma. For example ",\"Link\":\"u\"" yields
        // {"notification":{"Title":"t","Messege":"m","Link":"u"}}. Values are inserted unescaped,
        // so callers pass text without quotes or backslashes.
        return "{\"notification\":{\"Title\":\"" + title + "\",\"Messege\":\"" + message + "\"" + extra + "}}";
    }

    /** Delivers a data message whose "body" is the given text, as the push host does. */
    private static void deliver(String body) {
        // The data map carries the text under the key body, and the third argument is null. The
        // notification-payload test passes the text in the third argument instead, with no data.
        deliver(new RemoteMessage("/topics/news", Collections.singletonMap("body", body), null));
    }

    private static void deliver(RemoteMessage message) {
        // A new service is built for every message, and create() runs its onCreate first. Anything
        // that must persist between deliveries, such as the static count, therefore lives outside
        // the instance.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message);
        // Runs work the service posted to the main looper, so the notification and menu updates
        // exist before the assertions.
        ShadowLooper.idleMainLooper();
    }

    private static Intent target(Notification n) {
        // contentIntent is a PendingIntent. Its shadow returns the Intent it was made from, which
        // is where a tap leads.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private static ListView list(NotificationFragmnet activity) {
        ListView list = activity.findViewById(R.id.listView);
        // A ListView creates child rows only during layout. Measuring and laying it out at a fixed
        // 720×2000 lets getChildAt return real rows, though rows below 2000 px would not be
        // created.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list;
    }

    @Test
    public void messageIsShownCountedOnMenuAndListed() {
        // MainActivity is set up and idled before the delivery, so its toolbar menu exists when
        // the count changes.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ShadowLooper.idleMainLooper();

        deliver(body("Cashback", "Get 5% back on your next top-up", ""));

        assertEquals(1, notifications.size());
        Notification n = notifications.getNotification(0);
        assertEquals("Cashback", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Get 5% back on your next top-up", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // No Link: a tap opens the notification list.
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
        assertEquals(NotificationFragmnet.class.getName(), target(n).getComponent().getClassName());

        // The menu title is updated asynchronously, so the test waits for "Notifications (1)" to
        // match the single delivered message.
        waitFor(() -> "Notifications (1)".equals(
                String.valueOf(toolbar.getMenu().findItem(R.id.action_notifications).getTitle())));

        // performIdentifierAction runs the item's handler as a tap would, and returns true when
        // something handled it.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_notifications, 0));
        Intent open = started(activity);
        assertEquals(NotificationFragmnet.class.getName(), open.getComponent().getClassName());
        main.pause().stop().destroy();

        NotificationFragmnet screen = Robolectric.buildActivity(NotificationFragmnet.class, open).setup().get();
        ListView list = list(screen);
        // The single stored message gives exactly one row.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("Get 5% back on your next top-up",
                ((TextView) row.findViewById(R.id.txtNotificatonMesage)).getText().toString());
        // The stored receive time, as ConvertData.parseDate shows it (e.g. "17 Dec 2026 09:05 PM").
        assertTrue(((TextView) row.findViewById(R.id.txtNotificatonTime)).getText().toString()
                .matches("\\d{2} \\w{3} \\d{4} \\d{2}:\\d{2} [AP]M"));
        // The banner stays hidden because this message had no ImageUrl.
        assertEquals(View.GONE, row.findViewById(R.id.imgNotificationIconBannerImage).getVisibility());
        // The empty-view text hides once the list has rows.
        assertEquals(View.GONE, screen.findViewById(R.id.txtEmptyView).getVisibility());
        // A row without a Link opens nothing.
        row.performClick();
        // A null started intent shows that the row click launched nothing.
        assertNull(started(screen));
    }

    @Test
    public void imageMessageWithLinkOpensTheLink() {
        // The image URL points at the test server, so the fetch needs no outside network.
        String image = server.baseUrl() + "/images/slide1.png";
        deliver(body("Offer", "Pay bills, save more", ",\"Link\":\"https://offers.example/bills\",\"ImageUrl\":\"" + image + "\""));

        // The notification appears once AQuery has fetched the image from the stand-in.
        waitFor(() -> notifications.size() == 1);
        Notification n = notifications.getNotification(0);
        assertEquals("Offer", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // EXTRA_PICTURE is where big-picture notifications keep their bitmap. A width above 0
        // shows a decoded image was attached.
        Bitmap picture = (Bitmap) n.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertTrue(picture.getWidth() > 0);
        Intent tap = target(n);
        // With a Link, the tap target is an ACTION_VIEW intent carrying the link as its data, not
        // the list screen.
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://offers.example/bills", tap.getDataString());
        // The count is 1 because @Before reset it and only one message was delivered.
        assertEquals(1, MyFirebaseMessagingService.count);

        // Built with no intent, so the list comes purely from the stored messages.
        NotificationFragmnet screen = Robolectric.buildActivity(NotificationFragmnet.class).setup().get();
        View row = list(screen).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgNotificationIconBannerImage).getVisibility());
        row.performClick();
        Intent opened = started(screen);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://offers.example/bills", opened.getDataString());
    }

    @Test
    public void notificationPayloadShowsOnceAndBadBodiesShowNothing() {
        // A notification payload (no data) is shown and counted once, and listed newest first.
        deliver(body("First", "one", ""));
        deliver(new RemoteMessage("/topics/news", null, body("Second", "two", "")));
        // Both payload shapes were shown and counted, giving 2.
        assertEquals(2, MyFirebaseMessagingService.count);
        assertEquals("Second", notifications.getNotification(0).extras
                .getCharSequence(Notification.EXTRA_TITLE).toString());

        // Plain text, JSON without the notification object, and an empty Title: nothing shown.
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        deliver("Your wallet was credited");
        deliver("{\"Title\":\"x\",\"Messege\":\"y\"}");
        deliver(body("", "no title", ""));
        assertEquals(0, notifications.size());
        // The count stays at 2, so bodies that show nothing are not counted either.
        assertEquals(2, MyFirebaseMessagingService.count);

        // The list still opens: unreadable rows stay blank, the readable ones come newest first.
        NotificationFragmnet screen = Robolectric.buildActivity(NotificationFragmnet.class).setup().get();
        ListView list = list(screen);
        // All five delivered texts are stored, readable or not. Newest first, rows 0 to 2 are the
        // three bad bodies, row 3 is "two" and row 4 is "one".
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("two", ((TextView) list.getChildAt(3).findViewById(R.id.txtNotificatonMesage)).getText().toString());
        assertEquals("one", ((TextView) list.getChildAt(4).findViewById(R.id.txtNotificatonMesage)).getText().toString());
    }
}
