/*
 * Writes nothing to the parcel and reads nothing back, so a round trip always gives an empty
 * object; if fields are added, the write and read sides must change together and in the same
 * order.
 */
package com.velbefen.pojo.dashboard_shopping;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Product entry of SearchByProductNameAndCatagary; nothing reads its content, it only has to
 * be Parcelable.
 */
public class RecentlyAdded implements Parcelable {

    public RecentlyAdded() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected RecentlyAdded(Parcel in) {
    }

    /**
     * Parcelable needs a public static field named CREATOR; newArray returns an array filled with
     * nulls.
     */
    public static final Parcelable.Creator<RecentlyAdded> CREATOR = new Parcelable.Creator<RecentlyAdded>() {
        @Override
        public RecentlyAdded createFromParcel(Parcel source) {
            return new RecentlyAdded(source);
        }

        @Override
        public RecentlyAdded[] newArray(int size) {
            return new RecentlyAdded[size];
        }
    };
}
