/*
 * Holds one user's profile: company id and name, bound device id, avatar URL, nickname, title,
 * names, user id and a numeric tid. It is the item type of ContactListResponse.users and the base
 * class of DeviceDetailResponse, so lookups by device and by user id share one shape.
 */
package com.fenrorex.platecommon.entity.response;

/**
 * The CloudWork user bound to a device (cloudworkuserinfo), also an item of the contact list.
 */
public class UserDetailResponse {

    private String company;
    private String companyname;
    private String deviceid;
    /**
     * Stored as received; nothing checks that it is a valid URL or non-empty.
     */
    private String headUrl;
    private String nickname;
    private String title;
    private String names;
    private String userid;
    /**
     * Primitive long, so a reply without tid leaves 0 rather than null.
     */
    private long tid;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }
}
