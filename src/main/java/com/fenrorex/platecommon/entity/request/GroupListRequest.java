package com.fenrorex.platecommon.entity.request;

/**传入：{"deviceno": "设备号" }
对应GroupListResponse返回体{"group": [{"gid": "A12312","name": "一群","master": "手机号码，可空","creater": "手机号码"}]}
注：deviceno请求设备所属的群组*/
public class GroupListRequest {
    /**
     * The only input is deviceno; the reply lists every group that device belongs to.
     */
    private String deviceno;  //设备号

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

}
