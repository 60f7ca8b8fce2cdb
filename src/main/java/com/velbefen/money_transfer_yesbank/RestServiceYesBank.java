/*
 * Client wrapper that sends money-transfer, beneficiary, OTP, refund, report and bank-lookup
 * requests as form POSTs through a Retrofit 1 RestAdapter running over OkHttp. Each public method
 * passes its arguments in a fixed order to one RestInterface method, plus an anonymous MyCallback
 * whose processResponse returns the parsed body unchanged. MyCallback adds itself to the shared
 * callbacks list when it is constructed and removes itself when Retrofit reports success or
 * failure. It then turns the outcome into exactly one RestCallback call: success, invalid or
 * failure. An instance must be constructed before any method is used, because the constructor is
 * what assigns restInterface.
 */
package com.velbefen.money_transfer_yesbank;

import android.util.Log;

import com.velbefen.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.velbefen.money_transfer_spaisa.pojo.bank_list.BankBranchByCityList;
import com.velbefen.money_transfer_spaisa.pojo.bank_list.BankCityByStateList;
import com.velbefen.money_transfer_spaisa.pojo.bank_list.BankList;
import com.velbefen.money_transfer_spaisa.pojo.money_transfer_response.MoneyTransferSPaisa;
import com.velbefen.money_transfer_spaisa.pojo.state_list.StateArrayListData;
import com.velbefen.money_transfer_yesbank.pojo.BankInStates;
import com.velbefen.money_transfer_yesbank.pojo.benadd.YesAddBenResponse;
import com.velbefen.money_transfer_yesbank.pojo.history.MoneyReportYesBank;
import com.velbefen.money_transfer_yesbank.pojo.loginyesbank.YesBankMoneyLogin;
import com.velbefen.money_transfer_yesbank.pojo.masterifsc.MasterBankIFSCYes;
import com.velbefen.pojo.recharge_response.RechargeResponse;
import com.velbefen.utils.RestCallback;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public class RestServiceYesBank {

    /**
     * Log tag used by every log call in MyCallback.
     */
    private static final String TAG = "RestService";

    /**
     * Holds each MyCallback from its construction until its success or failure runs, so it lists
     * the requests still in flight for this instance.
     */
    private List<MyCallback> callbacks = new ArrayList<>();
    /**
     * Static, so all instances share it and each constructor call replaces it; whichever instance
     * was built last supplies the adapter for every instance.
     */
    private static RestInterface restInterface;

    /**
     * Builds the HTTP stack once per instance; the endpoint comes from a system property with a
     * fallback, and the paths in RestInterface are appended to it.
     */
    public RestServiceYesBank(){
        OkHttpClient okHttpClient = new OkHttpClient();
        // With 120-second read and connect limits, a stalled call ends as a RetrofitError, which
        // failure() reports as the network message.
        okHttpClient.setReadTimeout(120, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(120, TimeUnit.SECONDS);

        // BASIC keeps form bodies (which carry passwords) out of the log
        restInterface = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("velbefen.yesBankUrl", "https://moneyservice.example/api"))
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .build()
                .create(RestInterface.class);
    }

    /**
     * Posts UserName, Password and MobileNo to sendervalidate; the parsed login reaches
     * restCallback.success, or invalid() if the body parsed to null.
     */
    public void getUserDetails(String userName, String password, String mobileNo, final RestCallback<YesBankMoneyLogin> restCallback){
        restInterface.getUserDetails(userName, password, mobileNo, new MyCallback<YesBankMoneyLogin, YesBankMoneyLogin>(restCallback) {
            @Override
            protected YesBankMoneyLogin processResponse(YesBankMoneyLogin moneyLoginCheck) {
                return moneyLoginCheck;
            }
        });
    }


   /**
    * Posts to transactionrefund with the user name, password and mobile number only; no reference
    * or amount is sent at this step.
    */
   public void getRefund(String userName, String password, String mobileNo, final RestCallback<YesAddBenResponse> restCallback){
        restInterface.OtpRefund(userName, password, mobileNo, new MyCallback<YesAddBenResponse , YesAddBenResponse >(restCallback) {
            @Override
            protected YesAddBenResponse processResponse(YesAddBenResponse rechrgeResponse) {
                return rechrgeResponse;
            }
        });
    }

    /**
     * Positional hand-off: customerRefNo becomes CUSTOMER_REFERENCE_NO and amount becomes Amount,
     * so swapping arguments here sends them under the wrong keys without any error.
     */
    public void getRefundOtpConfirm(String userName, String password, String mobileNo,String otp, String rgCode,String customerRefNo,String amount, final RestCallback<YesAddBenResponse> restCallback){
        restInterface.refundConfirmYesBank(userName, password, mobileNo, otp, rgCode, customerRefNo,amount, new MyCallback<YesAddBenResponse , YesAddBenResponse >(restCallback) {
            @Override
            protected YesAddBenResponse processResponse(YesAddBenResponse rechrgeResponse) {
                return rechrgeResponse;
            }
        });
    }


    /**
     * Registers the sender and the first beneficiary in one request; sMobileNumber goes out as
     * MobileNo and benMobileNumber as BeneMobileno, both as strings with no format check.
     */
    public void registerUserForMoneyTransfer(String userName, String password,String fName,String lName,String sMobileNumber,String benName,String accountNo,String benMobileNumber,String ifsc,final RestCallback<YesAddBenResponse> restCallback){
        restInterface.registerUserForMoneyTransfer(userName, password, fName, lName, sMobileNumber, benName, accountNo, benMobileNumber, ifsc, new MyCallback<YesAddBenResponse, YesAddBenResponse>(restCallback) {
            @Override
            protected YesAddBenResponse processResponse(YesAddBenResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * Posts to recipientregistration; beneficaryName, accountNumber and ifscCode map to BeneName,
     * BeneAccountno and IFSC in that order.
     */
    public void addBeneficaryYesBank(String userName, String password, String mobileNo,String beneficaryName,String accountNumber,String ifscCode, final RestCallback<YesAddBenResponse> restCallback){
        restInterface.addBeneficary(userName, password, mobileNo,  beneficaryName, accountNumber, ifscCode, new MyCallback<YesAddBenResponse, YesAddBenResponse>(restCallback) {
            @Override
            protected YesAddBenResponse processResponse(YesAddBenResponse addBeneficaryResponse) {
                return addBeneficaryResponse;
            }
        });
    }



    /**
     * otpNumber is sent as the OTP form field and rgCode as RGCode. Keep the argument order in
     * step with RestInterface.verifyOTP.
     */
    public void verifyOTP(String userName, String password, String mobileNo,String otpNumber,String rgCode,String beneId, final RestCallback<RechargeResponse> restCallback){
        // Unlike the other OTP calls, the reply is parsed as RechargeResponse, so any caller must
        // pass a RestCallback of that type.
        restInterface.verifyOTP(userName, password, mobileNo,  otpNumber, rgCode, beneId, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * Asks resentrecipientotp to send the recipient OTP again, with the same three fields that
     * deleteBeneficaryyesbank sends.
     */
    public void resendOTP(String userName, String password, String mobileNo, final RestCallback<YesAddBenResponse> restCallback){
        restInterface.resendOTP(userName, password, mobileNo, new MyCallback<YesAddBenResponse, YesAddBenResponse>(restCallback) {
            @Override
            protected YesAddBenResponse processResponse(YesAddBenResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }
    /**
     * Posts UserName, Password and MobileNo to recipientremove and hands back the parsed
     * YesAddBenResponse.
     */
    public void deleteBeneficaryyesbank(String userName, String password, String mobileNo, final RestCallback<YesAddBenResponse> restCallback){
        restInterface.deleteBeneficaryyesbank(userName, password, mobileNo, new MyCallback<YesAddBenResponse, YesAddBenResponse>(restCallback) {
            @Override
            protected YesAddBenResponse processResponse(YesAddBenResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * Amount is passed through as text with no parsing or range check here.
     */
    public void transferMoney(String userName, String password, String mobileNo,String senderName,String bankName,String beneId,String beneName,String beneAccountNo,String ifsc,String transferType, String amount, final RestCallback<MoneyTransferSPaisa> restCallback){
        // Eleven values map by position: bankName becomes BeneBankname and transferType becomes
        // PaymentType, and Amount is the last field before the callback.
        restInterface.transferMoney(userName, password, mobileNo, senderName, bankName, beneId, beneName, beneAccountNo,ifsc, transferType, amount, new MyCallback<MoneyTransferSPaisa, MoneyTransferSPaisa>(restCallback) {
            @Override
            protected MoneyTransferSPaisa processResponse(MoneyTransferSPaisa moneyTransfer) {
                return moneyTransfer;
            }
        });
    }


    /**
     * Sends only a lowercase username field under MoneycbNew; no password goes with this lookup.
     */
    public void getBankNames(String userName, final RestCallback<BankList> restCallback){
        restInterface.getBankList(userName, new MyCallback<BankList, BankList>(restCallback) {
            @Override
            protected BankList processResponse(BankList bankList) {
                return bankList;
            }
        });
    }

    /**
     * Sends the bank id as bankid and returns the parsed state list for that bank.
     */
    public void getBanInState(String bankID, final RestCallback<BankInStates> restCallback){
        restInterface.getBanInState(bankID, new MyCallback<BankInStates, BankInStates>(restCallback) {
            @Override
            protected BankInStates processResponse(BankInStates bankBranchesInState) {
                return bankBranchesInState;
            }
        });
    }

    /**
     * Sends bankid together with the chosen state to GetBranchCity.
     */
    public void getBankCityInState(String bankID,String state, final RestCallback<BankCityByStateList> restCallback){
        restInterface.getBankCityInState(bankID, state, new MyCallback<BankCityByStateList, BankCityByStateList>(restCallback) {
            @Override
            protected BankCityByStateList processResponse(BankCityByStateList bankCityByStateList) {
                return bankCityByStateList;
            }
        });
    }

    /**
     * Sends bankid together with the chosen city to GetBranchName.
     */
    public void getBankBranchName(String bankID,String city, final RestCallback<BankBranchByCityList> restCallback){
        restInterface.getBankBranchName(bankID, city, new MyCallback<BankBranchByCityList, BankBranchByCityList>(restCallback) {
            @Override
            protected BankBranchByCityList processResponse(BankBranchByCityList bankBranchByCityList) {
                return bankBranchByCityList;
            }
        });
    }
    /**
     * fromDate and toDate are passed as given under Fromdate and Todate; no date format is
     * enforced here.
     */
    public void getMoneyHistory(String userName, String password, String sendernumber,String fromDate,String toDate, final RestCallback<MoneyReportYesBank> restCallback){
        restInterface.getMoneyHistoryYesBank(userName, password, sendernumber,fromDate,toDate, new MyCallback<MoneyReportYesBank, MoneyReportYesBank>(restCallback) {
            @Override
            protected MoneyReportYesBank processResponse(MoneyReportYesBank moneyReportYesBank) {
                return moneyReportYesBank;
            }
        });
    }

    public void validateBeneficaryyesbank(String userName, String password, String bankName,String beneId,String senderMobile,String beneName ,String beneAccountNo,String ifsc,String sendername ,final RestCallback<AddBeneficaryResponse> restCallback){
        // senderMobile is sent as MobileNo and sendername as Sendername; the order follows
        // RestInterface.validateBeneficaryyesbank, not the order of the wire field names alone.
        restInterface.validateBeneficaryyesbank(userName,password,bankName,beneId,senderMobile,beneName,beneAccountNo,ifsc,sendername ,new MyCallback<AddBeneficaryResponse, AddBeneficaryResponse>(restCallback) {
            @Override
            protected AddBeneficaryResponse processResponse(AddBeneficaryResponse rechrgeResponse) {
                return rechrgeResponse;
            }
        });
    }


    /**
     * Issues a POST with no form body to the BankServices path and returns the parsed master list.
     */
    public void getmasterIfscYesBank(String s, final RestCallback<MasterBankIFSCYes> restCallback){
        restInterface.mastrifscYesBank(new MyCallback<MasterBankIFSCYes, MasterBankIFSCYes>(restCallback) {
            @Override
            protected MasterBankIFSCYes processResponse(MasterBankIFSCYes masterBankIFSCYes) {
                return masterBankIFSCYes;
            }
        });
    }

    /**
     * Sends the same six fields as verifyOTP but to Senderconfirmation, and parses the reply as
     * YesAddBenResponse.
     */
    public void senderreg_verifyOTP(String userName, String password, String mobileNo,String otp,String rgCode,String beneId,final RestCallback<YesAddBenResponse> restCallback){
        restInterface.senderreg_verifyOTP(userName, password, mobileNo,otp,rgCode,beneId, new MyCallback<YesAddBenResponse, YesAddBenResponse>(restCallback) {
            @Override
            protected YesAddBenResponse processResponse(YesAddBenResponse yesAddBenResponse) {
                return yesAddBenResponse;
            }
        });
    }

    /**
     * Requests a new sender-registration OTP with the user name, password and mobile number.
     */
    public void resendOTPLoginMoneyYesBank(String userName, String password, String mobileNo,final RestCallback<YesAddBenResponse> restCallback){
        restInterface.resendOTPLoginMoneyYesBank(userName, password, mobileNo, new MyCallback<YesAddBenResponse, YesAddBenResponse>(restCallback) {
            @Override
            protected YesAddBenResponse processResponse(YesAddBenResponse yesAddBenResponse) {
                return yesAddBenResponse;
            }
        });
    }


    /**
     * N is the type Retrofit parses, as declared in RestInterface, and M is what the RestCallback
     * receives; processResponse maps one to the other. It is an inner class so that it can reach
     * the enclosing instance's callbacks list.
     */
    private abstract class MyCallback<M,N> implements Callback<N> {

        private RestCallback<M> restCallback;
        /**
         * Once set, success and failure still remove the entry from callbacks but skip every
         * RestCallback call.
         */
        private boolean isCanceled;

        protected MyCallback(RestCallback<M> restCallback){
            this.restCallback = restCallback;
            // Each callback is registered before its request is queued and removed when its
            // answer or failure arrives.
            RestServiceYesBank.this.callbacks.add(MyCallback.this);
        }

        /**
         * Only flips the flag; the HTTP request itself keeps running and its result is discarded.
         */
        final void cancel(){
            isCanceled = true;
        }

        /**
         * Returning null makes success() call invalid(), and throwing does the same after logging.
         */
        protected abstract M processResponse(N response);

        @Override
        public final void success(N nResponse, Response response) {
            // Removal comes first, so the entry leaves the list even when the callback was
            // canceled or restCallback is null.
            RestServiceYesBank.this.callbacks.remove(MyCallback.this);

            if (!isCanceled && restCallback != null) {
                try {
                    // Any exception from processResponse is caught below, so a mapping error never
                    // reaches Retrofit.
                    M mResponse = processResponse(nResponse);
                    if (mResponse != null) {
                        Log.d(TAG, "success");
                        restCallback.success(mResponse);
                    } else {
                        Log.d(TAG, "invalid");
                        restCallback.invalid();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "parse failure");
                    String errorMsg = e.getMessage();
                    // An exception with no message, such as many NullPointerExceptions, gets its
                    // stack trace printed instead of an empty log line.
                    if (errorMsg != null && errorMsg.length() > 0) {
                        Log.e(TAG, e.getMessage());
                    } else {
                        e.printStackTrace();
                    }
                    restCallback.invalid();
                }
            }
        }

        @Override
        public final void failure(RetrofitError error) {
            // Removes the entry unconditionally, as success() does, so each callback leaves the
            // list exactly once.
            RestServiceYesBank.this.callbacks.remove(MyCallback.this);
            if (!isCanceled && restCallback != null) {
                Log.d(TAG, "failure");

                // May be null; if the kind below is not NETWORK, that null is what
                // restCallback.failure receives.
                String errorMsg = error.getMessage();
                if (errorMsg != null && errorMsg.length() > 0) {
                    Log.d(TAG, errorMsg);
                }

                // An IOException, including a timeout or a refused connection, arrives as
                // Kind.NETWORK and is replaced by the fixed text. An HTTP 500 arrives as Kind.HTTP
                // instead, and its status-and-reason message passes through unchanged.
                if(error.getKind()== RetrofitError.Kind.NETWORK){
                    errorMsg="Network is down! Try Again...";
                }
                restCallback.failure(errorMsg);
            }
        }
    }

    /**
     * Retrofit builds a proxy for this interface; since each method returns void and takes a
     * Callback last, every call runs asynchronously. Field keys are sent exactly as written,
     * including their letter case.
     */
    private interface RestInterface {


        /**
         * Parsed into YesBankMoneyLogin for getUserDetails.
         */
        @FormUrlEncoded
        @POST("/moneyyesservice/sendervalidate")
        void getUserDetails(
                @Field("UserName") String userName,
                @Field("Password") String password,
                @Field("MobileNo") String mobileNo,
                MyCallback<YesBankMoneyLogin, YesBankMoneyLogin> callback);

        /**
         * Posts the user name and password to GetStateList and parses the reply as
         * StateArrayListData.
         */
        @FormUrlEncoded
        @POST("/MoneycbNew/GetStateList")
        void getState(
                @Field("UserName") String userName,
                @Field("Password") String password,
                MyCallback<StateArrayListData, StateArrayListData> callback);


        /**
         * The refund-start request carries the user name under the lowercase key userName.
         */
        @FormUrlEncoded
        @POST("/moneyyesservice/transactionrefund")
        void OtpRefund(
                @Field("userName") String userName,
                @Field("Password") String password,
                @Field("MobileNo") String MobileNo,
                MyCallback<YesAddBenResponse , YesAddBenResponse > callback);

        /**
         * Seven form fields; the customer reference and the amount come last, before the callback.
         */
        @FormUrlEncoded
        @POST("/moneyyesservice/transactionrefundconfirmation")
        void refundConfirmYesBank(
                @Field("UserName") String username,
                @Field("Password") String password,
                @Field("MobileNo") String mobileNo,
                @Field("OTP") String otpNumber,
                @Field("RGCode") String rgCode,
                @Field("CUSTOMER_REFERENCE_NO") String Customerreferance,
                @Field("Amount") String amount,
                MyCallback<YesAddBenResponse , YesAddBenResponse > callback);


        /**
         * Nine form fields combining sender names and mobile with the beneficiary's name, account,
         * mobile and IFSC.
         */
        @FormUrlEncoded
        @POST("/moneyyesservice/senderregistration")
        void registerUserForMoneyTransfer(
                @Field("UserName") String userName,
                @Field("Password") String password,
                @Field("FName") String fname,
                @Field("LName") String lname,
                @Field("MobileNo") String smobileno,
                @Field("BeneName") String benename,
                @Field("BeneAccountno") String beneAccountNo,
                @Field("BeneMobileno") String benemobileno,
                @Field("IFSC") String beneIfsc,
                         MyCallback<YesAddBenResponse , YesAddBenResponse > callback);


      /**
       * Six form fields for adding a recipient to an existing sender.
       */
      @FormUrlEncoded
        @POST("/moneyyesservice/recipientregistration")
        void addBeneficary(
                @Field("UserName") String userName,
                @Field("Password") String password,
                @Field("MobileNo") String mobileNo,
                @Field("BeneName") String beneName,
               @Field("BeneAccountno") String beneAccountno,
               @Field("IFSC") String ifscCode,
                MyCallback<YesAddBenResponse, YesAddBenResponse> callback);

        /**
         * Its reply type, RechargeResponse, must match the type used by the wrapper's MyCallback.
         */
        @FormUrlEncoded
        @POST("/moneyyesservice/recipientconfirmation")
        void verifyOTP(
                @Field("UserName") String userName,
                @Field("Password") String password,
                @Field("MobileNo") String mobileNo,
                @Field("OTP") String otp,
                @Field("RGCode") String rgCode,
                @Field("Beneid") String beneId,
                MyCallback<RechargeResponse, RechargeResponse> callback);



        /**
         * Three-field request for resending the recipient OTP.
         */
        @FormUrlEncoded
        @POST("/moneyyesservice/resentrecipientotp")
        void resendOTP(
                @Field("UserName") String userName,
                @Field("Password") String password,
                @Field("MobileNo") String mobileNo,
                MyCallback<YesAddBenResponse, YesAddBenResponse> callback);

        /**
         * Three-field request to recipientremove.
         */
        @FormUrlEncoded
        @POST("/moneyyesservice/recipientremove")
        void deleteBeneficaryyesbank(
                @Field("UserName") String userName,
                @Field("Password") String password,
                @Field("MobileNo") String mobileNo,
                MyCallback<YesAddBenResponse, YesAddBenResponse> callback);



        /**
         * Eleven form fields; PaymentType carries the transferType argument.
         */
        @FormUrlEncoded
        @POST("/moneyyesservice/Moneytransfer")
        void transferMoney(
                @Field("UserName") String userName,
                @Field("Password") String password,
                @Field("MobileNo") String mobileNo,
                @Field("Sendername") String senderName,
                @Field("BeneBankname") String bankName,
                @Field("BeneId") String beneId,
                @Field("BeneName") String beneName,
                @Field("BeneAccountno") String beneAcountNumber,
                @Field("IFSC") String ifsc,
                @Field("PaymentType") String transType,

                @Field("Amount") String amount,
                MyCallback<MoneyTransferSPaisa, MoneyTransferSPaisa> callback);


        /**
         * Lowercase username is the only field sent.
         */
        @FormUrlEncoded
        @POST("/MoneycbNew/GetBankNameList")
        void getBankList(
                @Field("username") String userName,
                MyCallback<BankList, BankList> callback);

        /**
         * The bank id is the only field sent.
         */
        @FormUrlEncoded
        @POST("/MoneycbNew/GetBranchStates")
        void getBanInState(
                @Field("bankid") String bankId,
                MyCallback<BankInStates, BankInStates>callback);

        /**
         * Sends bankid and state.
         */
        @FormUrlEncoded
        @POST("/MoneycbNew/GetBranchCity")
        void getBankCityInState(
                @Field("bankid") String bankId,
                @Field("state") String state,
                MyCallback<BankCityByStateList, BankCityByStateList>callback);

        /**
         * Sends bankid and city.
         */
        @FormUrlEncoded
        @POST("/MoneycbNew/GetBranchName")
        void getBankBranchName(
                @Field("bankid") String bankId,
                @Field("city") String city,
                MyCallback<BankBranchByCityList, BankBranchByCityList>callback);
        /**
         * Five fields; the dates travel as plain strings.
         */
        @FormUrlEncoded
        @POST("/moneyyesservice/transactionreport")
        void getMoneyHistoryYesBank(
                @Field("UserName") String userName,
                @Field("Password") String password,
                @Field("MobileNo") String mobileNo,
                @Field("Fromdate") String FromDate,
                @Field("Todate") String toDate,
                MyCallback<MoneyReportYesBank, MoneyReportYesBank> callback);


        /**
         * Nine fields; like OtpRefund, it sends the user name under the lowercase userName key.
         */
        @FormUrlEncoded
        @POST("/moneyyesservice/recipientverification")
        void validateBeneficaryyesbank(
                @Field("userName") String userName,
                @Field("Password") String password,
                @Field("BeneBankname") String bankname,
                @Field("Beneid") String beneid,
                @Field("MobileNo") String smobileeno,
                @Field("BeneName") String benename,
                @Field("BeneAccountno") String beneaccountno,
                @Field("IFSC") String beneIfscCode,
                @Field("Sendername") String Sendername,
                MyCallback<AddBeneficaryResponse, AddBeneficaryResponse> callback);

        /**
         * There is no FormUrlEncoded here because the method declares no Field parameters, so the
         * POST carries no form body.
         */
        @POST("/BankServices/GetMasteBankNameList")
        void mastrifscYesBank(
                MyCallback<MasterBankIFSCYes, MasterBankIFSCYes> callback);

        /**
         * Same six fields as verifyOTP, posted to Senderconfirmation.
         */
        @FormUrlEncoded
        @POST("/moneyyesservice/Senderconfirmation")
        void senderreg_verifyOTP(
                @Field("UserName") String userName,
                @Field("Password") String password,
                @Field("MobileNo") String mobileNo,
                @Field("OTP") String otp,
                @Field("RGCode") String rgCode,
                @Field("Beneid") String beneId,
                MyCallback<YesAddBenResponse , YesAddBenResponse > callback);

        /**
         * Three fields posted to resendotpforsenderregistration.
         */
        @FormUrlEncoded
        @POST("/moneyyesservice/resendotpforsenderregistration")
        void resendOTPLoginMoneyYesBank(
                @Field("UserName") String userName,
                @Field("Password") String password,
                @Field("MobileNo") String mobileNo,
                MyCallback<YesAddBenResponse , YesAddBenResponse > callback);

        /**
         * Eight fields, including BeneCode, RoutingType and TranId, posted under MoneycbNew; the
         * reply is parsed as RechargeResponse.
         */
        @FormUrlEncoded
        @POST("/MoneycbNew/GetREINITIALIZETRANSACTION")
        void reIniateTransaction(
                @Field("UserName") String userName,
                @Field("Password") String password,
                @Field("MobileNo") String MobileNo,
                @Field("BeneCode") String beneCode,
                @Field("IFSC") String ifsc,
                @Field("Amount") String amount,
                @Field("RoutingType") String routingType,
                @Field("TranId") String transId,
                MyCallback<RechargeResponse, RechargeResponse> callback);

    }

}
