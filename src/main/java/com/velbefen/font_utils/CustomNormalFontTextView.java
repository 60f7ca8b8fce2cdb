package com.velbefen.font_utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView in the app's normal face (the system typeface).
 */
public class CustomNormalFontTextView extends AppCompatTextView {

    public CustomNormalFontTextView(Context context) {
        super(context);
    }

    public CustomNormalFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
