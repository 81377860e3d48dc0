/*
 * Holds one count result for a device number and a state string, with no check on either.
 */
package com.fenrorex.platecommon.entity.response;

/**
 * deviceno 的会议消息中状态为 state 的条数
 */
public class CommandHistoryStateCountResponse {

    private String deviceno;
    private String state;
    /**
     * Primitive int, so a reply without a count reads as 0, which cannot be told apart from a real
     * zero.
     */
    private int count;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
