/*
 * Stand-in for the outside library class com.google.firebase.messaging.FirebaseMessagingService
 * (Firebase Cloud Messaging), with only the members this app calls. The real one is the push host:
 * it needs Google's push servers, and the registry serves it only in AndroidX-era versions that do
 * not fit this android.support app. Whatever delivers a message here builds a RemoteMessage and
 * calls onMessageReceived on the service.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service base class for push messages. Subclasses override onMessageReceived.
 */
public abstract class FirebaseMessagingService extends Service {

    /**
     * Called once for each delivered message. Does nothing here.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * Not a bound service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
