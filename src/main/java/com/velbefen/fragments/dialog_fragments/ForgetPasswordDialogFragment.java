/*
 * Asks for a user name in a centred dialog and sends it to RestService.forgetPassword, with a
 * progress dialog shown until a callback arrives. The host activity must implement
 * OnCompleteListener: onAttach casts it and throws otherwise. Every successful reply closes this
 * dialog and passes the response status, status text and remarks to that listener. A failure shows
 * an error dialog while the form stays open, and an invalid reply only hides the progress. The
 * click handler is set by hand in bindViews after ButterKnife has filled the fields.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.pojo.recharge_response.RechargeResponse;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;

public class ForgetPasswordDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.edittextUserName)
    EditText mEdittextUserName;
    @BindView(R.id.buttonSubmit)
    Button mButtonSubmit;
    Context mContext;

    RestService restService = new RestService();

    /**
     * Assigned only in onAttach from the host activity, and used by the success callback.
     */
    private OnCompleteListener mListener;


    /**
     * Only the submit button has this fragment as its listener, so the switch has a single case.
     * An empty trimmed name marks the field and sends no request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonSubmit: {
                if (TextUtils.isEmpty(mEdittextUserName.getText().toString().trim())) {
                    mEdittextUserName.setError("Enter Name");
                } else {
                    mEdittextUserName.setError(null);

                    forgotPasssword(mEdittextUserName.getText().toString().trim());
                }


            }

            break;

        }


    }

    /**
     * Hides the keypad before the request. The progress dialog is shown before the call and closed
     * in each of the three callbacks, and the isShowing guard skips a dialog that is already
     * closed.
     */
    private void forgotPasssword(String Username) {
        ApplicationConstant.hideKeypad(getActivity());
        // mContext is set in bindViews, so this must run after onCreateView.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        restService.forgetPassword(Username, new RestCallback<RechargeResponse>() {
            @Override
            public void success(RechargeResponse rechargeResponse) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // This dialog closes before the listener is told. Both branches pass the same
                // values, so the listener receives every response status and decides what to do
                // with it. The dialog is gone when it was closed before the reply came.
                if (getDialog() != null)
                    getDialog().dismiss();

                if (rechargeResponse.getResponseStatus()==0){
                    mListener.onComplete(rechargeResponse.getResponseStatus(),rechargeResponse.getStatus(),rechargeResponse.getRemarks());
                }else {
                    mListener.onComplete(rechargeResponse.getResponseStatus(),rechargeResponse.getStatus(),rechargeResponse.getRemarks());
                }
            }

            // An invalid reply closes only the progress dialog. The form stays as it was, and
            // neither the user nor the listener is told anything.
            @Override
            public void invalid() {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void failure(String errormessage) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // The form stays open after the error message, so the user can submit again. A
                // form closed before the reply has no screen to show it on.
                if (getActivity() != null)
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Error", errormessage);

            }
        });


    }

    /**
     * Receives the reply's numeric response status, status text and remarks exactly as they came
     * back, whatever the status value.
     */
    public interface OnCompleteListener {
        public abstract void onComplete(int responsestatus, String status, String Remarks);
    }

    /**
     * A host that does not implement OnCompleteListener fails here at attach time, with a message
     * naming the activity, instead of later when a reply arrives.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnCompleteListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnCompleteListener");
        }

    }

    /**
     * Centres the dialog by giving its window a new default LayoutParams with centre gravity.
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
     * Sizes the window to its content once the dialog has started. The null check covers a
     * fragment that is not shown as a dialog.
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

        View mRootView = inflater.inflate(R.layout.forget_dialog, container, false);

        setStyle(DialogFragment.STYLE_NORMAL, 0);
        ButterKnife.bind(this, mRootView);
        // Must follow ButterKnife.bind, because it sets a listener on mButtonSubmit, which is null
        // until binding.
        bindViews();
        return mRootView;
    }

    private void bindViews() {
        mContext = getContext();
        mButtonSubmit.setOnClickListener(this);
    }


}
