/*
 * Receives Firebase Cloud Messaging messages, shows each as a system notification and stores its
 * body through DBHelper. The "body" entry of a data payload and the body of a notification payload
 * each go through sendNotification, which reads a nested "notification" JSON object with Title,
 * Messege and optional Link and ImageUrl. With an ImageUrl, AQuery downloads the picture and the
 * notification is built in its callback; without one it is built at once. Both paths raise the
 * shared count, post it as an IncomingNotificationEvent on the default EventBus, and use
 * notification id 0.
 */
package com.velbefen.component;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.velbefen.R;
import com.velbefen.events.IncomingNotificationEvent;
import com.velbefen.fragments.NotificationFragmnet;
import com.velbefen.utils.DBHelper;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FBService";
    /**
     * Static, so the count survives across messages while the process lives. Both notification
     * paths share it and raise it under the class lock, and it starts again at 0 after a restart.
     */
    public static int count = 0;
    /**
     * Replaced by a new AQuery each time an image notification is requested.
     */
    private AQuery aQuery;
    /**
     * Recreated for every stored message rather than kept between calls.
     */
    DBHelper dbHelper;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // A message may carry both payloads; then both blocks run, giving two notification
            // attempts and two stored rows.
            Map<String, String> params = remoteMessage.getData();

            // sendNotification catches JSON errors itself, so the body below is stored even when
            // it is not valid notification JSON.
            sendNotification(params.get("body"));

            dbHelper = new DBHelper(getApplicationContext());
            dbHelper.insertGCMMessage(params.get("body"));

            Log.d(TAG, "Message Notification Body: " + params.get("body"));

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {

            // This body must also be JSON text in the expected shape to produce a notification.
            sendNotification(remoteMessage.getNotification().getBody());

            dbHelper = new DBHelper(getApplicationContext());
            dbHelper.insertGCMMessage(remoteMessage.getNotification().getBody());
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Parses the JSON message and shows a notification with text or with an image.
     */
    private void sendNotification(String message) {

        // A null or empty message shows nothing.
        if (message != null && message.length() > 0) {
            try {


                // Expected shape:
                // {"notification":{"Title":..,"Messege":..,"Link":..,"ImageUrl":..}}. A missing
                // "notification", "Title" or "Messege" makes getJSONObject or getString throw
                // JSONException, which lands in the catch below, so nothing is shown.
                JSONObject jsonObj = new JSONObject(message);
                JSONObject jobjNotification = jsonObj.getJSONObject("notification");
                if (!TextUtils.isEmpty(jobjNotification.getString("Title")) && !TextUtils.isEmpty(jobjNotification.getString("Messege"))) {
                    // An empty link makes the show methods open NotificationFragmnet instead of a
                    // view intent.
                    String link = "";
                    if (jobjNotification.has("Link")) {
                        link = jobjNotification.getString("Link");
                    }
                    if (jobjNotification.has("ImageUrl")) {
                        shownotificationWithImage(jobjNotification.getString("ImageUrl"), jobjNotification.getString("Title"), jobjNotification.getString("Messege"), link);
                    } else {
                        showNotificationWithText(jobjNotification.getString("Title"), jobjNotification.getString("Messege"), link);
                    }
                }
            } catch (JSONException e) {
                // Parse failures are only printed; the caller goes on to store the message.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns at once; the notification is built and posted only when the AQuery download callback
     * runs.
     */
    public void shownotificationWithImage(String imgUrl, final String title, final String msg, final String link) {

        aQuery = new AQuery(getApplicationContext());
        aQuery.ajax(imgUrl, Bitmap.class, new AjaxCallback<Bitmap>() {
            @Override
            public void callback(String url, Bitmap object, AjaxStatus status) {
                super.callback(url, object, status);

                PendingIntent contentIntent;
                // Counted inside the callback, so count rises only when the download callback
                // runs, not when the request starts.
                synchronized (MyFirebaseMessagingService.class) { count++; }
                if (TextUtils.isEmpty(link)) {
                    Intent intent = new Intent(getApplicationContext(), NotificationFragmnet.class);
                    // Request code 100 with FLAG_ONE_SHOT means the PendingIntent can be sent only
                    // once.
                    contentIntent = PendingIntent.getActivity(getApplicationContext(), 100, intent, PendingIntent.FLAG_ONE_SHOT);
                } else {
                    Uri uri = Uri.parse(link);
                    // The link is handed to any app that handles ACTION_VIEW for that URI, e.g. a
                    // browser for a web address.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    contentIntent = PendingIntent.getActivity(getApplicationContext(), 100, intent, PendingIntent.FLAG_ONE_SHOT);
                }


                Log.d(TAG, count + "");

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
                // BigPictureStyle shows the downloaded bitmap when expanded; auto-cancel removes
                // the notification once tapped.
                notificationBuilder.setSmallIcon(getNotificationIcon(notificationBuilder))
                        .setContentText(msg)
                        .setContentTitle(title)
                        .setContentIntent(contentIntent)
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(object))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(contentIntent);


                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // Both paths use id 0, so each new notification replaces the one shown before
                // instead of stacking.
                notificationManager.notify(0, notificationBuilder.build());
                // Subscribers receive the running count, e.g. the third notification shown since
                // the process started posts 3.
                EventBus.getDefault().post(new IncomingNotificationEvent(count));
            }
        });
    }

    /**
     * Builds and posts the notification at once on the calling thread, with a red accent colour
     * and no image.
     */
    public void showNotificationWithText(String title, String message, String link) {
        PendingIntent contentIntent;

        synchronized (MyFirebaseMessagingService.class) { count++; }
        Log.d(TAG, count + "");
        if (TextUtils.isEmpty(link)) {
            Intent intent = new Intent(this, NotificationFragmnet.class);
            contentIntent = PendingIntent.getActivity(this, 100, intent, PendingIntent.FLAG_ONE_SHOT);
        } else {
            Uri uri = Uri.parse(link);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            contentIntent = PendingIntent.getActivity(this, 100, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(getNotificationIcon(notificationBuilder))
                .setContentText(message)
                .setContentTitle(title)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(contentIntent)
                .setColor(ContextCompat.getColor(this, R.color.red));


        // The same id 0 as the image path, so text and image notifications replace each other.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());
        EventBus.getDefault().post(new IncomingNotificationEvent(count));
    }


    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {

        // API level 21 and above use a dedicated status-bar icon; older versions fall back to the
        // launcher icon.
        if (Build.VERSION.SDK_INT >= 21) {

            return R.drawable.ic_stat_ic_notification;
        } else {

            return R.mipmap.ic_launcher;
        }
    }
}
