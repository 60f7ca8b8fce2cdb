package com.velbefen.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * OTP entry box used in layouts: one number field of at most 6 digits. The OTP screens send the
 * typed text when hasValidOTP() holds, and fill it through setOTP() when a code arrives by
 * broadcast.
 */
public class OtpView extends LinearLayout {

    private static final int MIN_LENGTH = 4;
    private static final int MAX_LENGTH = 6;

    private EditText mOtpEditText;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);

        mOtpEditText = new EditText(context);
        mOtpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mOtpEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        mOtpEditText.setGravity(Gravity.CENTER);
        mOtpEditText.setHint("Enter OTP");
        addView(mOtpEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Puts the code in the field; null clears it. Longer codes are cut to 6 characters.
     */
    public void setOTP(String otp) {
        mOtpEditText.setText(otp == null ? "" : otp);
        mOtpEditText.setSelection(mOtpEditText.getText().length());
    }

    /**
     * The typed text, never null (empty when nothing is typed).
     */
    public String getOTP() {
        return mOtpEditText.getText().toString();
    }

    /**
     * True when the field holds 4 to 6 digits and nothing else.
     */
    public boolean hasValidOTP() {
        return getOTP().matches("[0-9]{" + MIN_LENGTH + "," + MAX_LENGTH + "}");
    }
}
