/*
 * Gson fills seven strings from the keys shown. Both dates are kept as the text the server sent,
 * with no parsing.
 */
package com.velbefen.pojo.dispute_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One raised dispute with its reply, if any.
 */
public class Datum {

    @SerializedName("TransId")
    @Expose
    private String transId;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * The response and its date stay null while the dispute has no reply, so code that shows them
     * must handle null.
     */
    @SerializedName("Response")
    @Expose
    private String response;
    @SerializedName("ResponseDate")
    @Expose
    private String responseDate;
    @SerializedName("Date")
    @Expose
    private String date;
    /**
     * Each field whose key is absent stays null.
     */
    @SerializedName("UserType")
    @Expose
    private String userType;

    public String getTransId() {
        return transId;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public String getDate() {
        return date;
    }

    public String getUserType() {
        return userType;
    }
}
