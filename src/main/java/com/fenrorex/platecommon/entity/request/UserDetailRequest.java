package com.fenrorex.platecommon.entity.request;

/**
 * Asks cloudworkuserinfo for the user bound to a device; sent as {"body":{"deviceid":...}}.
 */
public class UserDetailRequest {

    private UserDetailParams body;

    public UserDetailRequest(UserDetailParams body) {
        this.body = body;
    }

    public UserDetailParams getBody() {
        return body;
    }

    public static class UserDetailParams {

        private String deviceid;

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }
    }
}
