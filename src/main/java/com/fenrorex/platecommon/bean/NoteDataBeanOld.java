/*
 * Serializable holder for the same note fields as NoteDataBean, less saveTime, recodeUrl, isShare
 * and handPathList, with a plain getter and setter for each and no logic. It is a separate class,
 * neither parent nor child of NoteDataBean, so nothing here converts between the two and any
 * copying goes field by field.
 */
package com.fenrorex.platecommon.bean;

import java.io.Serializable;

public class NoteDataBeanOld implements Serializable {

    /**
     * Same fixed 0L as NoteDataBean. Java serialization rejects a stream whose stored value for
     * this class differs, so it has to stay as it is for data serialized earlier to load.
     */
    private static final long serialVersionUID = 0L;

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
     * Primitive flag that stays false until setCollected(true) is called.
     */
    private boolean collected;

    /**
     * Boxed Long, so null means no id has been set, while the primitive recordLanguage and
     * noteType start at 0 instead.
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

    /**
     * Plain int with no range check, so whatever value was last set is returned unchanged.
     */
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

    /**
     * Static accessor that returns the literal 0L rather than reading the serialVersionUID field,
     * so the two agree only as long as both are written as 0L.
     */
    public static long getSerialVersionUID() {
        return 0L;
    }
}
