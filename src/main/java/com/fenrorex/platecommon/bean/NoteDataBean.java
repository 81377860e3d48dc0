/*
 * Holds one note as plain mutable state, with a getter and setter for each field and no other
 * logic. It implements Serializable so a whole instance can be written out and read back with Java
 * serialization. No setter checks or converts its argument, so a caller gets back exactly what it
 * stored, nulls included. Compared with NoteDataBeanOld it adds saveTime, recodeUrl, isShare and
 * handPathList.
 */
package com.fenrorex.platecommon.bean;

import java.io.Serializable;
import java.util.List;

public class NoteDataBean implements Serializable {

    /**
     * Fixed at 0L. Java serialization refuses a stream whose stored value differs from this one,
     * so changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Primitive, so an instance whose setSaveTime was never called reports 0 rather than null.
     */
    private long saveTime;
    /**
     * id
     */
    private Long id;
    /**
     * title
     */
    private String title;
    /**
     * 录音语种
     */
    private int recordLanguage;

    /**
     * 录音时间
     */
    private String recordTime;

    /**
     * 录音文件路径
     */
    private String recodePath;
    /**
     * 录音文件地址
     */
    private String recodeUrl;

    /**
     * 录音转文字
     */
    private String recodeText;

    /**
     * 同声传译
     */
    private String syncData;

    /**
     * 画图数据
     */
    private String paintData;
    /**
     * 画图图片储存地址
     */
    private String imageUrl;

    /**
     * 子属性id**/
    private String noteProperties;

    /**
     * 笔记类型
     */
    private int noteType;
    /**
     * 全文翻译的数据
     *
     * **/
    private String handToTextNoteData;
    /**
     * 写一写的数据
     *
     * **/
    private String handWritingNoteData;

    /**
     * Primitive flag, so it starts as false and can never be null.
     */
    private boolean collected;

    /**
     * The field keeps the is prefix while its accessors are isShare() and setShare(boolean). A
     * serializer that reads fields and one that reads accessors will therefore use different names
     * for it.
     */
    private boolean isShare;

    /**
     * Null until set. setHandPathList stores the caller's list itself, so later changes to that
     * list show through getHandPathList. Serializing the bean throws NotSerializableException if
     * the list's runtime class is not serializable.
     */
    private List<String> handPathList;


    public String getRecodeUrl() {
        return recodeUrl;
    }

    public void setRecodeUrl(String recodeUrl) {
        this.recodeUrl = recodeUrl;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public List<String> getHandPathList() {
        return handPathList;
    }

    public void setHandPathList(List<String> handPathList) {
        this.handPathList = handPathList;
    }

    /**
     * Boxed Long, so it returns null for a note whose id was never assigned, unlike the int and
     * long fields, which start at 0.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRecordLanguage() {
        return this.recordLanguage;
    }

    public void setRecordLanguage(int recordLanguage) {
        this.recordLanguage = recordLanguage;
    }

    public String getRecordTime() {
        return this.recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getRecodePath() {
        return this.recodePath;
    }

    public void setRecodePath(String recodePath) {
        this.recodePath = recodePath;
    }

    public String getRecodeText() {
        return this.recodeText;
    }

    public void setRecodeText(String recodeText) {
        this.recodeText = recodeText;
    }

    public String getSyncData() {
        return this.syncData;
    }

    public void setSyncData(String syncData) {
        this.syncData = syncData;
    }

    public String getPaintData() {
        return this.paintData;
    }

    public void setPaintData(String paintData) {
        this.paintData = paintData;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNoteProperties() {
        return this.noteProperties;
    }

    public void setNoteProperties(String noteProperties) {
        this.noteProperties = noteProperties;
    }

    public int getNoteType() {
        return noteType;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    public String getHandToTextNoteData() {
        return handToTextNoteData;
    }

    public void setHandToTextNoteData(String handToTextNoteData) {
        this.handToTextNoteData = handToTextNoteData;
    }

    public String getHandWritingNoteData() {
        return handWritingNoteData;
    }

    public void setHandWritingNoteData(String handWritingNoteData) {
        this.handWritingNoteData = handWritingNoteData;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
