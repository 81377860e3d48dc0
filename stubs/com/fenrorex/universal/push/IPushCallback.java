// Stand-in for the maker's push client library: what a listener of the push link hears, on the main looper.
package com.fenrorex.universal.push;

import com.fenrorex.universal.entity.push.Packet;

public interface IPushCallback {
    /** A packet from the server: a reply on the request's session, or a push on a session of the server's. */
    void onReceivePush(IMPush push, int session, Packet<?> packet);

    void onConnectChanged(boolean connect);

    /** The server bound (or refused) this link to the user id. */
    void onBind(boolean success, String userId);

    /** The server received the frame sent on this session. */
    void onAck(int sessionId);
}
