/*
 * Holds one member's language choice for a meeting, keyed by gid and deviceno;
 * CommandLanguageListResponse reuses this class as the item type of its languageList.
 */
package com.fenrorex.platecommon.entity.request;

/**
 * 设置会议成员语言
 */
public class SetMemberLanguage {

    private String gid;
    private String deviceno;
    private String language;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
