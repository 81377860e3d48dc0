/*
 * Wraps the page query in a body object, so writing it through its getters (as
 * ApiClient.getContactList does with fastjson) yields the {"body":{...}} shape. The caller fills
 * RequestParams with its setters and hands it to the constructor; the wrapper has no setter, so
 * body is fixed once built.
 */
package com.fenrorex.platecommon.entity.request;

/**
 * One page of a company's contacts and groups (cloudworkusergrouplist); sent as {"body":{...}}.
 */
public class DeviceListRequest {

    private RequestParams body;

    public DeviceListRequest(RequestParams body) {
        this.body = body;
    }

    public RequestParams getBody() {
        return body;
    }

    public static class RequestParams {

        private String deviceid;
        private String userid;
        private String company;
        /**
         * The page number and size are strings, so fastjson writes them quoted, e.g. "1" and "20"
         * rather than 1 and 20; an unset one stays null and fastjson leaves it out.
         */
        private String curPage;
        private String pageSize;

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getCurPage() {
            return curPage;
        }

        public void setCurPage(String curPage) {
            this.curPage = curPage;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }
    }
}
