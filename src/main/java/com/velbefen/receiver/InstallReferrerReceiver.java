/*
 * Handles the install referrer broadcast by splitting the referrer extra on '&' and pulling the
 * utm values out by key. When the source names the wallet, it saves the referring user name to
 * preferences and opens the OTP sign-up screen. Any parsing error is caught and only printed, so a
 * malformed referrer leaves the receiver doing nothing. postAPILogs is separate and is not called
 * from onReceive.
 */
package com.velbefen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velbefen.activities.SignupOTP;
import com.velbefen.helper.PrefUtils;
import com.velbefen.pojo.recharge_response.RechargeResponse;
import com.velbefen.utils.RestCallback;
import com.velbefen.utils.RestService;

public class InstallReferrerReceiver extends BroadcastReceiver {
    public static final String KEY_UTM_SOURCE = "utm_source";
    public static final String KEY_UTM_CONTENT = "utm_content";
    public static final String KEY_UTM_CAMPAIGN = "utm_campaign";
    RestService restService = new RestService();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String referrer = intent.getStringExtra("referrer");
            /*  To parse referrer to get details */
            if (referrer == null || referrer.equals("")) {
                return;
            }

            String[] referrerData = referrer.split("&");
            // Each lookup scans all the pieces on its own, and a key that is absent yields an
            // empty string, not null.
            String utm_source = getData(KEY_UTM_SOURCE, referrerData);
            String utm_content = getData(KEY_UTM_CONTENT, referrerData);
            String utm_campaign = getData(KEY_UTM_CAMPAIGN, referrerData);


            if (utm_source != null && utm_source.contains("Acospay Wallet")) {
                // Example: utm_source 'Acospay Wallet,user1' splits on the comma into two parts,
                // and index 1 gives 'user1'. A value with no comma throws here and the catch below
                // swallows it, so nothing is saved.
                String referalUserName = utm_source.split(",")[1];
                PrefUtils.saveToPrefs(context, "referalUserName", referalUserName);

                Intent signUp = new Intent(context, SignupOTP.class);
                // The receiver's context is not an activity, so the new-task flag is needed for
                // startActivity to work.
                signUp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(signUp);

            } else if (utm_source != null && utm_source.equals("app_share")) {


            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text between the first and second '=' of the first piece that contains the key
     * anywhere, so a longer key containing it also matches. A piece like 'utm_source=' with
     * nothing after it splits into one element, and the [1] index throws.
     */
    private String getData(String key, String[] referrerData) {
        for (String aReferrerData : referrerData) {
            if (aReferrerData.contains(key)) {
                return aReferrerData.split("=")[1];
            }
        }
        return "";
    }

    /**
     * Sends the referrer fields to the payment log under a fixed demo user and number; the number
     * also goes as the password. The result is ignored in every callback.
     */
    public void postAPILogs(String referrer, String utmContent, String utmSource) {

        String userName = "demo_user";
        String mobileNo = "5550100000";
        RestService restServiceUpdate = new RestService();
        restServiceUpdate.uploadPaymentLog(userName, mobileNo, mobileNo, utmSource, utmContent, referrer, referrer, "", "",
                new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse rechargeHistory) {

                    }

                    @Override
                    public void invalid() {

                    }

                    @Override
                    public void failure(String errormessage) {

                    }
                });
    }
}
