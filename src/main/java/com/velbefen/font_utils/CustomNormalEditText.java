package com.velbefen.font_utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText in the app's normal face (the system typeface).
 */
public class CustomNormalEditText extends AppCompatEditText {

    public CustomNormalEditText(Context context) {
        super(context);
    }

    public CustomNormalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
