/*
 * Request to retract one's own earlier message: withdrawMsgId names the message being retracted,
 * msgId is this request's own id, and wtype decides how topeople is read.
 */
package com.fenrorex.platecommon.entity.request;

//传入：{"deviceno": "10001","wtype": "0","withdrawMsgId":"10001-201801181640521233","topeople": "手机号码", "msgid": "设备生成，唯一标识" }
//群消息撤回请求（wType=1为群聊，topeople是群编号） 自己撤回自己的消息 消息id
//设备号，0 的时候私聊，1的时候群聊
//手机号或者群组号码
//撤回消息的消息id
public class WithdrawRequest {
    /**
     * Identifies this withdraw request itself; the message being retracted is named by
     * withdrawMsgId, not by this field.
     */
    private String msgId; //消息id
    private String deviceno; //设备号
    /**
     * "0" makes topeople a phone number for a private chat, and "1" makes it a group number; the
     * value is held as a string.
     */
    private String wtype; //群发 0私聊，1群聊
    private String topeople;//手机号码或群组号码
    private String withdrawMsgId;//撤回消息的消息id

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public String getWtype() {
        return wtype;
    }

    public void setWtype(String wtype) {
        this.wtype = wtype;
    }

    public String getTopeople() {
        return topeople;
    }

    public void setTopeople(String topeople) {
        this.topeople = topeople;
    }

    public String getWithdrawMsgId() {
        return withdrawMsgId;
    }

    public void setWithdrawMsgId(String withdrawMsgId) {
        this.withdrawMsgId = withdrawMsgId;
    }

}
