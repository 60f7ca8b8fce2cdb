/*
 * Collects a one-time code in a full-width dialog and either verifies it or asks for a new one,
 * using the "userName", "password" and "imei" fragment arguments. Verify hides the keypad, rejects
 * an empty code and calls RestService.verifyOTP. A reply whose status is "Success" closes the
 * dialog and gives the remarks and login data to the host, which must implement
 * OnOTPSUCCESSListener. Any other status appears in a message dialog and the form stays open.
 * Resend repeats the login request, clears the code field and shows the remarks as a toast. The
 * code field is kept in a static so that the static OTPRecieved can fill it from outside.
 */
package com.velbefen.fragments.dialog_fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.pojo.login.LoginCheck;
import com.velbefen.pojo.login.LoginData;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;

public class OTPDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Static so that OTPRecieved can reach it without an instance. It holds the field of the most
     * recently created dialog view until that view is destroyed.
     */
    private static EditText mOtpET;
    private TextView mResendOtpBtn;
    private Button mVerifyOtpBtn;
    private OnOTPSUCCESSListener mListener;
    /**
     * Set from getContext in bindViews. The toasts use it, so they rely on the view having been
     * created.
     */
    Context mContext;
    PrefUtils prefs;

    /**
     * Both buttons come here. Resend never reads the code field, while verify reads mOtpET, which
     * bindViews set for this view.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.resendOtpBtn:
                resendOTP();
                break;
            case R.id.verifyOtpBtn:
                ApplicationConstant.hideKeypad(getActivity());
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim()))
                {
                    mOtpET.setError("Enter OTP");
                }
                else
                {
                    verifyOTP(mOtpET.getText().toString().trim());
                }
                break;
        }
    }



    /**
     * Reads the three credentials from the fragment arguments by key, so the fragment must be
     * created with a Bundle that holds userName, password and imei. A missing key is passed on as
     * null.
     */
    private void verifyOTP(String otp) {
        final ProgressDialog pDialog = CustomProgressDialog.ctor(getActivity());
        pDialog.show();
        RestService restService = new RestService();
        restService.verifyOTP(getArguments().getString("userName"), getArguments().getString("password"),
                getArguments().getString("imei"), otp, new RestCallback<LoginCheck>() {
                    @Override
                    public void success(LoginCheck loginCheck) {
                        if (pDialog != null) {
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                        }
                        // The match is exact and case-sensitive, so "success" or "SUCCESS" goes to
                        // the else branch and is shown as an error. A null status throws here.
                        if (loginCheck.getStatus().equals("Success")) {
                            // The dialog is gone when it was closed before the reply came.
                            if (getDialog() != null)
                                getDialog().dismiss();
                            // The listener gets the fixed text "Success" rather than the reply's
                            // own string, which is equal to it in this branch.
                            mListener.OnOTPSUCCESSListener("Success", loginCheck.getRemarks(), loginCheck.getData());
                        }else
                        {
                            ApplicationConstant.DisplayMessageDialog(getActivity(),loginCheck.getStatus(),loginCheck.getRemarks());
                        }
                    }

                    @Override
                    public void invalid() {
                        if (pDialog != null) {
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                        }
                    }

                    // A failure appears as a long toast, not as a message dialog, and the form
                    // stays open for another try.
                    @Override
                    public void failure(String errormessage) {
                        if (pDialog != null) {
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                        }
                        Toast.makeText(mContext, errormessage, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Calls getLoginInfo again with the same three arguments. On success the old code is cleared
     * whatever status comes back.
     */
    private void resendOTP() {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog pDialog = CustomProgressDialog.ctor(getActivity());
        pDialog.show();
        RestService restService = new RestService();
        restService.getLoginInfo(getArguments().getString("userName"), getArguments().getString("password"), getArguments().getString("imei"), new RestCallback<LoginCheck>() {
            @Override
            public void success(LoginCheck loginCheck) {
                if (mOtpET != null)
                    mOtpET.setText("");
                // The status is compared as a string here. Both branches show the same short toast
                // of the remarks, so a "1" and any other value look the same to the user.
                if (loginCheck.getResponseStatus().equals("1"))
                {
                    Toast.makeText(mContext, loginCheck.getRemarks(), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(mContext, loginCheck.getRemarks(), Toast.LENGTH_SHORT).show();
                }

                if (pDialog != null) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                }

            }

            @Override
            public void invalid() {
                if (pDialog != null) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                }
            }

            // Here a failure only hides the progress dialog. Unlike verifyOTP, no message is
            // shown.
            @Override
            public void failure(String errormessage) {
                if (pDialog != null) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                }
            }
        });
    }

    /**
     * When this class calls it, status is always "Success", because verifyOTP is the only caller
     * and it passes that literal.
     */
    public interface OnOTPSUCCESSListener {
        public abstract void OnOTPSUCCESSListener(String status, String remarks, LoginData loginData);
    }

    /**
     * A host that does not implement OnOTPSUCCESSListener fails at attach time rather than when a
     * code is verified.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnOTPSUCCESSListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnCompleteListener");
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.CENTER;
        window.setAttributes(windowParams);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog mDialog = getDialog();
        if (mDialog != null) {
            // The width is MATCH_PARENT, unlike the wrap-content sizing of the feedback and
            // forgot-password dialogs, so this dialog spans the screen.
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.otp_dialog, container, false);

        setStyle(DialogFragment.STYLE_NORMAL, 0);
        // No ButterKnife here: bindViews looks the views up directly and must run before any click
        // or OTPRecieved call can reach mOtpET.
        bindViews(mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Clears the static only if it still points at this view's code field, so destroying an
        // older dialog does not clear the field of a newer one. If it were never cleared, the
        // static would keep the destroyed view and its context reachable.
        if (mOtpET == getView().findViewById(R.id.otpET))
            mOtpET = null;
        super.onDestroyView();
    }

    /**
     * Every call replaces the static mOtpET, so when two dialogs are alive, OTPRecieved writes
     * into the one created last.
     */
    private void bindViews(View view) {
        mContext = getContext();
        mOtpET = (EditText) view.findViewById(R.id.otpET);
        mResendOtpBtn = (TextView) view.findViewById(R.id.resendOtpBtn);
        mVerifyOtpBtn = (Button) view.findViewById(R.id.verifyOtpBtn);
        mResendOtpBtn.setOnClickListener(this);
        mVerifyOtpBtn.setOnClickListener(this);
    }

    /**
     * Writes the given string into the code field unchanged, with no digit extraction. With no
     * dialog view alive the text is dropped.
     */
    public static void OTPRecieved(String msgBody) {
        if (mOtpET != null)
            mOtpET.setText(msgBody);

    }
}
