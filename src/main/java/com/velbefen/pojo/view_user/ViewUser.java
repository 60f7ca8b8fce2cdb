/*
 * Gson fills each field from its named key and leaves missing keys null. ScanAndPayActivity opens
 * the payee only when ResponseStatus is 1 and Data is non-empty; otherwise it shows Status as the
 * dialog title and Remarks as its message.
 */
package com.velbefen.pojo.view_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the member lookup: ResponseStatus, Status, Remarks and the member in Data.
 */
public class ViewUser {

    @SerializedName("ResponseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private List<Datum> data;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<Datum> getData() {
        return data;
    }
}
