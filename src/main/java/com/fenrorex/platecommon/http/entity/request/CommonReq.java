package com.fenrorex.platecommon.http.entity.request;

/**
 * The envelope every request goes out in: {"body":{...}}. Gson reads the field, fastjson the getter.
 */
public class CommonReq<T> {

    private T body;

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
