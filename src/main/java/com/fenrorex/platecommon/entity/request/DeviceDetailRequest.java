package com.fenrorex.platecommon.entity.request;

/**
 * Asks cloudworkuserinfo for one user by user id; sent as {"body":{"userid":...}}.
 */
public class DeviceDetailRequest {

    private RequestParams body;

    public DeviceDetailRequest(RequestParams body) {
        this.body = body;
    }

    public RequestParams getBody() {
        return body;
    }

    public static class RequestParams {

        private String userid;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
