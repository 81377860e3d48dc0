/*
 * Holds a user id and a device id string for a request, filled either by the constructors or by
 * the setters.
 */
package com.fenrorex.platecommon.http.entity.request;

import com.fenrorex.platecommon.util.CommonUtil;

public class BalanceRequest {

    /**
     * userid : user1
     * deviceIdStr : 1231231asdada
     */

    private String userid;
    private String deviceIdStr;

    public BalanceRequest() {
    }


    public BalanceRequest(String userid) {
        this.userid = userid;
        // The device id is read once here from CommonUtil; the no-argument constructor leaves it
        // null until setDeviceIdStr runs.
        this.deviceIdStr = CommonUtil.INSTANCE.getDeviceId();
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDeviceIdStr() {
        return deviceIdStr;
    }

    public void setDeviceIdStr(String deviceIdStr) {
        this.deviceIdStr = deviceIdStr;
    }
}
