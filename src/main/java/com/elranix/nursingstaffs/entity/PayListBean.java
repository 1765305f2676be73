/*
 * Describes one purchasable plan, which can be passed between Android screens as a Parcelable or
 * as a Serializable. Most fields are read-only server values. labelList and showST are filled
 * afterwards through setters, and both travel in the parcel, so they survive a hand-off. The
 * nested Buydetailed is parcelled as its own Parcelable, so a plan and its purchase type move
 * together. Prices and dates are strings, and flags such as isVip and enable are ints.
 */
package com.elranix.nursingstaffs.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 一个可购买的班次。isVip 1 已开通；buyListHide 0 且 enable 1 才在价格表显示；endTime 形如
 * "2021-05-01T00:00:00"；verJson {"vnLabel":[...]}，extJson {"imgurl":...}。
 * labelList、showST（含"试听"标签）由客户端从 verJson 填写。
 */
public class PayListBean implements Parcelable, Serializable {
    private int ID;
    private String verName;
    private String price;
    private String fullPrice;
    private int yearLong;
    private int isVip;
    private int vnOrder;
    private int buyListHide;
    private int enable;
    private String endTime;
    private String verJson;
    private String extJson;
    private Buydetailed buydetailed;
    private List<String> labelList;
    private boolean showST;

    /**
     * Leaves every field at its default: 0, null, false, and a null Buydetailed.
     */
    public PayListBean() {
    }

    /**
     * Field order must match writeToParcel exactly: the twelve ints and strings first, then
     * buydetailed, labelList and showST.
     */
    protected PayListBean(Parcel in) {
        ID = in.readInt();
        verName = in.readString();
        price = in.readString();
        fullPrice = in.readString();
        yearLong = in.readInt();
        isVip = in.readInt();
        vnOrder = in.readInt();
        buyListHide = in.readInt();
        enable = in.readInt();
        endTime = in.readString();
        verJson = in.readString();
        extJson = in.readString();
        // readParcelable uses Buydetailed's class loader to find its CREATOR. A null written by
        // writeParcelable reads back as null.
        buydetailed = in.readParcelable(Buydetailed.class.getClassLoader());
        // createStringArrayList pairs with writeStringList, so a null labelList stays null after a
        // round trip.
        labelList = in.createStringArrayList();
        // showST travels as one byte, 1 or 0, and any non-zero byte reads back as true.
        showST = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ID);
        dest.writeString(verName);
        dest.writeString(price);
        dest.writeString(fullPrice);
        dest.writeInt(yearLong);
        dest.writeInt(isVip);
        dest.writeInt(vnOrder);
        dest.writeInt(buyListHide);
        dest.writeInt(enable);
        dest.writeString(endTime);
        dest.writeString(verJson);
        dest.writeString(extJson);
        dest.writeParcelable(buydetailed, flags);
        dest.writeStringList(labelList);
        dest.writeByte((byte) (showST ? 1 : 0));
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<PayListBean> CREATOR = new Creator<PayListBean>() {
        @Override
        public PayListBean createFromParcel(Parcel in) { return new PayListBean(in); }

        @Override
        public PayListBean[] newArray(int size) { return new PayListBean[size]; }
    };

    public int getID() { return ID; }

    public String getVerName() { return verName; }

    public String getPrice() { return price; }

    /** 原价；price 为现价 */
    public String getFullPrice() { return fullPrice; }

    /** 有效年限 */
    public int getYearLong() { return yearLong; }

    public int getIsVip() { return isVip; }

    public int getVnOrder() { return vnOrder; }

    public int getBuyListHide() { return buyListHide; }

    public int getEnable() { return enable; }

    public String getEndTime() { return endTime; }

    /**
     * verJson is raw JSON text. Nothing here recomputes labelList or showST from it, so keep the
     * three in step when changing any of them.
     */
    public String getVerJson() { return verJson; }

    public String getExtJson() { return extJson; }

    public Buydetailed getBuydetailed() { return buydetailed; }

    public List<String> getLabelList() { return labelList; }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show here.
     */
    public void setLabelList(List<String> labelList) { this.labelList = labelList; }

    public boolean isShowST() { return showST; }

    public void setShowST(boolean showST) { this.showST = showST; }

    /**
     * 购买方式；type 3、5 为升级购买（先弹升级提示）。
     */
    public static class Buydetailed implements Parcelable, Serializable {
        /**
         * type is the only field. It round-trips through the parcel as a single int, and the
         * no-arg constructor leaves it 0.
         */
        private int type;

        public Buydetailed() {
        }

        /**
         * Must read exactly the one int that writeToParcel writes.
         */
        protected Buydetailed(Parcel in) {
            type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) { dest.writeInt(type); }

        @Override
        public int describeContents() { return 0; }

        /**
         * This CREATOR is the one the outer class's readParcelable finds through the class loader.
         */
        public static final Creator<Buydetailed> CREATOR = new Creator<Buydetailed>() {
            @Override
            public Buydetailed createFromParcel(Parcel in) { return new Buydetailed(in); }

            @Override
            public Buydetailed[] newArray(int size) { return new Buydetailed[size]; }
        };

        public int getType() { return type; }
    }
}
