// Stand-in for the maker's push client library: the process's one push link, started by the host app.
package com.fenrorex.universal.push.mpush;

import com.fenrorex.universal.push.IMPush;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MPushHelper {
    /** The setting that points the link at a server, "host:port"; when set it wins over the address given to start. */
    public static final String SERVER_SETTING = "platecommon.push.server";

    public interface ICallback {
        void onConnected(IMPush push);

        void onDisconnected();
    }

    private static final Map<String, ICallback> callbacks = new LinkedHashMap<>();
    private static MPushClient client;
    private static MPushClient upClient;

    private MPushHelper() {
    }

    /**
     * Opens the link to the server for this device's user, replacing any link before. The address
     * is "host:port" or a URL; the setting SERVER_SETTING, when present, is used instead.
     */
    public static synchronized void start(String server, String userId) {
        stop();
        String address = System.getProperty(SERVER_SETTING, server);
        URI uri = URI.create(address.contains("://") ? address : "tcp://" + address);
        int port = uri.getPort() != -1 ? uri.getPort() : "https".equals(uri.getScheme()) ? 443 : 80;
        client = new MPushClient(uri.getHost(), port, userId, MPushHelper::onLinkChanged).connect();
    }

    /** Closes the link; the link's own listeners hear of it at once, then the callbacks. */
    public static synchronized void stop() {
        if (client != null) {
            MPushClient old = client;
            client = null;
            old.stop();
        }
    }

    /** The callback gets the link whenever it comes up, and at once if it is up now. */
    public static synchronized void addCallback(String tag, ICallback callback) {
        callbacks.put(tag, callback);
        if (upClient != null) {
            callback.onConnected(upClient);
        }
    }

    private static synchronized void onLinkChanged(MPushClient link, boolean up) {
        if (up && link == client) {
            upClient = link;
            for (ICallback cb : new ArrayList<>(callbacks.values())) cb.onConnected(link);
        } else if (!up && link == upClient) {
            upClient = null;
            for (ICallback cb : new ArrayList<>(callbacks.values())) cb.onDisconnected();
        }
    }
}
