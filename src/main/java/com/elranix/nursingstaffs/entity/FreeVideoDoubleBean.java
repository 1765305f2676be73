/*
 * Carries one chapter of a two-level video list, with its own video fields and its child videos.
 * It is Parcelable only, and it nests its FreeVideoBean children by writing them as a typed list.
 * Reading and writing must match field for field.
 */
package com.elranix.nursingstaffs.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A catalogue entry of a two-level video list: chapterMenu names the chapter, videoResult holds
 * its videos.
 */
public class FreeVideoDoubleBean implements Parcelable {
    private int id;
    private String videoName;
    private String videoCode;
    private int videoPlayPermission;
    private String chapterMenu;
    private ArrayList<FreeVideoBean> videoResult;

    protected FreeVideoDoubleBean(Parcel in) {
        id = in.readInt();
        videoName = in.readString();
        videoCode = in.readString();
        videoPlayPermission = in.readInt();
        chapterMenu = in.readString();
        // createTypedArrayList rebuilds each child through FreeVideoBean.CREATOR. It pairs with
        // writeTypedList below, which also records a null list, so a null list reads back as null.
        videoResult = in.createTypedArrayList(FreeVideoBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(videoName);
        dest.writeString(videoCode);
        dest.writeInt(videoPlayPermission);
        dest.writeString(chapterMenu);
        dest.writeTypedList(videoResult);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<FreeVideoDoubleBean> CREATOR = new Creator<FreeVideoDoubleBean>() {
        @Override
        public FreeVideoDoubleBean createFromParcel(Parcel in) { return new FreeVideoDoubleBean(in); }

        @Override
        public FreeVideoDoubleBean[] newArray(int size) { return new FreeVideoDoubleBean[size]; }
    };

    public int getId() { return id; }

    public String getVideoName() { return videoName; }

    public String getVideoCode() { return videoCode; }

    public int getVideoPlayPermission() { return videoPlayPermission; }

    public String getChapterMenu() { return chapterMenu; }

    /**
     * Returns the field itself, not a copy. Changes made through it, such as setSelect on a child,
     * show in this object.
     */
    public ArrayList<FreeVideoBean> getVideoResult() { return videoResult; }
}
