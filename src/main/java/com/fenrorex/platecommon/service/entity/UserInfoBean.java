/*
 * A mutable bean of six strings for one user in a company notice: user and device ids, company,
 * names, title and a head image URL. Each accessor only stores or returns its field, and nothing
 * is checked.
 */
package com.fenrorex.platecommon.service.entity;

/**
 * A user carried in a company notice (msgType 10 left, 11 joined).
 */
public class UserInfoBean {

    private String userid;
    private String deviceid;
    private String company;
    private String names;
    private String title;
    /**
     * Kept as a plain String; it is neither parsed nor checked as a URL here.
     */
    private String headUrl;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
