/*
 * Signs a user in and, on success, stores the returned profile in preferences and opens
 * MainActivity. onCreate loads a banner ad and binds views through ButterKnife. It then either
 * jumps straight to MainActivity when a user name is already stored, or starts gathering a device
 * identifier, first asking for phone-state and contacts permissions on API 23 and up. The login
 * button and the Enter key on the password field both validate the two fields and call
 * getLoginDetails, which sends user name, password and device id through RestService. A server
 * status of 2 opens an OTP dialog whose success callback, like a plain success, ends in
 * sendTODASHboard.
 */
package com.velbefen.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbefen.MainActivity;
import com.velbefen.R;
import com.velbefen.fragments.dialog_fragments.ForgetPasswordDialogFragment;
import com.velbefen.fragments.dialog_fragments.OTPDialogFragment;
import com.velbefen.helper.CustomProgressDialog;
import com.velbefen.helper.PrefUtils;
import com.velbefen.pojo.login.LoginCheck;
import com.velbefen.pojo.login.LoginData;
import com.velbefen.utils.ApplicationConstant;
import com.velbefen.utils.DBHelper;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_PHONE_STATE;

public class LoginActivity extends AppCompatActivity implements ForgetPasswordDialogFragment.OnCompleteListener, OTPDialogFragment.OnOTPSUCCESSListener {
/**
 * Request code that ties requestPermissions to the matching case in onRequestPermissionsResult.
 */
private static final int REQUEST_CODE_ASK_PERMISSIONS=1001;
    private Toolbar mMy_toolbar;
    RestService restService = new RestService();
    @BindView(R.id.buttonLogin)
    Button mButtonLogin;
    @BindView(R.id.txtSignUp)
    TextView mTxtSignUp;
    private Context mContext;
    @BindView(R.id.edittextUserName)
    EditText mEdittextUserName;
    @BindView(R.id.edittextPassword)
    EditText mEdittextPassword;
    @BindView(R.id.forgetPassword)
    TextView mForgetPassword;

    PrefUtils prefs;
    /**
     * Listens for local broadcasts with action "otp" and toasts their "message" extra. It is
     * registered in onResume and removed in onPause, so codes broadcast while the activity is not
     * in the foreground are not shown.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            if (intent.getAction().equalsIgnoreCase("otp")) {
                String message = intent.getStringExtra("message");
                // message here is the otp
                Toast.makeText(mContext, "OTP:" + message, Toast.LENGTH_SHORT).show();
            }

        }

    };
    /**
     * Sent as the device id on every login request; it holds "any" until getDeviceID overwrites it
     * with the IMEI or the Android id.
     */
    private String deviceID="any";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_login);

        addmob();
            // ButterKnife.bind must come before bindViews, which attaches a key listener to the
            // bound password field. bindViews in turn sets mContext, which checkforExistingLogin
            // needs.
            ButterKnife.bind(this);
            bindViews();

            checkforExistingLogin();


    }
    /**
     * A non-empty stored "userName" counts as an existing session: MainActivity is started with
     * CLEAR_TOP and SINGLE_TOP so an instance already on the back stack is reused, and no device
     * id is gathered. Otherwise the device id is collected now, so it is ready before the user
     * logs in.
     */
    private void checkforExistingLogin() {
        if (this.prefs.getFromPrefs(mContext, "userName", "") != null && !TextUtils.isEmpty(this.prefs.getFromPrefs(mContext, "userName", ""))) {

            Intent mIntent = new Intent(mContext, MainActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(mIntent);
        }
        else
            picDeviceID();
    }

    private void addmob() {
        AdView mAdView = (AdView) findViewById(R.id.adView_iddd);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }
    private void picDeviceID()
    {
        // Below API 23 permissions are granted at install time, so the id can be read directly;
        // from API 23 they must be checked and possibly requested at run time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermissions();
        } else {
            getDeviceID();
        }
    }

    private void getDeviceID() {
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        try {
            deviceID=telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            // Without the phone-state permission, and on platforms that keep the IMEI from apps,
            // this install's Android id is sent instead.
            deviceID=Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
         }

    /**
     * Collects each of READ_PHONE_STATE and READ_CONTACTS that is not yet granted. If any is
     * missing it requests them together and returns false without reading the id; otherwise it
     * reads the id and returns true. For example, with contacts granted but phone state denied,
     * only READ_PHONE_STATE is requested.
     */
    private boolean checkAndRequestPermissions() {
        int contacts = ContextCompat.checkSelfPermission(mContext,READ_CONTACTS);
        int call= ContextCompat.checkSelfPermission(mContext,READ_PHONE_STATE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (call != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (contacts != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(READ_CONTACTS);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_CODE_ASK_PERMISSIONS);
            }
            return false;
        }
        getDeviceID();
        return true;
    }

    /**
     * Sets up the context and the database helper used later by login and sendTODASHboard, and
     * makes Enter on the password field act like the login button.
     */
    private void bindViews() {
        mContext=this;
        dbHelper=new DBHelper(mContext);
        mEdittextPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // If the event is a key-down event on the "enter" button
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Perform action on key press
                    if (TextUtils.isEmpty(mEdittextUserName.getText().toString().trim())) {
                        mEdittextUserName.setError("Enter Name");
                    } else {
                        mEdittextUserName.setError(null);
                        if (TextUtils.isEmpty(mEdittextPassword.getText().toString().trim())) {
                            mEdittextPassword.setError("Enter Password");
                        } else {
                            mEdittextPassword.setError(null);
                            picDeviceID();
                            getDeviceID();
                            getLoginDetails(mEdittextUserName.getText().toString().trim(), mEdittextPassword.getText().toString().trim(),deviceID);
                        }
                    }
                    // Returning true consumes the Enter key-down so the field does not also handle
                    // it; other keys and key-up events fall through with false.
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.buttonLogin)
    void btnlogin() {
        if (TextUtils.isEmpty(mEdittextUserName.getText().toString().trim())) {
            mEdittextUserName.setError("Enter Name");
        } else {
            mEdittextUserName.setError(null);
            if (TextUtils.isEmpty(mEdittextPassword.getText().toString().trim())) {
                mEdittextPassword.setError("Enter Password");
            } else {
                mEdittextPassword.setError(null);
                getDeviceID();
                getLoginDetails(mEdittextUserName.getText().toString().trim(), mEdittextPassword.getText().toString().trim(),deviceID);
            }
        }
    }

    @OnClick(R.id.forgetPassword)
    void forget() {
        FragmentManager fm = getSupportFragmentManager();
        ForgetPasswordDialogFragment forgetPasswordDialogFragment = new ForgetPasswordDialogFragment();
        forgetPasswordDialogFragment.show(fm, "forgetPasswordDialogFragment");
    }
    DBHelper dbHelper;
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver,
                new IntentFilter("otp"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregister since the activity is not visible
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
    }

    /**
     * Hides the keypad and shows a progress dialog, which each of the three callbacks dismisses.
     * The trimmed credentials and deviceId are captured by the callback because the OTP branch
     * passes them on in the dialog's arguments.
     */
    private void getLoginDetails(final String userName, final String password,String deviceId) {
        ApplicationConstant.hideKeypad(LoginActivity.this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        restService.getLoginInfo(userName, password,deviceId, new RestCallback<LoginCheck>() {
            @Override
            public void success(LoginCheck loginCheck) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                // Status 2 means a one-time code is required. The server remarks are toasted, and
                // OTPDialogFragment gets the same user name, password and device id (under "imei")
                // so it can finish the login itself and report back through OnOTPSUCCESSListener.
                if(loginCheck.getResponseStatus()==2) {
                    Toast.makeText(mContext, loginCheck.getRemarks(), Toast.LENGTH_SHORT).show();
                    FragmentManager fm = getSupportFragmentManager();
                    OTPDialogFragment otpDialogFragment=new OTPDialogFragment();
                    Bundle b_util =new Bundle();
                    b_util.putString("userName",userName);
                    b_util.putString("password",password);
                    b_util.putString("imei",deviceId);
                    otpDialogFragment.setArguments(b_util);
                    otpDialogFragment.show(fm,"otpDialogFragment");
                }else {
                    // Any other status is judged by its text: "Failure" clears both fields and
                    // shows an error dialog, while any other text is handled as a successful
                    // login.
                    if (loginCheck.getStatus().equals("Failure")) {
                        ApplicationConstant.DisplayMessageDialog(LoginActivity.this, "Error", "you have entered a wrong username password..try again...! ");
                        mEdittextUserName.setText("");
                        mEdittextPassword.setText("");
                    } else {


                        sendTODASHboard(loginCheck.getData());


                    }
                }

            }

            @Override
            public void invalid() {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();


            }
        });
    }

    /**
     * Existing operator rows in the local database are deleted before the new session's values are
     * written. Profile fields come from the server's LoginData, but user name and password are
     * read again from the text fields, so those must still hold the login values when this runs,
     * including after the OTP dialog. User type is stored under both "userType" and "UserType".
     * The stored "userName" is what checkforExistingLogin later tests to skip this screen.
     */
    private void sendTODASHboard(LoginData data) {

        dbHelper.deleteAllExistingOperatorOperator();
        this.prefs.saveToPrefs(mContext, "isLoggedInUser", "true");
        this.prefs.saveToPrefs(mContext, "userId", data.getId().toString());
        this.prefs.saveToPrefs(mContext, "userType", data.getUserType());
        this.prefs.saveToPrefs(mContext, "userName", mEdittextUserName.getText().toString().trim());
        this.prefs.saveToPrefs(mContext, "password", mEdittextPassword.getText().toString().trim());
        this.prefs.saveToPrefs(mContext, "UserType", data.getUserType());
        this.prefs.saveToPrefs(mContext, "AFFAILATECREDINTIAL", data.getCredential());
        this.prefs.saveToPrefs(mContext, "Name", data.getName());
        this.prefs.saveToPrefs(mContext, "Emailid", data.getEmailid());
        this.prefs.saveToPrefs(mContext, "userMobile", data.getMobile());
        this.prefs.saveToPrefs(mContext, "TOKEN", data.getTocken());
        this.prefs.saveToPrefs(mContext, "affiliateBalance", String.valueOf(data.getAffiliateBalnce()));
        this.prefs.saveToPrefs(mContext, "AFFAILATECREDINTIAL", data.getCredential());
        this.prefs.saveToPrefs(mContext, "Mobile", data.getMobile());
        Intent mIntent = new Intent(mContext, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity instance.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(mIntent);

    }

    @Override
    public void onComplete(int responseStatus, String status, String message) {
        if (responseStatus == 0) {
            ApplicationConstant.DisplayMessageDialog(LoginActivity.this, status, message);

        } else {
            ApplicationConstant.DisplayMessageDialog(LoginActivity.this, status, message);

        }

    }

    @Override
    public void OnOTPSUCCESSListener(String status, String remarks,LoginData data) {
        sendTODASHboard(data);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults.length > 0){
                    for (int i = 0; i < permissions.length; i++) {
                        if (permissions[i].equals(READ_CONTACTS)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Log.e("msg","storage granted");
                            }
                        }
                        if (permissions[i].equals(READ_PHONE_STATE)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                Log.e("msg","call granted");
                            }
                        }
                    }
                }
        }

    }

}
