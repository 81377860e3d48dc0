// Stand-in for the maker's universal module: the envelope of a push reply, {"code", "msg", "body"}.
package com.fenrorex.universal.entity.http;

public class BaseReply<T> {
    private Integer code;
    private String msg;
    private T body;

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

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
