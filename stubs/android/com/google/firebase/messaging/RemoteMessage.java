/*
 * Stand-in for the outside library class com.google.firebase.messaging.RemoteMessage (Firebase Cloud
 * Messaging), with only the members this app calls. The real one comes from the push host, which
 * the registry serves only in AndroidX-era versions that do not fit this android.support app.
 * Whatever delivers a message builds one with the public constructor.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One push message: its sender, its data payload and an optional notification payload.
 */
public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /**
     * @param from             the sender, e.g. a topic such as "/topics/news"
     * @param data             the data payload; null is taken as empty
     * @param notificationBody the notification payload's body; null means no notification payload
     */
    public RemoteMessage(String from, Map<String, String> data, String notificationBody) {
        this.from = from;
        this.data = data == null
                ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(data));
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public String getFrom() {
        return from;
    }

    /**
     * Never null; empty when the message has no data payload.
     */
    public Map<String, String> getData() {
        return data;
    }

    /**
     * Null when the message has no notification payload.
     */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
