/*
 * Paging and filter parameters for a coupon query, made Parcelable so they can travel in Android
 * Intents and Bundles. writeToParcel and the Parcel constructor must handle the four fields in the
 * same order.
 */
package com.galbeto.fauna.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponParam implements Parcelable {
    public Integer start;
    public Integer pageSize;
    public String valid;
    public String validStatus;

    /**
     * Leaves all four fields null.
     */
    public CouponParam() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the Integers so that null survives the round trip; writeInt would
        // throw on unboxing a null.
        dest.writeValue(this.start);
        dest.writeValue(this.pageSize);
        dest.writeString(this.valid);
        dest.writeString(this.validStatus);
    }

    public CouponParam(Parcel in) {
        // Reads start, pageSize, valid, validStatus in exactly the order writeToParcel wrote them;
        // changing one side alone shifts every later field.
        this.start = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pageSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.valid = in.readString();
        this.validStatus = in.readString();
    }

    /**
     * The Parcelable contract requires this static CREATOR; Android finds it by name to rebuild
     * instances and arrays.
     */
    public static final Creator<CouponParam> CREATOR = new Creator<CouponParam>() {
        @Override
        public CouponParam createFromParcel(Parcel source) {
            return new CouponParam(source);
        }

        @Override
        public CouponParam[] newArray(int size) {
            return new CouponParam[size];
        }
    };
}
