/*
 * Request bean fetching a device's offline messages. pageSize is a String, so a count such as "0"
 * reaches the JSON as a quoted string.
 */
package com.fenrorex.platecommon.entity.request;

/*{
"deviceno": "设备号",
"pageSize": "0"  // 读取条数
}*/
public class OfflineMessageRequest {

    private String deviceno; //设备号
    private String pageSize;//条数

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

}
