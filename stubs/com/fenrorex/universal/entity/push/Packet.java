// Stand-in for the maker's universal module: one push frame (message name, query, sender, receiver, version, body).
package com.fenrorex.universal.entity.push;

public class Packet<T> {
    private String msgName;
    private String query;
    private String from;
    private String to;
    private String version;
    private T body;

    public Packet() {
    }

    public Packet(String msgName, String query, String from, String to, String version, T body) {
        this.msgName = msgName;
        this.query = query;
        this.from = from;
        this.to = to;
        this.version = version;
        this.body = body;
    }

    public String getMsgName() {
        return msgName;
    }

    public String getQuery() {
        return query;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getVersion() {
        return version;
    }

    public T getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "Packet{msgName=" + msgName + ", query=" + query + ", body=" + body + "}";
    }
}
