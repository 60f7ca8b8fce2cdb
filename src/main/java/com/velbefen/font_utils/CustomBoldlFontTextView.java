/*
 * Both constructors end in init(), so views built in code and views inflated from XML get the same
 * bold face. A typeface set through XML attributes is applied by super first and then replaced.
 */
package com.velbefen.font_utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView in the app's bold face (the system bold typeface).
 */
public class CustomBoldlFontTextView extends AppCompatTextView {

    public CustomBoldlFontTextView(Context context) {
        super(context);
        init();
    }

    public CustomBoldlFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
