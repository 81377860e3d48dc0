// Stand-in for the maker's push client library: the push link a service sends on and listens to.
package com.fenrorex.universal.push;

public interface IMPush {
    /** Returned by the sends while the link is down. */
    int ERROR_LINK_DOWN = 10003;

    /** A callback added under a tag replaces the one before; added while the link is up, it hears so at once. */
    void addCallback(String tag, IPushCallback callback);

    void delCallback(String tag);

    /** 0 once the frame is written to the link, ERROR_LINK_DOWN when it is down. */
    int sendPush(int session, byte[] data);

    /** As sendPush, with a binary part after the packet (null for none). */
    int sendBinary(int session, byte[] data, byte[] binary);
}
