/*
 * Paged query for a group's message history: device and group identify the conversation, language
 * is passed along as given, and curPage with pageSize choose which slice comes back.
 */
package com.fenrorex.platecommon.entity.request;

//传入：{"gid": "群组号", "deviceno": "设备号" }         对应 HistoryMsgResponse  返回体
//群记录内容查询
public class HistoryContentRequest {

    private String deviceno; //设备号
    private String gid;  //群组号
    private String language;
    /**
     * Both paging ints default to 0 when never set, unlike the String fields, which default to
     * null.
     */
    private int curPage; //当前页
    private int pageSize;//条数

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
