/*
 * Request bean asking for a count of one device's messages in a given read state; the state is
 * kept as a string, not a number.
 */
package com.fenrorex.platecommon.entity.request;

public class CommandHistoryStateCount {

    private String deviceno; //设备号
    private String state;  //信息状态 0未读，1已读


    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }


}
