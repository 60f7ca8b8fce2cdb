/*
 * Wraps a set of HTTP form-POST and GET endpoints behind asynchronous methods that report back
 * through a caller-supplied RestCallback. The constructor builds a Retrofit 1 RestAdapter over
 * OkHttp and stores the generated RestInterface proxy in a static field. Each public method
 * forwards its arguments to one interface method, passing a new anonymous MyCallback. That
 * callback joins the instance's callbacks list, and when the response arrives it maps the parsed
 * body through processResponse. It then calls success, invalid or failure on the caller's
 * RestCallback. Every wrapper here returns the parsed body unchanged from processResponse, so a
 * null body always surfaces as invalid().
 */
package com.velbefen.utils;

import android.util.Log;

import com.velbefen.money_transfer_spaisa.pojo.bank_list.BankBranchByCityList;
import com.velbefen.pojo.StateList.StateAndCities;
import com.velbefen.pojo.VersionCheckRes;
import com.velbefen.pojo.app_image.AppImages;
import com.velbefen.pojo.balance.MoneyBalanceCheck;
import com.velbefen.pojo.bank_details.BankDetails;
import com.velbefen.pojo.billing_history.BillingSummary;
import com.velbefen.pojo.change_password.ChangePassword;
import com.velbefen.pojo.commission_history.Commsion;
import com.velbefen.pojo.dashboard_shopping.DashboardSlider;
import com.velbefen.pojo.dispute_history.DisputesHistory;
import com.velbefen.pojo.earning_reports.MyEarning;
import com.velbefen.pojo.login.LoginCheck;
import com.velbefen.pojo.news.News;
import com.velbefen.pojo.operator.OperatorListServer;
import com.velbefen.pojo.payment_request_history.PaymentRequestHistory;
import com.velbefen.pojo.recharge_history.RechargeHistory;
import com.velbefen.pojo.recharge_response.RechargeResponse;
import com.velbefen.pojo.referall.ReferalDetails;
import com.velbefen.pojo.scheme_add_user.Schemes;
import com.velbefen.pojo.user_profile.UserDetails;
import com.velbefen.pojo.utility_bill.CheckUtilityBIll;
import com.velbefen.pojo.view_user.ViewUser;
import com.velbefen.pojo.walletbalance.WalletBalance;
import com.velbefen.pojo.withdraw.WithdrawAmount;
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
import retrofit.http.GET;
import retrofit.http.POST;

/**
 * Callers create an instance and then invoke its methods; each method only queues a request and
 * returns at once, so results must be handled inside the RestCallback rather than after the call.
 */
public class RestService {
    /**
     * Single log tag shared by every success, invalid and failure message written from MyCallback.
     */
    private static final String TAG = "RestService";

    /**
     * Static, so every RestService instance shares it; each constructor call overwrites it with a
     * proxy from a freshly built adapter, and all instances then send through the most recently
     * built one.
     */
    private static RestInterface restInterface;

    /**
     * Every MyCallback made through this instance adds itself here when it is built, in creation
     * order, and removes itself when its success or failure arrives.
     */
    private List<MyCallback> callbacks = new ArrayList<>();

    /**
     * Builds the HTTP stack and replaces the shared proxy; it must run before any request method,
     * because the methods dereference restInterface directly.
     */
    public RestService() {
        OkHttpClient okHttpClient = new OkHttpClient();
        // Both limits are 120 seconds, so a stalled connect or read can hold a request open for up
        // to two minutes before it comes back through failure().
        okHttpClient.setReadTimeout(120, TimeUnit.SECONDS); // This sets the ReadTimeout
        okHttpClient.setConnectTimeout(120, TimeUnit.SECONDS); // this sets the ConnectTimeout.

        // The endpoint comes from the system property velbefen.restUrl when it is set, otherwise
        // from the built-in default. Every @POST or @GET path below is appended to it, and
        // LogLevel.NONE keeps Retrofit from printing traffic that here carries UserName and
        // Password fields.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("velbefen.restUrl", "https://payments.example/api"))
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        // Retrofit generates an implementation of the private interface; because each method
        // returns void and takes a Callback last, every call runs asynchronously and answers
        // through that callback.
        restInterface = restAdapter.create(RestInterface.class);
    }


    /**
     * Posts UserName, Password and IP to /UserServices/GetLoginDetailsNew. Every wrapper below
     * follows this same shape: forward the arguments, wrap restCallback in an anonymous
     * MyCallback, and hand the parsed body back unchanged.
     */
    public void getLoginInfo(String userName, String password, String IpAddress, RestCallback<LoginCheck> restCallback) {
        // The anonymous callback adds itself to callbacks in its constructor, so it is listed
        // before the request is even queued.
        restInterface.getMainLoginUserInfo(userName, password, IpAddress, new MyCallback<LoginCheck, LoginCheck>(restCallback) {
            @Override
            protected LoginCheck processResponse(LoginCheck loginCheck) {
                return loginCheck;
            }
        });
    }

    /**
     * Sends UserName and Password to /Recharge/GetCheckBalance, parsed as MoneyBalanceCheck;
     * getWalletBalance instead uses /RequestService/GetCheckBalance and yields WalletBalance.
     */
    public void getUserBalance(String userName, String password, RestCallback<MoneyBalanceCheck> restCallback) {
        restInterface.getBalance(userName, password, new MyCallback<MoneyBalanceCheck, MoneyBalanceCheck>(restCallback) {
            @Override
            protected MoneyBalanceCheck processResponse(MoneyBalanceCheck balanceCheck) {
                return balanceCheck;
            }
        });
    }

    /**
     * hpUserId travels in the UserName field, and fromDate and toDate go to FromDate and ToDate
     * exactly as given; no date format is imposed here, so the server decides what it accepts.
     */
    public void getRechargeHistory(String hpUserId, String password, String fromDate, String toDate, RestCallback<RechargeHistory> restCallback) {
        restInterface.getOrderHistory(hpUserId, password, fromDate, toDate, new MyCallback<RechargeHistory, RechargeHistory>(restCallback) {
            @Override
            protected RechargeHistory processResponse(RechargeHistory rechargeHistory) {
                return rechargeHistory;
            }
        });
    }

    /**
     * tId is sent as TransId and number as Number to /UsersReports/GetDisputeRaised; the reply is
     * read with the shared RechargeResponse shape.
     */
    public void getDisputeRaised(String userName, String password, String tId, String number, RestCallback<RechargeResponse> restCallback) {
        restInterface.getDisputeRaised(userName, password, tId, number, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * oldPassword is sent in the Password field and password in NewPassword, so swapping the two
     * arguments would authenticate with the new value and fail.
     */
    public void changePassword(String userName, String oldPassword, String password, RestCallback<ChangePassword> restCallback) {
        restInterface.changePassword(userName, oldPassword, password, new MyCallback<ChangePassword, ChangePassword>(restCallback) {
            @Override
            protected ChangePassword processResponse(ChangePassword changePassword) {
                return changePassword;
            }
        });
    }

    /**
     * Posts the credentials to /RGUSER/GetUserAllReferal and delivers ReferalDetails.
     */
    public void getRefferLPoints(String userName, String password, RestCallback<ReferalDetails> restCallback) {
        restInterface.getRefferalPoints(userName, password, new MyCallback<ReferalDetails, ReferalDetails>(restCallback) {
            @Override
            protected ReferalDetails processResponse(ReferalDetails referalDetails) {
                return referalDetails;
            }
        });
    }

    /**
     * Posts the credentials to /UserServices/GetUserProfileDetails and delivers UserDetails.
     */
    public void getUserInfo(String userName, String password, RestCallback<UserDetails> restCallback) {
        restInterface.getUserInfo(userName, password, new MyCallback<UserDetails, UserDetails>(restCallback) {
            @Override
            protected UserDetails processResponse(UserDetails userDetails) {
                return userDetails;
            }
        });
    }

    /**
     * Calls getMoneyFromVipsSmart, which posts UserName, Password and Amount to
     * /RequestService/GetWithdrawByVips, the same path and fields as GetWithdrawByVips, so the two
     * wrappers produce identical requests.
     */
    public void getmoneyFromVipsSmartIndia(String userName, String password, String amount, RestCallback<RechargeResponse> restCallback) {
        restInterface.getMoneyFromVipsSmart(userName, password, amount, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * CrUserName names the receiving user; Amount and Remarks are passed through as text to
     * /RequestService/GetUserToUsermoneyTransfer.
     */
    public void transferBalace(String userName, String password, String CrUserName, String amount, String Remarks, RestCallback<RechargeResponse> restCallback) {
        restInterface.transferBalace(userName, password, CrUserName, amount, Remarks, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    // wallet History
    public void getWalletHistory(String userName, String password, String fromDate, String toDate, RestCallback<BillingSummary> restCallback) {
        // Posts to /UsersReports/GetmoneyWalletReport; the interface's getWalletReport sends the
        // same four fields to /UserService/GetWalletReport instead, with the same BillingSummary
        // result.
        restInterface.getWalletHistory(userName, password, fromDate, toDate, new MyCallback<BillingSummary, BillingSummary>(restCallback) {
            @Override
            protected BillingSummary processResponse(BillingSummary walletSummary) {
                return walletSummary;
            }
        });
    }

    /**
     * stateID is an int, so Retrofit writes its decimal text into the StateId field; for example 7
     * is sent as StateId=7.
     */
    public void getStateList(int stateID, RestCallback<StateAndCities> restCallback) {
        restInterface.getStateList(stateID, new MyCallback<StateAndCities, StateAndCities>(restCallback) {
            @Override
            protected StateAndCities processResponse(StateAndCities stateAndCities) {
                return stateAndCities;
            }
        });
    }

    /**
     * Sends only UserName to /UserServices/GetForgotPassword; no password is needed for this
     * request.
     */
    public void forgetPassword(String userName, RestCallback<RechargeResponse> restCallback) {
        restInterface.forgetPassword(userName, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * currentUserName goes to CurrentUserName next to the caller's own credentials, at
     * /MemberServices/GetUserChildByUserName.
     */
    public void getUserById(String userName, String password, String currentUserName, RestCallback<ViewUser> restCallback) {
        restInterface.getUserById(userName, password, currentUserName, new MyCallback<ViewUser, ViewUser>(restCallback) {
            @Override
            protected ViewUser processResponse(ViewUser viewUser) {
                return viewUser;
            }
        });
    }

    /**
     * The form fields are lower-case bankid and city here, unlike most other requests, and the
     * path is /MoneycbNew/GetBranchName.
     */
    public void getBankBranchName(String BankId, String city, RestCallback<BankBranchByCityList> restCallback) {
        restInterface.getBankBranchName(BankId, city, new MyCallback<BankBranchByCityList, BankBranchByCityList>(restCallback) {
            @Override
            protected BankBranchByCityList processResponse(BankBranchByCityList branchList) {
                return branchList;
            }
        });
    }

    /**
     * Sends only UserType to /EXServices/GetAppImages, with no credentials.
     */
    public void getAppImages(String usertype, RestCallback<AppImages> restCallback) {
        restInterface.getAppImages(usertype, new MyCallback<AppImages, AppImages>(restCallback) {
            @Override
            protected AppImages processResponse(AppImages appImages) {
                return appImages;
            }
        });
    }

    /**
     * Uses /RequestService/GetCheckBalance, a different path and result type from getUserBalance.
     */
    public void getWalletBalance(String userName, String password, RestCallback<WalletBalance> restCallback) {
        restInterface.getWalletBalance(userName, password, new MyCallback<WalletBalance, WalletBalance>(restCallback) {
            @Override
            protected WalletBalance processResponse(WalletBalance walletBalance) {
                return walletBalance;
            }
        });
    }

    /**
     * Posts to /RequestService/GetWithdrawmoneyByVips and, unlike the other withdraw calls, parses
     * the body as WithdrawAmount.
     */
    public void withdrawMoneyFromWallet(String userName, String password, String amount, RestCallback<WithdrawAmount> restCallback) {
        restInterface.withdrawMoneyFromWallet(userName, password, amount, new MyCallback<WithdrawAmount, WithdrawAmount>(restCallback) {
            @Override
            protected WithdrawAmount processResponse(WithdrawAmount withdrawAmount) {
                return withdrawAmount;
            }
        });
    }

    /**
     * Posts the credentials to /UserServices/GetUserNews and delivers News.
     */
    public void getNews(String userName, String password, RestCallback<News> restCallback) {
        restInterface.getNews(userName, password, new MyCallback<News, News>(restCallback) {
            @Override
            protected News processResponse(News news) {
                return news;
            }
        });
    }

    /**
     * The parameters take cityID before statetId, but the interface takes StateId before CityId,
     * so the call passes them swapped; with cityID=12 and statetId=3 the form carries StateId=3
     * and CityId=12.
     */
    public void updateUserProfile(String userName, String password, String Firstname, String Lastname, String emaiiId, String pan, String address, Integer cityID, Integer statetId, RestCallback<RechargeResponse> restCallback) {
        // Firstname, Lastname, emaiiId, pan and address fill FName, LName, EMailId, Pancard and
        // Address in that order.
        restInterface.updateUserProfile(userName, password, Firstname, Lastname, emaiiId, pan, address, statetId, cityID, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * The nine arguments map in order to FName, LName, EmailId, UserName, Password, MobileNo,
     * UserType, RefeId and OTP; the reply is read as LoginCheck, the same type the login calls
     * use.
     */
    public void signUpUser(String fName, String Lname, String EmailId, String UserName, String Password, String Mobile, String UserType, String RefeId, String otp, RestCallback<LoginCheck> restCallback) {
        restInterface.signUpUser(fName, Lname, EmailId, UserName, Password, Mobile, UserType, RefeId, otp, new MyCallback<LoginCheck, LoginCheck>(restCallback) {
            @Override
            protected LoginCheck processResponse(LoginCheck loginCheck) {
                return loginCheck;
            }
        });
    }

    /**
     * Posts DeviceId first, then UserName and Password, to /AndroidServices/StoreAndroidDeviceId.
     */
    public void storeAndroidDeviceID(String DeviceId, String UserName, String Password, RestCallback<RechargeResponse> restCallback) {
        restInterface.storeAndroidDeviceID(DeviceId, UserName, Password, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * Calls verifyUserAtLogin at /UserServices/GetVerifyLoginOTP, not the interface's verifyOTP,
     * which posts to /Moneycb/GetVerifyBeneficiary with different fields.
     */
    public void verifyOTP(String UserName, String Password, String IP, String OTP, RestCallback<LoginCheck> restCallback) {
        restInterface.verifyUserAtLogin(UserName, Password, IP, OTP, new MyCallback<LoginCheck, LoginCheck>(restCallback) {
            @Override
            protected LoginCheck processResponse(LoginCheck loginCheck) {
                return loginCheck;
            }
        });
    }

    /**
     * Sends only MobileNo to /UserServices/GetSendOTPforAddUser.
     */
    public void sendOTPTOCustomer(String MobileNo, RestCallback<RechargeResponse> restCallback) {
        restInterface.sendOTPTOCustomer(MobileNo, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * The only GET request: there is no form body, and the query string is fixed in the path
     * annotation.
     */
    public void getDashboardSlider(RestCallback<DashboardSlider> restCallback) {
        restInterface.getdashboardSlider(new MyCallback<DashboardSlider, DashboardSlider>(restCallback) {
            @Override
            protected DashboardSlider processResponse(DashboardSlider dashboardSlider) {
                return dashboardSlider;
            }
        });
    }

    /**
     * deviceID travels in a field named Data to /UserServices/GetSoftversionId, and the reply is
     * parsed as VersionCheckRes.
     */
    public void getNewversion(String deviceID, RestCallback<VersionCheckRes> restCallback) {
        restInterface.versionCode(deviceID, new MyCallback<VersionCheckRes, VersionCheckRes>(restCallback) {
            @Override
            protected VersionCheckRes processResponse(VersionCheckRes versionCheckRes) {
                return versionCheckRes;
            }
        });
    }

    /**
     * Uploads a record to /LogisticServices/PutApiLog. The Request and Response strings are sent
     * as ordinary form fields, each next to Number, Type, Url, Param1 and Param2.
     */
    public void uploadPaymentLog(String userName, String password, String Number, String Type, String Url, String Request, String Response,String Param1,String Param2, RestCallback<RechargeResponse> restCallback) {
        restInterface.uploadPaymentLog(userName, password, Number, Type, Url, Request, Response,Param1,Param2, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * Same path and fields as getmoneyFromVipsSmartIndia.
     */
    public void GetWithdrawByVips(String userName, String password, String Amount, RestCallback<RechargeResponse> restCallback) {
        restInterface.GetWithdrawByVips(userName, password, Amount, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }

    /**
     * Posts UserName, Password and Amount to /RequestService/GetWithdrawByAcosAffi.
     */
    public void GetWithdrawByAcosAffi(String userName, String password, String Amount, RestCallback<RechargeResponse> restCallback) {
        restInterface.GetWithdrawByAcosAffi(userName, password, Amount, new MyCallback<RechargeResponse, RechargeResponse>(restCallback) {
            @Override
            protected RechargeResponse processResponse(RechargeResponse rechargeResponse) {
                return rechargeResponse;
            }
        });
    }


    private interface RestInterface {
        @FormUrlEncoded
        @POST("/UserService/GetBanksList")
        void getBankNames(@Field("UserName") String userName, @Field("Password") String password,
                          MyCallback<BankDetails, BankDetails> restCallback);

        @FormUrlEncoded
        @POST("/RequestService/GetCheckBalance")
        void getWalletBalance(@Field("UserName") String userName, @Field("Password") String usrpwd,
                              MyCallback<WalletBalance, WalletBalance> restCallback);

        @FormUrlEncoded
        @POST("/RequestService/GetWithdrawmoneyByVips")
        void withdrawMoneyFromWallet(@Field("UserName") String userName, @Field("Password") String usrpwd,
                                     @Field("Amount") String amount, MyCallback<WithdrawAmount, WithdrawAmount> restCallback);

        @FormUrlEncoded
        @POST("/UserServices/GetUserNews")
        void getNews(@Field("UserName") String UserName, @Field("Password") String password,
                     MyCallback<News, News> restCallback);

        /**
         * StateId and CityId are Integer, so they are written as decimal text; the caller must
         * pass them in this order.
         */
        @FormUrlEncoded
        @POST("/UserServices/GetUpdateUser")
        void updateUserProfile(@Field("UserName") String userName, @Field("Password") String password, @Field("FName") String FName, @Field("LName") String LName, @Field("EMailId") String EMailId, @Field("Pancard") String Pancard, @Field("Address") String Address, @Field("StateId") Integer StateId, @Field("CityId") Integer CityId,
                               MyCallback<RechargeResponse, RechargeResponse> restCallback);

        @FormUrlEncoded
        @POST("/UserService/GetViewChildByName")
        void getUserByCatagory(@Field("UserName") String userName, @Field("Password") String password, @Field("UserType") String UserType,
                               MyCallback<ViewUser, ViewUser> restCallback);

        /**
         * Field names are lower-case here and must match the server's keys exactly.
         */
        @FormUrlEncoded
        @POST("/MoneycbNew/GetBranchName")
        void getBankBranchName(@Field("bankid") String bankId, @Field("city") String city,
                               MyCallback<BankBranchByCityList, BankBranchByCityList> restCallback);

        @FormUrlEncoded
        @POST("/EXServices/GetAppImages")
        void getAppImages(@Field("UserType") String usertype, MyCallback<AppImages, AppImages> restCallback);

        @FormUrlEncoded
        @POST("/MemberServices/GetUserChildByUserName")
        void getUserById(@Field("UserName") String userName, @Field("Password") String password, @Field("CurrentUserName") String CurrentUserName,
                         MyCallback<ViewUser, ViewUser> restCallback);

        @FormUrlEncoded
        @POST("/UsersReports/GetmoneyWalletReport")
        void getWalletHistory(@Field("UserName") String userName, @Field("Password") String password, @Field("FromDate") String fromDate,
                              @Field("ToDate") String toDate, MyCallback<BillingSummary, BillingSummary> restCallback);

        @FormUrlEncoded
        @POST("/UserServices/GetStatesList")
        void getStateList(@Field("StateId") int stateID, MyCallback<StateAndCities, StateAndCities> restCallback);

        @FormUrlEncoded
        @POST("/UserServices/GetForgotPassword")
        void forgetPassword(@Field("UserName") String userName,
                            MyCallback<RechargeResponse, RechargeResponse> restCallback);

        @FormUrlEncoded
        @POST("/AndroidServices/StoreAndroidDeviceId")
        void storeAndroidDeviceID(@Field("DeviceId") String DeviceId, @Field("UserName") String UserName,
                                  @Field("Password") String Password,
                                  MyCallback<RechargeResponse, RechargeResponse> restCallback);

        @FormUrlEncoded
        @POST("/UserServices/GetAddNewUser")
        void signUpUser(@Field("FName") String FName, @Field("LName") String LName, @Field("EmailId") String EmailId,
                        @Field("UserName") String UserName, @Field("Password") String Password,
                        @Field("MobileNo") String MobileNo, @Field("UserType") String UserType,
                        @Field("RefeId") String RefeId, @Field("OTP") String OTP,
                        MyCallback<LoginCheck, LoginCheck> restCallback);

        @FormUrlEncoded
        @POST("/operatorServices/GetOperatorName")
        void searchOperator(@Field("ServiceId") String serviceId,
                            MyCallback<OperatorListServer, OperatorListServer> restCallback);

        @GET("/EcommerceServices/Getdashboardslider?tocken=DASHBOARD_TOKEN_PLACEHOLDER")
        void getdashboardSlider(MyCallback<DashboardSlider, DashboardSlider> restCallback);

        //Login
        @FormUrlEncoded
        @POST("/UserServices/GetLoginDetailsNew")
        void getMainLoginUserInfo(@Field("UserName") String userName, @Field("Password") String password,
                                  @Field("IP") String IPAddress, MyCallback<LoginCheck, LoginCheck> restCallback);

        @FormUrlEncoded
        @POST("/UserServices/GetVerifyLoginOTP")
        void verifyUserAtLogin(@Field("UserName") String UserName, @Field("Password") String Password,
                               @Field("IP") String IP, @Field("OTP") String OTP, MyCallback<LoginCheck, LoginCheck> restCallback);

        @FormUrlEncoded
        @POST("/Recharge/GetCheckBalance")
        void getBalance(@Field("UserName") String userName, @Field("Password") String password,
                        MyCallback<MoneyBalanceCheck, MoneyBalanceCheck> restCallback);

        /**
         * Eight fields are sent to /Recharge/GetAllRecharge, with the operator code in OPTID and
         * the circle in Circle.
         */
        @FormUrlEncoded
        @POST("/Recharge/GetAllRecharge")
        void doRecharge(@Field("UserName") String userName, @Field("Password") String password,
                        @Field("Amount") String amount, @Field("MobileNumber") String mobileNumber,
                        @Field("OPTID") String optId, @Field("Circle") String circle,
                        @Field("Type") String Type, @Field("Account") String Account,
                        MyCallback<RechargeResponse, RechargeResponse> restCallback);

        @FormUrlEncoded
        @POST("/RgUser/GetDisputeTransaction")
        void getDisputeHistory(@Field("UserName") String userName, @Field("Password") String password,
                               @Field("FromDate") String fromDate, @Field("ToDate") String toDate,
                               MyCallback<DisputesHistory, DisputesHistory> restCallback);

        //Get commission history
        @FormUrlEncoded
        @POST("/UserService/GetCommissionReport")
        void getCommissionHistory(@Field("UserName") String userName, @Field("Password") String password,
                                  MyCallback<Commsion, Commsion> restCallback);

        @FormUrlEncoded
        @POST("/UsersReports/GetDisputeRaised")
        void getDisputeRaised(@Field("UserName") String userName, @Field("Password") String password,
                              @Field("TransId") String transId, @Field("Number") String number,
                              MyCallback<RechargeResponse, RechargeResponse> restCallback);

        @FormUrlEncoded
        @POST("/UsersReports/GetTransactionmoneyReport")
        void getOrderHistory(@Field("UserName") String userName, @Field("Password") String password,
                             @Field("FromDate") String FromDate, @Field("ToDate") String ToDate,
                             MyCallback<RechargeHistory, RechargeHistory> restCallback);

        @FormUrlEncoded
        @POST("/RGUSER/GetTransactionByMobileNo")
        void getOrderHistoryById(@Field("UserName") String userName, @Field("Password") String password,
                                 @Field("MobileNo") String mobileNo,
                                 MyCallback<RechargeHistory, RechargeHistory> restCallback);

        /**
         * Ten text fields are posted to /UserService/GetPaymentRequest, covering the deposit bank,
         * amount, mode, reference, payment and cheque dates, and remarks.
         */
        @FormUrlEncoded
        @POST("/UserService/GetPaymentRequest")
        void getPaymentRequest(@Field("UserName") String userName, @Field("Password") String Password,
                               @Field("DepositbankId") String DepositbankId,
                               @Field("Amount") String amount,
                               @Field("PaymentMode") String PaymentMode,
                               @Field("RefNo") String RefNo,
                               @Field("PaymentDate") String PaymentDate,
                               @Field("ChequeNo") String ChequeNo,
                               @Field("ChequeDate") String ChequeDate,
                               @Field("Remarks") String Remarks,
                               MyCallback<RechargeResponse, RechargeResponse> restCallback);

        @FormUrlEncoded
        @POST("/UserService/GetCommissionEarnReport")
        void getMyEarnings(@Field("UserName") String userName, @Field("Password") String Password,
                           @Field("FromDate") String fromDate, @Field("ToDate") String toDate,
                           MyCallback<MyEarning, MyEarning> restCallback);

        //change password
        @FormUrlEncoded
        @POST("/UserServices/GetChangePassword")
        void changePassword(@Field("UserName") String userName, @Field("Password") String Password,
                            @Field("NewPassword") String NewPassword,
                            MyCallback<ChangePassword, ChangePassword> restCallback);

        @FormUrlEncoded
        @POST("/RGUSER/GetUserAllReferal")
        void getRefferalPoints(@Field("UserName") String userName, @Field("Password") String password,
                               MyCallback<ReferalDetails, ReferalDetails> restCallback);

        @FormUrlEncoded
        @POST("/UserServices/GetUserProfileDetails")
        void getUserInfo(@Field("UserName") String userName, @Field("Password") String Password,
                         MyCallback<UserDetails, UserDetails> restCallback);

        /**
         * Shares its path with GetWithdrawByVips below; only the Java method name differs.
         */
        @FormUrlEncoded
        @POST("/RequestService/GetWithdrawByVips")
        void getMoneyFromVipsSmart(@Field("UserName") String userName, @Field("Password") String Password, @Field("Amount") String amount,
                                   MyCallback<RechargeResponse, RechargeResponse> restCallback);

        @FormUrlEncoded
        @POST("/RGUSER/GetUtilityBillPayValidate")
        void validateUtilityBill(@Field("UserName") String userName, @Field("Password") String password, @Field("OperatorCode") String OperatorCode,
                                 @Field("Number") String number, @Field("BillUnit") String BillUnit, @Field("CycleNo") String CycleNo,
                                 MyCallback<CheckUtilityBIll, CheckUtilityBIll> restCallback);

        /**
         * The six generic Param1 to Param6 fields are posted alongside Amount, Number,
         * OperatorCode, CircleCode and Mode.
         */
        @FormUrlEncoded
        @POST("/Recharge/GetUtilityBillPay")
        void submitElectricityRequest(@Field("UserName") String userName, @Field("Password") String Password, @Field("Amount") String amount, @Field("Number") String number,
                                      @Field("OperatorCode") String OperatorCode, @Field("CircleCode") String CircleCode, @Field("Mode") String Mode,
                                      @Field("Param1") String Param1, @Field("Param2") String Param2, @Field("Param3") String Param3, @Field("Param4") String Param4,
                                      @Field("Param5") String Param5, @Field("Param6") String Param6,
                                      MyCallback<RechargeResponse, RechargeResponse> restCallback);

        @FormUrlEncoded
        @POST("/RequestService/GetUserToUsermoneyTransfer")
        void transferBalace(@Field("UserName") String userName, @Field("Password") String Password,
                            @Field("CrUserName") String CrUserName, @Field("Amount") String Amount,
                            @Field("Remarks") String Remarks,
                            MyCallback<RechargeResponse, RechargeResponse> restCallback);


        @FormUrlEncoded
        @POST("/Moneycb/GetAddNewUser")
        void registerUserForMoneyTransfer(@Field("UserName") String userName, @Field("Password") String pass,
                                          @Field("MobileNo") String UMobileNo, @Field("Gender") String gender,
                                          @Field("FName") String FName, @Field("LName") String LName,
                                          @Field("MotherMaidenName") String MotherMaidenName,
                                          @Field("DOB") String Dateofbirth, @Field("MName") String MName,
                                          @Field("Pincode") String Pincode, @Field("State") String Stateid,
                                          @Field("Address") String Address,
                                          MyCallback<RechargeResponse, RechargeResponse> restCallback);

        @FormUrlEncoded
        @POST("/Moneycb/GetVerifyBeneficiary")
        void verifyOTP(@Field("UserName") String userName, @Field("Password") String pass, @Field("MobileNo") String Bmobile,
                       @Field("OTCRef") String OTCRef, @Field("OTC") String OTC, MyCallback<RechargeResponse, RechargeResponse> restCallback);

        @FormUrlEncoded
        @POST("/Moneycb/GetResendOTC")
        void resendOTP(@Field("UserName") String userName, @Field("Password") String pass, @Field("SenderMobileNo") String senderMobileNo,
                       @Field("OTCRef") String OTCRef, MyCallback<RechargeResponse, RechargeResponse> restCallback);

        @FormUrlEncoded
        @POST("/LogisticServices/PutApiLog")
        void uploadPaymentLog(@Field("UserName") String userName, @Field("Password") String Password,
                              @Field("Number") String number, @Field("Type") String Type,
                              @Field("Url") String Url, @Field("Request") String Request,
                              @Field("Response") String Response,
                              @Field("Param1") String Param1, @Field("Param2") String Param2,
                              MyCallback<RechargeResponse, RechargeResponse> restCallback);


        @FormUrlEncoded
        @POST("/UserService/GetUserSchemes")
        void getUserScheme(@Field("UserName") String UserName, @Field("Password") String password,
                           MyCallback<Schemes, Schemes> restCallback);

        @FormUrlEncoded
        @POST("/UserService/AddNewUser")
        void addUser(@Field("UserName") String userName, @Field("Password") String password, @Field("CurrentUserName") String currentUserName,
                     @Field("CurrentUserId") String currentUserId, @Field("OwnerName") String OwnerName,
                     @Field("MobileNo") String mobileNo, @Field("PanCard") String PanCard,
                     @Field("FirmName") String FirmName,
                     @Field("Area") String area, @Field("Address") String Address,
                     @Field("SchemeId") String SchemeId,
                     @Field("SchemeAmount") String SchemeAmount, @Field("UserType") String UserType,
                     MyCallback<RechargeResponse, RechargeResponse> restCallback);

        @FormUrlEncoded
        @POST("/UserService/GetWalletReport")
        void getWalletReport(@Field("UserName") String userName, @Field("Password") String Password,
                             @Field("FromDate") String fromDate, @Field("ToDate") String toDate,
                             MyCallback<BillingSummary, BillingSummary> restCallback);

        @FormUrlEncoded
        @POST("/UserService/GetCreateNewScheme")
        void addNewScheme(@Field("UserName") String userName, @Field("Password") String password, @Field("SchemeName") String schemeName,
                          @Field("Amount") String amount, @Field("SchemeDesc") String schemeDesc,
                          @Field("SchemeType") String schemeType,
                          MyCallback<RechargeResponse, RechargeResponse> restCallback);

        @FormUrlEncoded
        @POST("/UsersReports/GetPayRequestHistory")
        void getpaymentRequestHistory(@Field("UserName") String userName, @Field("Password") String Password,
                                      @Field("FromDate") String fromDate, @Field("ToDate") String toDate,
                                      MyCallback<PaymentRequestHistory, PaymentRequestHistory> restCallback);


        /**
         * The single field is named Data even though the wrapper fills it with a device id.
         */
        @FormUrlEncoded
        @POST("/UserServices/GetSoftversionId")
        void versionCode(@Field("Data") String deviceID,
                         MyCallback<VersionCheckRes, VersionCheckRes> restCallback);


        @FormUrlEncoded
        @POST("/UserServices/GetSendOTPforAddUser")
        void sendOTPTOCustomer(@Field("MobileNo") String mobileNo,
                               MyCallback<RechargeResponse, RechargeResponse> restCallback);

        /**
         * The reply to this top-up request is parsed as RechargeHistory, not RechargeResponse.
         */
        @FormUrlEncoded
        @POST("/RequestService/GetTopUpNEWSS")
        void addMoneyTOWallet(@Field("UserName") String UserName, @Field("Password") String Password,
                              @Field("Amount") String Amount, @Field("Remarks") String Remarks,
                              @Field("ApiUserName") String ApiUserName, @Field("ApiPassword") String ApiPassword,
                              @Field("Request") String Request, @Field("Response") String Response,
                              MyCallback<RechargeHistory,RechargeHistory> restCallback);



        @FormUrlEncoded
        @POST("/RequestService/GetWithdrawByVips")
        void GetWithdrawByVips(@Field("UserName") String UserName, @Field("Password") String Password,
                               @Field("Amount") String Amount,
                               MyCallback<RechargeResponse, RechargeResponse> restCallback);

        @FormUrlEncoded
        @POST("/RequestService/GetWithdrawByAcosAffi")
        void GetWithdrawByAcosAffi(@Field("UserName") String UserName, @Field("Password") String Password,
                               @Field("Amount") String Amount,
                               MyCallback<RechargeResponse, RechargeResponse> restCallback);

    }


    /**
     * Adapts Retrofit's Callback<N> to the caller's RestCallback<M>. N is the type Retrofit parses
     * the body into, M the type handed to the caller, and processResponse maps one to the other.
     * Each instance registers itself in callbacks when it is built and leaves it once answered.
     */
    private abstract class MyCallback<M, N> implements Callback<N> {
        /**
         * Once set by cancel(), success and failure still drop this callback from the list, but
         * they no longer call the caller.
         */
        private boolean isCanceled;
        /**
         * May be null; success and failure then do nothing beyond leaving the callbacks list.
         */
        private RestCallback<M> restCallback;

        /**
         * Runs inside each wrapper before the interface call, so the callback stays listed for as
         * long as its request is pending.
         */
        protected MyCallback(RestCallback<M> restCallback) {
            this.restCallback = restCallback;
            callbacks.add(this);
        }

        /**
         * Only suppresses delivery to the caller; the HTTP request itself keeps running, and its
         * result is still received and dropped.
         */
        final void cancel() {
            isCanceled = true;
        }

        /**
         * Retrofit calls this with the parsed body. The result then reaches the caller as exactly
         * one of success(mapped) when the mapping is non-null, invalid() when it is null, or
         * invalid() when processResponse throws.
         */
        public final void success(N nResponse, Response response) {
            // Removal comes before the cancel check, so canceled or callerless callbacks also
            // leave the list.
            callbacks.remove(this);
            if (!isCanceled && restCallback != null) {
                try {
                    // Any exception thrown while mapping is caught below, so a bad body never
                    // escapes into Retrofit's callback thread.
                    M mResponse = processResponse(nResponse);
                    // Every anonymous subclass in this class returns its input, so this branch is
                    // taken exactly when Retrofit handed over a null body.
                    if (mResponse != null) {
                        Log.d(TAG, "success");
                        restCallback.success(mResponse);
                    } else {
                        Log.d(TAG, "invalid");
                        restCallback.invalid();
                    }
                } catch (Exception e) {
                    Log.d(TAG, "parse failure");
                    // Prints the message when one exists; otherwise it falls back to the stack
                    // trace, so a parse failure is always recorded.
                    String msg = e.getMessage();
                    if (msg != null && msg.length() > 0)
                        Log.e(TAG, e.getMessage());
                    else
                        e.printStackTrace();

                    // A mapping failure is reported as invalid(), not failure(), so callers treat
                    // it like an unusable reply rather than a transport error.
                    restCallback.invalid();
                }
            }
        }

        /**
         * Turns the parsed N into the M the caller receives; returning null makes success() report
         * invalid() instead.
         */
        protected abstract M processResponse(N nResponse);

        /**
         * Receives every transport, HTTP or conversion error; when not canceled, it gives the
         * caller exactly one failure(String).
         */
        public final void failure(RetrofitError error) {
            callbacks.remove(this);
            if (!isCanceled && restCallback != null) {
                Log.d(TAG, "failure");
                String msg = error.getMessage();
                if (msg != null && msg.length() > 0) {
                    Log.d(TAG, msg);
                }
                // An I/O failure, which Retrofit reports as NETWORK, replaces the raw message with
                // a fixed retry text; for example, hitting the 120-second read timeout shows that
                // text. Other kinds pass the original message, which may be null.
                if (error.getKind() == RetrofitError.Kind.NETWORK) {
                    msg = "Network is down! Try Again...";
                }
                // The caller receives only a string, not the RetrofitError, so status codes and
                // bodies are not available downstream.
                restCallback.failure(msg);
            }
        }
    }
}
