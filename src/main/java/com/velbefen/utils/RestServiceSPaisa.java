/*
 * Builds one Retrofit 1 proxy per instance over an OkHttp client with long timeouts. Each caller's
 * RestCallback is wrapped in a MyCallback whose mapping returns the parsed reply unchanged.
 * Callers start with getUserDetails. For an unknown sender they call registerUserForMoneyTransfer,
 * then verifyOTP with the returned OTCRef, using resendOTP to reissue the code. Every request
 * carries the caller's UserName and Password as form fields.
 */
package com.velbefen.utils;

import android.util.Log;

import com.velbefen.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.velbefen.money_transfer_spaisa.pojo.login.SpaisaMoneyLogin;
import com.velbefen.pojo.recharge_response.RechargeResponse;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * SPaisa money-transfer calls, on the same base URL and in the same way as RestService: each
 * method posts its arguments as form fields and the answer arrives through the RestCallback as
 * success, invalid or failure.
 */
public class RestServiceSPaisa {
    private static final String TAG = "RestServiceSPaisa";

    private final RestInterface restInterface;

    public RestServiceSPaisa() {
        // Read and connect timeouts are raised to 120 seconds each, so a slow call waits up to two
        // minutes before reaching failure() with the fixed network message.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(120, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(120, TimeUnit.SECONDS);

        // The endpoint comes from the velbefen.restUrl system property when that is set, and from
        // the built-in default otherwise. Logging is off, so Retrofit writes none of the posted
        // passwords to the log.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("velbefen.restUrl", "https://payments.example/api"))
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        // create() returns a proxy of the private interface. Each call builds a form POST and runs
        // it off the main thread, and the callback comes back on the main thread.
        restInterface = restAdapter.create(RestInterface.class);
    }

    /**
     * Looks up the sender by mobile number. ResponseStatus "2" means the sender is unknown or not
     * yet verified; "1" with Status Success carries the beneficiary list.
     */
    public void getUserDetails(String userName, String password, String senderMobile, RestCallback<SpaisaMoneyLogin> restCallback) {
        // The reply object passes through unchanged; MyCallback alone decides between success and
        // invalid.
        restInterface.getUserDetails(userName, password, senderMobile, new MyCallback<SpaisaMoneyLogin, SpaisaMoneyLogin>(restCallback) {
            @Override
            protected SpaisaMoneyLogin processResponse(SpaisaMoneyLogin spaisaMoneyLogin) {
                return spaisaMoneyLogin;
            }
        });
    }

    /**
     * Registers the sender; the answer's Data.OTCRef goes with the OTC to verifyOTP.
     */
    public void registerUserForMoneyTransfer(String userName, String password, String mobile, String firstName, String lastName, RestCallback<AddBeneficaryResponse> restCallback) {
        // As in the other methods, a null reply object reaches the caller as invalid() rather than
        // success().
        restInterface.registerUserForMoneyTransfer(userName, password, mobile, firstName, lastName, new MyCallback<AddBeneficaryResponse, AddBeneficaryResponse>(restCallback) {
            @Override
            protected AddBeneficaryResponse processResponse(AddBeneficaryResponse addBeneficaryResponse) {
                return addBeneficaryResponse;
            }
        });
    }

    /**
     * otcRef comes before mobile here, while the form sends SenderMobileNo before OTCRef.
     */
    public void resendOTP(String userName, String password, String otcRef, String mobile, RestCallback<RechargeResponse> restCallback) {
        restInterface.resendOTP(userName, password, mobile, otcRef, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * Sends the mobile number, the OTCRef from registration and the typed code as the MobileNo,
     * OTCRef and OTC fields, in the same order as the parameters.
     */
    public void verifyOTP(String userName, String password, String mobile, String otcRef, String otp, RestCallback<RechargeResponse> restCallback) {
        restInterface.verifyOTP(userName, password, mobile, otcRef, otp, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * The parameters map one to one, in order, onto SenderMobileNo, BeneName, NickName,
     * BeneMobile, AccountNo and IFSC.
     */
    public void addBeneficiary(String userName, String password, String senderMobile, String beneName, String nickName,
                               String beneMobile, String accountNo, String ifsc, RestCallback<RechargeResponse> restCallback) {
        restInterface.addBeneficiary(userName, password, senderMobile, beneName, nickName, beneMobile, accountNo, ifsc,
                new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
                    @Override
                    protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                        return rechargeResponse;
                    }
                });
    }

    private interface RestInterface {
        @FormUrlEncoded
        @POST("/Moneycb/GetSenderDetails")
        void getUserDetails(@Field("UserName") String userName, @Field("Password") String password,
                            @Field("MobileNo") String mobileNo,
                            MyCallback<SpaisaMoneyLogin, SpaisaMoneyLogin> restCallback);

        @FormUrlEncoded
        @POST("/Moneycb/GetAddNewUser")
        void registerUserForMoneyTransfer(@Field("UserName") String userName, @Field("Password") String password,
                                          @Field("MobileNo") String mobileNo, @Field("FName") String fName,
                                          @Field("LName") String lName,
                                          MyCallback<AddBeneficaryResponse, AddBeneficaryResponse> restCallback);

        @FormUrlEncoded
        @POST("/Moneycb/GetResendOTC")
        void resendOTP(@Field("UserName") String userName, @Field("Password") String password,
                       @Field("SenderMobileNo") String senderMobileNo, @Field("OTCRef") String otcRef,
                       MyCallback<RechargeResponse, RechargeResponse> restCallback);

        @FormUrlEncoded
        @POST("/Moneycb/GetVerifyBeneficiary")
        void verifyOTP(@Field("UserName") String userName, @Field("Password") String password,
                       @Field("MobileNo") String mobileNo, @Field("OTCRef") String otcRef, @Field("OTC") String otc,
                       MyCallback<RechargeResponse, RechargeResponse> restCallback);

        @FormUrlEncoded
        @POST("/Moneycb/GetAddBeneficiary")
        void addBeneficiary(@Field("UserName") String userName, @Field("Password") String password,
                            @Field("SenderMobileNo") String senderMobileNo, @Field("BeneName") String beneName,
                            @Field("NickName") String nickName, @Field("BeneMobile") String beneMobile,
                            @Field("AccountNo") String accountNo, @Field("IFSC") String ifsc,
                            MyCallback<RechargeResponse, RechargeResponse> restCallback);
    }

    /**
     * Adapts Retrofit's Callback<N> to the caller's RestCallback<M>, with RestService's delivery
     * rules: a null mapping or an exception in mapping or in the caller's success() is reported as
     * invalid(); a network error reaches failure() as a fixed message, any other error as its own.
     */
    private abstract class MyCallback<M, N> implements Callback<N> {
        /**
         * May be null; in that case both outcomes are dropped without any call.
         */
        private final RestCallback<M> restCallback;

        protected MyCallback(RestCallback<M> restCallback) {
            this.restCallback = restCallback;
        }

        public final void success(N nResponse, Response response) {
            if (restCallback == null)
                return;
            try {
                M mResponse = processResponse(nResponse);
                if (mResponse != null) {
                    restCallback.success(mResponse);
                } else {
                    restCallback.invalid();
                }
            } catch (Exception e) {
                // The stack trace is logged under TAG before invalid() so the cause is kept; the
                // caller receives no error text.
                Log.e(TAG, "parse failure", e);
                restCallback.invalid();
            }
        }

        /**
         * Every subclass here returns its argument, so M and N are always the same type.
         */
        protected abstract M processResponse(N nResponse);

        public final void failure(RetrofitError error) {
            if (restCallback == null)
                return;
            // For any other kind, such as an HTTP 500, the message is Retrofit's own text, for
            // example "500 Internal Server Error", and it may be null.
            String msg = error.getMessage();
            // A timeout or an unreachable host is a NETWORK error, and its message is replaced by
            // the fixed text.
            if (error.getKind() == RetrofitError.Kind.NETWORK) {
                msg = "Network is down! Try Again...";
            }
            restCallback.failure(msg);
        }
    }
}
