// Stand-in for the maker's push client library: one TCP link to the push server, bound to a user id.
// Frames both ways: int length of the rest, byte type, int session, payload.
package com.fenrorex.universal.push.mpush;

import android.os.Handler;
import android.os.Looper;

import com.fenrorex.universal.entity.push.Packet;
import com.fenrorex.universal.push.IMPush;
import com.fenrorex.universal.push.IPushCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MPushClient implements IMPush {
    /** Frame types: BIND carries the user id (and its reply nothing), PUSH a packet, BINARY a packet and
     *  its binary (int packet length, packet, binary), ACK nothing. */
    public static final byte BIND = 1, PUSH = 2, BINARY = 3, ACK = 4;

    interface LinkListener {
        void onLinkChanged(MPushClient client, boolean up);
    }

    private final String host;
    private final int port;
    private final String userId;
    private final LinkListener listener;
    private final Map<String, IPushCallback> callbacks = new LinkedHashMap<>();
    /** Every callback runs on the main looper, one at a time and in the order the link saw them. */
    private final Handler events = new Handler(Looper.getMainLooper());
    /** Numbers in a packet body stay whole (Long) where they are whole. */
    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private volatile Socket socket;
    private DataOutputStream out;
    private volatile boolean bound;
    /** Set by stop: the app closed the link, which has told its listeners already. */
    private volatile boolean stopped;

    public MPushClient(String host, int port, String userId) {
        this(host, port, userId, null);
    }

    MPushClient(String host, int port, String userId, LinkListener listener) {
        this.host = host;
        this.port = port;
        this.userId = userId;
        this.listener = listener;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isBound() {
        return bound;
    }

    /** Opens the link on its own thread; callbacks hear when it is up and bound. */
    public MPushClient connect() {
        Thread reader = new Thread(this::run, "mpush-link-" + userId);
        reader.setDaemon(true);
        reader.start();
        return this;
    }

    public void close() {
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The app closes the link: at once (on the caller's thread) its callbacks hear
     * onConnectChanged(false), then the listener hears the link is down.
     */
    void stop() {
        stopped = true;
        close();
        if (bound) down();
    }

    /** The bound link is down: its callbacks hear onConnectChanged(false), then the listener. */
    private void down() {
        bound = false;
        for (IPushCallback cb : snapshot()) cb.onConnectChanged(false);
        if (listener != null) listener.onLinkChanged(this, false);
    }

    @Override
    public void addCallback(String tag, IPushCallback callback) {
        synchronized (callbacks) {
            callbacks.put(tag, callback);
            if (bound) {
                events.post(() -> {
                    callback.onConnectChanged(true);
                    callback.onBind(true, userId);
                });
            }
        }
    }

    @Override
    public void delCallback(String tag) {
        synchronized (callbacks) {
            callbacks.remove(tag);
        }
    }

    @Override
    public int sendPush(int session, byte[] data) {
        return send(PUSH, session, data, null);
    }

    @Override
    public int sendBinary(int session, byte[] data, byte[] binary) {
        return send(BINARY, session, data, binary == null ? new byte[0] : binary);
    }

    private int send(byte type, int session, byte[] data, byte[] binary) {
        if (!bound) {
            return ERROR_LINK_DOWN;
        }
        try {
            write(type, session, data, binary);
            return 0;
        } catch (IOException e) {
            close();
            return ERROR_LINK_DOWN;
        }
    }

    private void write(byte type, int session, byte[] data, byte[] binary) throws IOException {
        DataOutputStream o = out;
        if (o == null) {
            throw new IOException("not connected");
        }
        synchronized (o) {
            int extra = binary == null ? 0 : 4 + binary.length;
            o.writeInt(5 + data.length + extra);
            o.writeByte(type);
            o.writeInt(session);
            if (binary != null) {
                o.writeInt(data.length);
            }
            o.write(data);
            if (binary != null) {
                o.write(binary);
            }
            o.flush();
        }
    }

    private List<IPushCallback> snapshot() {
        synchronized (callbacks) {
            return new ArrayList<>(callbacks.values());
        }
    }

    private void run() {
        try (Socket s = new Socket(host, port)) {
            socket = s;
            out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            write(BIND, 0, userId.getBytes(StandardCharsets.UTF_8), null);
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                int length = in.readInt();
                byte type = in.readByte();
                int session = in.readInt();
                byte[] payload = new byte[length - 5];
                in.readFully(payload);
                if (type == BIND) {
                    events.post(() -> {
                        if (stopped) return;
                        synchronized (callbacks) {
                            bound = true;
                        }
                        for (IPushCallback cb : snapshot()) {
                            cb.onConnectChanged(true);
                            cb.onBind(true, userId);
                        }
                        if (listener != null) listener.onLinkChanged(this, true);
                    });
                } else if (type == ACK) {
                    events.post(() -> {
                        for (IPushCallback cb : snapshot()) cb.onAck(session);
                    });
                } else if (type == PUSH) {
                    Packet<?> packet = gson.fromJson(new String(payload, StandardCharsets.UTF_8), Packet.class);
                    events.post(() -> {
                        for (IPushCallback cb : snapshot()) cb.onReceivePush(this, session, packet);
                    });
                }
            }
        } catch (IOException e) {
            // the link is gone: closed by either side, or never opened
        } finally {
            socket = null;
            events.post(() -> {
                if (stopped) return;
                if (bound) {
                    down();
                } else {
                    for (IPushCallback cb : snapshot()) cb.onBind(false, userId);
                }
            });
        }
    }
}
