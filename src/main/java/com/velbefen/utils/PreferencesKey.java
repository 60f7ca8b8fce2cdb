/*
 * Defines three string keys for registration status flags and a notification count.
 */
package com.velbefen.utils;

public final class PreferencesKey {
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String KEY_COUNT = "notificationCount";
}
