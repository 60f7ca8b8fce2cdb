/*
 * Stand-in for the outside library class com.google.android.gms.ads.AdRequest (Google Mobile Ads),
 * with only the members this app calls. The real one belongs to an ad service, which the app
 * cannot reach or use here; this request carries nothing.
 */
package com.google.android.gms.ads;

/**
 * An empty ad request, made with {@code new AdRequest.Builder().build()}.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
