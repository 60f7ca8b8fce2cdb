/*
 * Stand-in for the outside library class com.google.android.gms.ads.AdView (Google Mobile Ads),
 * with only the members this app calls. The real one belongs to an ad service, which the app
 * cannot reach or use here, so this is a plain View that loads nothing and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An ad slot that stays empty. It takes no space unless the layout gives it an exact size.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Accepts the request and shows nothing.
     */
    public void loadAd(AdRequest adRequest) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Empty content: 0 for wrap_content, the given size only when it is exact.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }
}
