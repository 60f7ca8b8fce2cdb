/*
 * Validates the three password fields in order, then shows a non-cancelable progress dialog while
 * RestService.changePassword runs with the stored user name. Every callback path dismisses the
 * dialog before doing anything else. A "Success" status toasts the server remarks and closes the
 * screen. Any other status keeps the screen open and shows status and remarks in a message dialog.
 */
package com.velbefen.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velbefen.R;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.pojo.change_password.ChangePassword;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;

/**
 * Changes the logged-in member's password. The old password is sent as the current one; on
 * Success the stored password becomes the new one.
 */
public class ChangePasswordActivity extends AppCompatActivity {

    private EditText mEdOldPassword;
    private EditText mEdNewPassword;
    private EditText mEdConfirmPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.changePasswordTitle);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEdOldPassword = (EditText) findViewById(R.id.edOldPassword);
        mEdNewPassword = (EditText) findViewById(R.id.edNewPassword);
        mEdConfirmPassword = (EditText) findViewById(R.id.edConfirmPassword);
        findViewById(R.id.btnChangePassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });
    }

    private void changePassword() {
        // The soft keyboard is hidden on every tap, whether validation then passes or not.
        ApplicationConstant.hideKeypad(this);
        // Both values are trimmed, so leading and trailing spaces never reach the server. A
        // password made only of spaces counts as empty.
        final String oldPassword = mEdOldPassword.getText().toString().trim();
        final String newPassword = mEdNewPassword.getText().toString().trim();
        // Only the first failing check marks its field. Example: an empty old password stops here,
        // and the new and confirm fields are not examined.
        if (TextUtils.isEmpty(oldPassword)) {
            mEdOldPassword.setError("Enter Old Password");
        } else if (TextUtils.isEmpty(newPassword)) {
            mEdNewPassword.setError("Enter New Password");
        } else if (!newPassword.equals(mEdConfirmPassword.getText().toString().trim())) {
            mEdConfirmPassword.setError("Password does not match");
        } else {
            final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
            pDialog.show();
            // The user name falls back to "" when no "userName" is stored.
            new RestService().changePassword(PrefUtils.getFromPrefs(this, "userName", ""), oldPassword, newPassword,
                    new RestCallback<ChangePassword>() {
                        @Override
                        public void success(ChangePassword response) {
                            pDialog.dismiss();
                            // The comparison is case-sensitive, so a status of "success" takes the
                            // dialog branch.
                            if (response.getStatus().equals("Success")) {
                                // Other requests in the app read "password" from preferences to
                                // authenticate, for example the history and beneficiary calls.
                                // They therefore use the new password from now on.
                                PrefUtils.saveToPrefs(ChangePasswordActivity.this, "password", newPassword);
                                Toast.makeText(ChangePasswordActivity.this, response.getRemarks(), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                ApplicationConstant.DisplayMessageDialog(ChangePasswordActivity.this, response.getStatus(), response.getRemarks());
                            }
                        }

                        @Override
                        public void invalid() {
                            pDialog.dismiss();
                        }

                        @Override
                        public void failure(String errorMessage) {
                            pDialog.dismiss();
                            // A transport or server error is shown in a "Failure" dialog, and the
                            // typed passwords stay in place.
                            ApplicationConstant.DisplayMessageDialog(ChangePasswordActivity.this, "Failure", errorMessage);
                        }
                    });
        }
    }
}
