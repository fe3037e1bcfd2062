/*
 * Holds the bottom navigation icon values as ten strings: five plain entries and five C-suffixed
 * counterparts. It moves between Android components as a Parcelable: writeToParcel writes the ten
 * fields in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR
 * is the static hook Android uses to rebuild single instances and arrays.
 */
package com.galbeto.fauna.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MainPageBottomIconInfo implements Parcelable, Serializable {

    /**
     * Leaves every field null for callers that fill them afterwards.
     */
    public MainPageBottomIconInfo() {
    }

    public String main;
    public String find;
    public String cart;
    public String center;
    public String store;
    public String mainC;
    public String findC;
    public String cartC;
    public String centerC;
    public String storeC;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor; a new field must
        // go in at the same position in both methods, or every later field is read into the wrong
        // place.
        dest.writeString(this.main);
        dest.writeString(this.find);
        dest.writeString(this.cart);
        dest.writeString(this.center);
        dest.writeString(this.store);
        dest.writeString(this.mainC);
        dest.writeString(this.findC);
        dest.writeString(this.cartC);
        dest.writeString(this.centerC);
        dest.writeString(this.storeC);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; writeString and readString carry null
     * strings through as null.
     */
    protected MainPageBottomIconInfo(Parcel in) {
        this.main = in.readString();
        this.find = in.readString();
        this.cart = in.readString();
        this.center = in.readString();
        this.store = in.readString();
        this.mainC = in.readString();
        this.findC = in.readString();
        this.cartC = in.readString();
        this.centerC = in.readString();
        this.storeC = in.readString();
    }

    public static final Parcelable.Creator<MainPageBottomIconInfo> CREATOR = new Parcelable.Creator<MainPageBottomIconInfo>() {
        @Override
        public MainPageBottomIconInfo createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, so the field order lives in one
            // place.
            return new MainPageBottomIconInfo(source);
        }

        @Override
        public MainPageBottomIconInfo[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as the Parcelable.Creator
            // contract expects.
            return new MainPageBottomIconInfo[size];
        }
    };
}
