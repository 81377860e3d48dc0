/*
 * Single-field request holding the device number whose meetings are listed; nothing here validates
 * it.
 */
package com.fenrorex.platecommon.entity.request;

/**
 * 获取 deviceno 参与的会议列表
 */
public class GetMeetListRequest {

    private String deviceno;

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }
}
