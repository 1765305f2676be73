/*
 * Describes one video of a list and can be handed between Android components either as a
 * Parcelable or as a Serializable. The Parcel constructor and writeToParcel must move the same
 * fields in the same order. There is no public constructor, so instances are created from a
 * Parcel, by Java deserialization, or by a reflective parser. Only the three progress fields and
 * select have setters, so the video's id, name, code, permission and text stay as received.
 */
package com.elranix.nursingstaffs.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One video of a course list. videoPlayPermission 1 = playable for this user, 0 = locked.
 * percent (0-100), progress and totalProgress (seconds) are the user's watch progress.
 */
public class FreeVideoBean implements Serializable, Parcelable {
    private int id;
    private String videoName;
    private String videoCode;
    private int videoPlayPermission;
    private String knowledgeText;
    private int percent;
    private int progress;
    private int totalProgress;
    private boolean select;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one method and
     * not to the other, or at a different position, makes every later field read the wrong bytes.
     */
    protected FreeVideoBean(Parcel in) {
        id = in.readInt();
        videoName = in.readString();
        videoCode = in.readString();
        videoPlayPermission = in.readInt();
        knowledgeText = in.readString();
        percent = in.readInt();
        progress = in.readInt();
        totalProgress = in.readInt();
        // The boolean travels as one byte: writeToParcel writes 1 or 0, and any non-zero byte
        // reads back as true.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(videoName);
        dest.writeString(videoCode);
        dest.writeInt(videoPlayPermission);
        dest.writeString(knowledgeText);
        dest.writeInt(percent);
        dest.writeInt(progress);
        dest.writeInt(totalProgress);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * The Android runtime looks up this static CREATOR field by name to rebuild the object.
     * newArray only allocates the array and leaves every slot null.
     */
    public static final Creator<FreeVideoBean> CREATOR = new Creator<FreeVideoBean>() {
        @Override
        public FreeVideoBean createFromParcel(Parcel in) { return new FreeVideoBean(in); }

        @Override
        public FreeVideoBean[] newArray(int size) { return new FreeVideoBean[size]; }
    };

    public int getId() { return id; }

    public String getVideoName() { return videoName; }

    public String getVideoCode() { return videoCode; }

    public int getVideoPlayPermission() { return videoPlayPermission; }

    public String getKnowledgeText() { return knowledgeText; }

    public int getPercent() { return percent; }

    public void setPercent(int percent) { this.percent = percent; }

    public int getProgress() { return progress; }

    public void setProgress(int progress) { this.progress = progress; }

    public int getTotalProgress() { return totalProgress; }

    public void setTotalProgress(int totalProgress) { this.totalProgress = totalProgress; }

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }
}
