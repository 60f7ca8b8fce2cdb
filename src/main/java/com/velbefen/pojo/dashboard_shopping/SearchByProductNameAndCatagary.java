/*
 * Carries a shopping search response, its status fields plus the Data array read as RecentlyAdded
 * items, and lets Android pass it between components as a Parcelable. Gson fills the fields from
 * JSON, while writeToParcel and the Parcel constructor copy the same five fields in one fixed
 * order, so the two must change together.
 */
package com.velbefen.pojo.dashboard_shopping;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchByProductNameAndCatagary implements Parcelable {

    /**
     * Declared because adding the Parcel constructor removes the implicit no-argument one, which
     * plain new calls use and which Gson calls when it is present.
     */
    public SearchByProductNameAndCatagary() {
    }

    @SerializedName("ResponseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("ErrorCode")
    @Expose
    private String errorCode;
    /**
     * The JSON key Data fills this list; it stays null when the key is absent.
     */
    @SerializedName("Data")
    @Expose
    private List<RecentlyAdded> recentlyAddedList;


    public Integer getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(Integer responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public List<RecentlyAdded> getRecentlyAddedList() {
        return recentlyAddedList;
    }

    public void setRecentlyAddedList(List<RecentlyAdded> recentlyAddedList) {
        this.recentlyAddedList = recentlyAddedList;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null responseStatus survives the round
        // trip; a plain writeInt would fail on null.
        dest.writeValue(this.responseStatus);
        dest.writeString(this.status);
        dest.writeString(this.remarks);
        dest.writeString(this.errorCode);
        // RecentlyAdded must be Parcelable; a null list is written as a marker and read back as
        // null.
        dest.writeTypedList(this.recentlyAddedList);
    }

    protected SearchByProductNameAndCatagary(Parcel in) {
        // Reads in exactly the write order; reordering either side misaligns every field that
        // follows.
        this.responseStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = in.readString();
        this.remarks = in.readString();
        this.errorCode = in.readString();
        this.recentlyAddedList = in.createTypedArrayList(RecentlyAdded.CREATOR);
    }

    public static final Parcelable.Creator<SearchByProductNameAndCatagary> CREATOR = new Parcelable.Creator<SearchByProductNameAndCatagary>() {
        @Override
        public SearchByProductNameAndCatagary createFromParcel(Parcel source) {
            return new SearchByProductNameAndCatagary(source);
        }

        @Override
        public SearchByProductNameAndCatagary[] newArray(int size) {
            return new SearchByProductNameAndCatagary[size];
        }
    };
}
