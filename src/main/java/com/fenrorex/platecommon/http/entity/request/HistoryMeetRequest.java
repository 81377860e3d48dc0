/*
 * Holds a device id and the paging values for listing its meetings.
 */
package com.fenrorex.platecommon.http.entity.request;

/**
 * One page of this device's meetings; the fields of network HistoryMeetListReq.
 */
public class HistoryMeetRequest {

    private String deviceIdStr;
    /**
     * Unlike the string paging fields of DeviceListRequest, curPage and pageSize are ints, written
     * as numbers; unset they are 0.
     */
    private int curPage;
    private int pageSize;

    public String getDeviceIdStr() {
        return deviceIdStr;
    }

    public void setDeviceIdStr(String deviceIdStr) {
        this.deviceIdStr = deviceIdStr;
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
