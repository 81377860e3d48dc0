package com.fenrorex.platecommon.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * Untyped reply {"code","msg","body"}, decoded by fastjson. body holds a JSONObject or JSONArray,
 * so "" + body is its JSON text.
 */
public class WebResultEntity {

    private int code;
    private String msg;
    private Object body;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    /**
     * JSON text of body, or null when the reply had none.
     */
    @JSONField(serialize = false)
    public String getBodyContent() {
        return body == null ? null : JSON.toJSONString(body);
    }
}
