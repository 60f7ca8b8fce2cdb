/*
 * Reads a typed payee code and asks the server for that member, sending the caller's stored
 * userName and password with the request. A found member is handed to SendMoneyActivity through
 * the Name and userName extras. The progress dialog opened before the request is dismissed in each
 * of the three callback outcomes. A refusal or a failure is shown in a message dialog while the
 * screen stays open.
 */
package com.velbefen.qrcode;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velbefen.R;
import com.velbefen.activities.SendMoneyActivity;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.pojo.view_user.Datum;
import com.velbefen.pojo.view_user.ViewUser;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;

/**
 * Takes the payee's payment code (the code a camera would read from the payee's QR image is typed
 * here), looks the payee up and opens SendMoneyActivity for that member.
 */
public class ScanAndPayActivity extends AppCompatActivity {

    private EditText mEdPayeeCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_and_pay);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.scanAndPayTitle);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEdPayeeCode = (EditText) findViewById(R.id.edPayeeCode);
        findViewById(R.id.btnFindPayee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findPayee();
            }
        });
    }

    /**
     * Hides the keyboard first; surrounding spaces are trimmed, so a code of only spaces counts as
     * empty and no request is sent.
     */
    private void findPayee() {
        ApplicationConstant.hideKeypad(this);
        final String code = mEdPayeeCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            mEdPayeeCode.setError("Enter Payee's code");
            return;
        }
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        new RestService().getUserById(PrefUtils.getFromPrefs(this, "userName", ""), PrefUtils.getFromPrefs(this, "password", ""),
                code, new RestCallback<ViewUser>() {
                    @Override
                    public void success(ViewUser viewUser) {
                        pDialog.dismiss();
                        // The size check runs only when the status is 1; when several members
                        // match, the first entry is used.
                        if (viewUser.getResponseStatus() == 1 && viewUser.getData().size() > 0) {
                            Datum payee = viewUser.getData().get(0);
                            // Calling finish() after startActivity drops this screen from the back
                            // stack, so Back from the send screen skips the code entry.
                            Intent intent = new Intent(ScanAndPayActivity.this, SendMoneyActivity.class);
                            intent.putExtra("Name", payee.getFName() + " " + payee.getLName());
                            intent.putExtra("userName", payee.getUserName());
                            startActivity(intent);
                            finish();
                        } else {
                            ApplicationConstant.DisplayMessageDialog(ScanAndPayActivity.this, viewUser.getStatus(), viewUser.getRemarks());
                        }
                    }

                    @Override
                    public void invalid() {
                        pDialog.dismiss();
                    }

                    @Override
                    public void failure(String errorMessage) {
                        // The text from RestCallback.failure may be null; it is passed as the
                        // dialog message as is.
                        pDialog.dismiss();
                        ApplicationConstant.DisplayMessageDialog(ScanAndPayActivity.this, "Failure", errorMessage);
                    }
                });
    }
}
