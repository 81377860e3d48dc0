// Stand-in for the maker's universal module: the envelope a push request body travels in.
package com.fenrorex.universal.entity.http;

public class BaseMsg<T> {
    private T body;

    public BaseMsg() {
    }

    public BaseMsg(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
