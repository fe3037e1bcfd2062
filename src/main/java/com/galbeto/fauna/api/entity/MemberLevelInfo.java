/*
 * Holds a member's level display data and carries it between Android components as a Parcelable,
 * or through Java serialization. writeToParcel and the Parcel constructor must handle the same
 * four fields in the same order, and CREATOR is what the platform calls to rebuild instances and
 * arrays.
 */
package com.galbeto.fauna.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MemberLevelInfo implements Parcelable, Serializable {

    public Integer memberLevel; //会员等级，1代表老杯客，2代表金牌卡司
    public String bgType; //背景图，0代表左边深色背景, 1代表右边深色背景
    public String color; //会员等级字色
    public String image; //会员标识

    public MemberLevelInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed Integer so that a null level survives the round trip;
        // the order of these writes must match the reads in the constructor below.
        dest.writeValue(this.memberLevel);
        dest.writeString(this.bgType);
        dest.writeString(this.color);
        dest.writeString(this.image);
    }

    protected MemberLevelInfo(Parcel in) {
        this.memberLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bgType = in.readString();
        this.color = in.readString();
        this.image = in.readString();
    }

    public static final Parcelable.Creator<MemberLevelInfo> CREATOR = new Parcelable.Creator<MemberLevelInfo>() {
        @Override
        public MemberLevelInfo createFromParcel(Parcel source) {
            return new MemberLevelInfo(source);
        }

        @Override
        public MemberLevelInfo[] newArray(int size) {
            return new MemberLevelInfo[size];
        }
    };
}
