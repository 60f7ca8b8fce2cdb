package com.velbefen.font_utils;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button in the app's normal face (the system typeface).
 */
public class CustomNormalButton extends AppCompatButton {

    public CustomNormalButton(Context context) {
        super(context);
    }

    public CustomNormalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
