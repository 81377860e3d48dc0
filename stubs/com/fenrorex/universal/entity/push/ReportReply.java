// Stand-in for the maker's universal module: the push server's answer to a device report.
package com.fenrorex.universal.entity.push;

public class ReportReply {
    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
