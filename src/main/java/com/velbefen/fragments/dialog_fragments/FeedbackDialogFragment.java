/*
 * Collects a name, email, optional mobile number and feedback text in a centred dialog and hands
 * them to a mail app through the system chooser. ButterKnife fills the view fields when the view
 * is created and routes the submit click to btnsubmit. btnsubmit checks the name, then the email,
 * then the feedback, and stops at the first empty one, marking it with an error. SendFeedback
 * builds the message and closes the dialog only when the trimmed feedback is longer than ten
 * characters. The mobile field is never checked, so an empty one is sent as a blank "Mobile:"
 * line.
 */
package com.velbefen.fragments.dialog_fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbefen.R;
import com.velbefen.utils.Constant;
import com.velbefen.utils.RestService;

public class FeedbackDialogFragment extends DialogFragment {

    @BindView(R.id.buttonSubmit)
    Button mButtonSubmit;
    Context mContext;


    @BindView(R.id.edittextUserName)
    EditText mEdittextUserName;
    @BindView(R.id.edittextEmail)
    EditText mEdittextEmail;
    @BindView(R.id.edittextMobile)
    EditText mEdittextMobile;
    @BindView(R.id.edittextFeedbackLines)
    EditText mEdittextFeedbackLines;


    RestService restService = new RestService();


    /**
     * Each check runs only after the earlier fields have passed, so at most one error is set per
     * click. Clearing the errors on the way down removes marks left by an earlier click.
     */
    @OnClick(R.id.buttonSubmit)
    void btnsubmit() {


        if (TextUtils.isEmpty(mEdittextUserName.getText().toString().trim())) {
            mEdittextUserName.setError("Enter Name");
        } else {
            mEdittextUserName.setError(null);
            if (TextUtils.isEmpty(mEdittextEmail.getText().toString().trim())) {
                mEdittextEmail.setError("Enter Email");
            } else {
                mEdittextEmail.setError(null);
                if (TextUtils.isEmpty(mEdittextFeedbackLines.getText().toString().trim())) {
                    mEdittextFeedbackLines.setError("Enter Feedback");
                } else {
                    mEdittextFeedbackLines.setError(null);
                    // The test is strictly greater than ten on the trimmed text. For example "good
                    // stuff" is 10 characters and gets the error, while any 11-character text goes
                    // on to SendFeedback.
                    if (mEdittextFeedbackLines.getText().toString().trim().length() > 10) {
                        mEdittextFeedbackLines.setError(null);


                        SendFeedback(mEdittextUserName.getText().toString().trim(), mEdittextEmail.getText().toString().trim(),
                                mEdittextMobile.getText().toString().trim(), mEdittextFeedbackLines.getText().toString().trim());


                    } else {
                        mEdittextFeedbackLines.setError("Should be atleast 10 character");
                    }

                }


            }


        }




    }

    /**
     * The message/rfc822 type limits the chooser to apps that handle mail, and EXTRA_EMAIL takes a
     * String array of recipients. The body puts one field per line with a blank line before the
     * feedback, e.g. "Name: A", "Email: b", "Mobile: ", then the text. The dialog is dismissed
     * right after the chooser starts, so it is already closed when the user comes back.
     */
    private void SendFeedback(String username, String email, String mobileNumber, String feedback) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{Constant.Feedback.EMAILID});
        intent.putExtra(Intent.EXTRA_SUBJECT, Constant.Feedback.SUBJECT);
        intent.putExtra(Intent.EXTRA_TEXT, "Name: " + username + "\nEmail: " + email
                + "\nMobile: " + mobileNumber + "\n\n" + feedback);
        startActivity(Intent.createChooser(intent, "Send feedback"));
        dismiss();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);



    }

    /**
     * Sets a new default LayoutParams on the window with only the gravity changed to centre, and
     * returns the dialog the base class built.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.CENTER;
        window.setAttributes(windowParams);
        return dialog;
    }

    /**
     * The window exists only after the dialog has started, so its size is set here to wrap the
     * content. getDialog is null when the fragment is not shown as a dialog, hence the check.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog mDialog = getDialog();
        if (mDialog != null) {
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mRootView = inflater.inflate(R.layout.feedback, container, false);

        setStyle(DialogFragment.STYLE_NORMAL, 0);
        // Must come before any click can reach btnsubmit, because the checks read the fields that
        // this call fills.
        ButterKnife.bind(this, mRootView);
        bindViews(mRootView);


        return mRootView;
    }

    private void bindViews(View view) {
        mContext = getContext();
    }


}
