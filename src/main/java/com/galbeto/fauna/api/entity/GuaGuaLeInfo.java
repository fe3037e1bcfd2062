/*
 * Prize record that can travel both by Java serialization and as an Android Parcel. The parcel
 * constructor reads fields in exactly the order that writeToParcel writes them.
 */
package com.galbeto.fauna.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GuaGuaLeInfo implements Serializable, Parcelable {
    public Long id;
    public String prizeValue;
    public String prizeOrigin;
    public String prizeStatus;
    public Long userId;
    public Long orderId;

    public GuaGuaLeInfo() {
    }

    /**
     * Long fields go through readValue, which keeps null intact, unlike readLong. Changing the
     * order here without changing writeToParcel misreads every later field.
     */
    protected GuaGuaLeInfo(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        prizeValue = in.readString();
        prizeOrigin = in.readString();
        prizeStatus = in.readString();
        userId = (Long) in.readValue(Long.class.getClassLoader());
        orderId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type marker with each Long, so null survives the round trip.
        dest.writeValue(id);
        dest.writeString(prizeValue);
        dest.writeString(prizeOrigin);
        dest.writeString(prizeStatus);
        dest.writeValue(userId);
        dest.writeValue(orderId);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by its name CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<GuaGuaLeInfo> CREATOR = new Creator<GuaGuaLeInfo>() {
        @Override
        public GuaGuaLeInfo createFromParcel(Parcel in) {
            return new GuaGuaLeInfo(in);
        }

        @Override
        public GuaGuaLeInfo[] newArray(int size) {
            return new GuaGuaLeInfo[size];
        }
    };
}
