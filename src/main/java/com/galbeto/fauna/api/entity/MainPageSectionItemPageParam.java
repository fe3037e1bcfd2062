/*
 * Carries the page parameters of one main page section item, such as ids, activity keys, colours,
 * navigation and search settings and id lists, so that Android components can pass it as a
 * Parcelable or Serializable. writeToParcel writes fields to the parcel in a fixed order that
 * differs from the declaration order, and the Parcel constructor reads them back in exactly that
 * order, so the two methods must always change together. Boxed numbers go through writeValue and
 * readValue so that null survives, and lists go through writeList and readList into freshly
 * created ArrayLists.
 */
package com.galbeto.fauna.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专门为 id,activityKey,version,appName等等挑出来的参数类
 *
 */
public class MainPageSectionItemPageParam implements Parcelable, Serializable {

    /*主要是用于承载分组动态模板的标识*/
    public String initializedGroupKey;//初始化切换标识
    public Long id;
    public String url;
    public String version;
    public String activityKey;
    public String activityKind;
    public String titleBgColor;
    public String showSuspend;
    public Long goodsId;
    public Long topicId;
    public String nativeKey;
    public String navKey;
    public Long spuId;
    public String descColor;
    public String jsonParam;
    public String appName;
    public String needLogin;
    public String titleColor;
    public String navName;
    /**
     * mainPagePos is a boxed Integer, parcelled with writeValue so that a missing position stays
     * null.
     */
    public Integer mainPagePos;
    public List<Long> spuIdList;
    public String searchKey;
    public String name;
    public String showPosition;
    public List<Long> brandIdList;
    public List<Long> goodsIdList;
    public Long storeId;
    public String searchFilter;
    /**
     * Unlike the other id lists, this one is declared as ArrayList, and the Parcel constructor
     * refills it as a new ArrayList of Integer.
     */
    public ArrayList<Integer> catIdList;
    public String searchArea;

    /**
     * Leaves every field null; needed alongside the Parcel constructor for code that builds an
     * instance and fills the fields afterwards.
     */
    public MainPageSectionItemPageParam() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the boxed Long with its type, so a null id goes out as null and
        // readValue returns null for it.
        dest.writeValue(this.id);
        dest.writeString(this.activityKey);
        dest.writeString(this.activityKind);
        dest.writeString(this.initializedGroupKey);
        dest.writeString(this.titleColor);
        dest.writeString(this.titleBgColor);
        dest.writeString(this.descColor);
        dest.writeString(this.url);
        dest.writeValue(this.goodsId);
        // writeList writes a length and then each element; a null list is written with length -1.
        dest.writeList(this.catIdList);
        dest.writeValue(this.storeId);
        dest.writeString(this.nativeKey);
        dest.writeString(this.appName);
        dest.writeList(this.goodsIdList);
        dest.writeList(this.brandIdList);
        dest.writeString(this.searchArea);
        dest.writeValue(this.spuId);
        dest.writeList(this.spuIdList);
        dest.writeValue(this.topicId);
        dest.writeString(this.navKey);
        dest.writeString(this.navName);
        dest.writeString(this.searchFilter);
        dest.writeString(this.searchKey);
        dest.writeString(this.showPosition);
        dest.writeValue(this.mainPagePos);
        dest.writeString(this.name);
        dest.writeString(this.jsonParam);
        dest.writeString(this.showSuspend);
        // needLogin is written last; any new field appended here must also be read last in the
        // Parcel constructor.
        dest.writeString(this.needLogin);
    }

    protected MainPageSectionItemPageParam(Parcel in) {
        // Each cast must match the type written at the same position; reading out of order either
        // puts values in the wrong fields or fails on the cast.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.activityKey = in.readString();
        this.activityKind = in.readString();
        this.initializedGroupKey = in.readString();
        this.titleColor = in.readString();
        this.titleBgColor = in.readString();
        this.descColor = in.readString();
        this.url = in.readString();
        this.goodsId = (Long) in.readValue(Long.class.getClassLoader());
        // A new list is created before readList because readList adds into the list it is given; a
        // list that was written as null therefore comes back as an empty ArrayList, not null.
        this.catIdList = new ArrayList<Integer>();
        in.readList(this.catIdList, Integer.class.getClassLoader());
        this.storeId = (Long) in.readValue(Long.class.getClassLoader());
        this.nativeKey = in.readString();
        this.appName = in.readString();
        this.goodsIdList = new ArrayList<Long>();
        in.readList(this.goodsIdList, Long.class.getClassLoader());
        this.brandIdList = new ArrayList<Long>();
        in.readList(this.brandIdList, Long.class.getClassLoader());
        this.searchArea = in.readString();
        this.spuId = (Long) in.readValue(Long.class.getClassLoader());
        this.spuIdList = new ArrayList<Long>();
        in.readList(this.spuIdList, Long.class.getClassLoader());
        this.topicId = (Long) in.readValue(Long.class.getClassLoader());
        this.navKey = in.readString();
        this.navName = in.readString();
        this.searchFilter = in.readString();
        this.searchKey = in.readString();
        this.showPosition = in.readString();
        // The Integer cast pairs with writeValue(mainPagePos) at the same position in
        // writeToParcel.
        this.mainPagePos = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.jsonParam = in.readString();
        this.showSuspend = in.readString();
        this.needLogin = in.readString();
    }

    public static final Parcelable.Creator<MainPageSectionItemPageParam> CREATOR = new Parcelable.Creator<MainPageSectionItemPageParam>() {
        @Override
        public MainPageSectionItemPageParam createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which holds the read order.
            return new MainPageSectionItemPageParam(source);
        }

        @Override
        public MainPageSectionItemPageParam[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as the Parcelable.Creator
            // contract expects.
            return new MainPageSectionItemPageParam[size];
        }
    };
}
