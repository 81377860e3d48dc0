package com.fenrorex.platecommon.http;

import com.google.gson.JsonElement;

/**
 * Untyped reply {"code","msg","body"}, decoded by Gson. The body stays a JsonElement, so its JSON
 * text comes back exactly as sent (numbers are not turned into doubles).
 */
public class HttpBaseBean {

    private int code;
    private String msg;
    private JsonElement body;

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

    public JsonElement getBody() {
        return body;
    }

    public void setBody(JsonElement body) {
        this.body = body;
    }

    /**
     * JSON text of body, or null when the reply had none.
     */
    public String getBodyContent() {
        return body == null || body.isJsonNull() ? null : body.toString();
    }
}
