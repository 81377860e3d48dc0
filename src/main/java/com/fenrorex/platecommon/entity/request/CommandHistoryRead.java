/*
 * Request bean that marks one conversation's message history as read for one device; gid names the
 * conversation, whether group or private.
 */
package com.fenrorex.platecommon.entity.request;

//传入：{"gid": "群组号", "deviceno": "设备号" }
//对应的处理
//说明：消息记录已读，如果是私聊传入对方设备号
public class CommandHistoryRead {

    private String deviceno;  //设备号
    private String gid;   //群组号，当私聊时传入对方手机号码

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

}
