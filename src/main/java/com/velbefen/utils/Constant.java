package com.velbefen.utils;

/**
 * Gathers string constants shared by the app: keys for values passed between components, a base
 * link, and groups of response labels, the payment gateway mode, feedback mail details and payment
 * type names. Changing a value changes the string that every reader and writer of that constant
 * uses, so both sides must still agree.
 */
public class Constant {
    /*KEY*/
    public static final String SELECTEDITEM = "SELECTEDITEM";
    public static final String NAME = "Name";
    public static final String MOBILE = "userMobile";
    public static final String EmailID = "Emailid";
    public static final String APPNAME = "appName";
    public static final String KEY_HEADER_TITLE = "key_header";
    /**
     * Unlike the other keys this one is not final, so any code can reassign it at run time, and
     * all later readers see the new value.
     */
    public static String notification = "notification";
    public static final String USERNAME = "userName";
    public static final String TOKEN = "TOKEN";
    public static final String FRIENDLIST = "FRIENDLIST";
    public static final String TRANSFERBENEFICIARY = "TRANSFERBEN";
    public static final String AFFAILATECREDINTIAL = "AFFAILATECREDINTIAL";
    /* The credentials are appended after the trailing equals sign. */
    public static final String AFAILATEDEFAULTURL = "http://global.payapp.example/Home/Default?Credentials=";
    public static final String YESBANKSENDERTITLE = "SENDERTITLE";
    public static final String YESBANKUSERNAME = "YSEBANUSERNAME";
    public static final String YESBANKRGCODE = "YSEBANRGCODE";
    public static final String YESBANKBANEID = "YSEBANKBENEID";
    public static final String YESBANKSENDERTOTALLIMIT = "SENDERTOTALLIMIT";
    public static final String YESBANKSENDERREMAININGLIMIT = "SENDERREMAININGLIMIT";
    public static final String YESBANKFIRSTNAME= "YSEBANKFIRSTNAME";
    public static final String YESBANKLASTNAME = "YESBANKLASTNAME";

    /*Constants*/
    public class Response {
        public static final String Success = "Success";
        public static final String ERROR = "Error";
        public static final String WARNING = "Warning";
        public static final String MESSAGE = "Message";
    }

    public class PAYMENTGATEWAYMODE {
        /**
         * A single fixed value; no other mode is defined here.
         */
        public static final String MODE = "LIVE";
    }

    public class Feedback {
        public static final String EMAILID = "feedback@payapp.example";
        public static final String SUBJECT = "FEEDBACK ABOUT AcosPay";
        public static final String SUBJECTNeedHelp = "Need Help";
    }

    public class PaymentType {
        public static final String CASHONDELEVERY = "Cash On Delivery";
        public static final String ACOSWORLD = "Acos world Shopping";
        /**
         * Field names do not follow their values here: Wallet holds an affiliate label and
         * vipssmartindia a wallet label, so pick these by value, not by name.
         */
        public static final String Wallet = "AcosPay Affailate";
        public static final String vipssmartindia = "AcosPay Wallet";
        public static final String paymentGateway = "Payment Gateway";
        public static final String vipsaffiliate = "AcosPay Affiliate";
    }
}
