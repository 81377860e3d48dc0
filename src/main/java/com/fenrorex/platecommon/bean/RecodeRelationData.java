/*
 * Bundles an id, a set of string paths, texts and language values, a save time and two flags. It
 * implements Parcelable so instances can be passed through Android Parcels. writeToParcel flattens
 * the fields, the protected Parcel constructor reads them back, and CREATOR is what Android calls
 * to run that constructor. The write and read sides share no schema, so they stay compatible only
 * while both list the fields in the same order with matching types.
 */
package com.fenrorex.platecommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecodeRelationData  implements Parcelable {

    /**
     * Boxed so an unsaved record can hold null. writeToParcel uses writeValue, which tags the type
     * and carries null through, instead of writeLong.
     */
    private Long id;
    /**
     * 原文录音名称
     **/
    private String recodeName;

    /**
     * 原文录音地址
     **/

    private String recodePath;

    /***
     * 原文地址
     */
    private String strPath;

    /***
     * 目标语言地址
     */
    private String dstPath;

    /***
     原文文本
     */
    private String strText;

    /***
     * 目标语言文本
     */
    private String dstText;

    /***
     * 保存时间
     **/
    private long saveTime;

    /***
     * 原文语言
     */
    private String strLanguage;
    /***
     * 目标语言
     */
    private String dstLanguage;

    /***
     * 是否选中
     */
    private boolean isSelected;

    /***
     * 是否可分享
     */
    private boolean share;

    /***
     * 原文和目标语言txt文件路径
     */
    private String strAndDstTxtPath;


    public String getStrAndDstTxtPath() {
        return strAndDstTxtPath;
    }

    public void setStrAndDstTxtPath(String strAndDstTxtPath) {
        this.strAndDstTxtPath = strAndDstTxtPath;
    }

    /**
     * Leaves every field at its default: id and all strings null, saveTime 0, both flags false.
     */
    public RecodeRelationData() {
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRecodeName() {
        return this.recodeName;
    }

    public void setRecodeName(String recodeName) {
        this.recodeName = recodeName;
    }

    public String getRecodePath() {
        return this.recodePath;
    }

    public void setRecodePath(String recodePath) {
        this.recodePath = recodePath;
    }

    public String getStrPath() {
        return this.strPath;
    }

    public void setStrPath(String strPath) {
        this.strPath = strPath;
    }

    public String getDstPath() {
        return this.dstPath;
    }

    public void setDstPath(String dstPath) {
        this.dstPath = dstPath;
    }

    public String getStrText() {
        return this.strText;
    }

    public void setStrText(String strText) {
        this.strText = strText;
    }

    public String getDstText() {
        return this.dstText;
    }

    public void setDstText(String dstText) {
        this.dstText = dstText;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getStrLanguage() {
        return this.strLanguage;
    }

    public void setStrLanguage(String strLanguage) {
        this.strLanguage = strLanguage;
    }

    public String getDstLanguage() {
        return this.dstLanguage;
    }

    public void setDstLanguage(String dstLanguage) {
        this.dstLanguage = dstLanguage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.recodeName);
        dest.writeString(this.recodePath);
        dest.writeString(this.strPath);
        dest.writeString(this.dstPath);
        dest.writeString(this.strText);
        dest.writeString(this.dstText);
        dest.writeLong(this.saveTime);
        dest.writeString(this.strLanguage);
        dest.writeString(this.dstLanguage);
        // Each boolean is written as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.share ? (byte) 1 : (byte) 0);
        // Last value written. A new field must be appended here and read at the same point in the
        // Parcel constructor, or every later read picks up the wrong value.
        dest.writeString(this.strAndDstTxtPath);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: the value-tagged id, six strings, the long,
     * two strings, two bytes, then one string. Any reordering shifts every following field.
     */
    protected RecodeRelationData(Parcel in) {
        // readValue returns Object, so the cast restores a Long, and a null written by writeValue
        // comes back as null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.recodeName = in.readString();
        this.recodePath = in.readString();
        this.strPath = in.readString();
        this.dstPath = in.readString();
        this.strText = in.readString();
        this.dstText = in.readString();
        this.saveTime = in.readLong();
        this.strLanguage = in.readString();
        this.dstLanguage = in.readString();
        this.isSelected = in.readByte() != 0;
        this.share = in.readByte() != 0;
        this.strAndDstTxtPath = in.readString();
    }

    /**
     * Android requires a public static CREATOR on every Parcelable. It rebuilds instances through
     * the Parcel constructor and allocates arrays for typed array reads.
     */
    public static final Creator<RecodeRelationData> CREATOR = new Creator<RecodeRelationData>() {
        @Override
        public RecodeRelationData createFromParcel(Parcel source) {
            return new RecodeRelationData(source);
        }

        @Override
        public RecodeRelationData[] newArray(int size) {
            return new RecodeRelationData[size];
        }
    };
}
