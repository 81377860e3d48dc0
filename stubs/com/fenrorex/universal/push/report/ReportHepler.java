// Stand-in for the maker's push client library: sends the device report over the push link; the reply goes to the callback.
package com.fenrorex.universal.push.report;

import com.fenrorex.universal.common.Constant;
import com.fenrorex.universal.entity.http.BaseMsg;
import com.fenrorex.universal.entity.http.BaseReply;
import com.fenrorex.universal.entity.push.Packet;
import com.fenrorex.universal.entity.push.ReportInfo;
import com.fenrorex.universal.entity.push.ReportReply;
import com.fenrorex.universal.gson.GsonFactory;
import com.fenrorex.universal.push.IMPush;
import com.fenrorex.universal.push.IPushCallback;
import com.fenrorex.universal.push.mpush.MPushHelper;
import com.google.gson.reflect.TypeToken;

public final class ReportHepler {
    public static final String QUERY = "com.fenrorex.mpush.device.report";
    private static final String TAG = "ReportHepler";
    /** Sessions of reports, apart from those the service counts up from 10001. */
    private static int session = 1_000_000;
    private static IReportCallback callback;
    private static volatile IMPush push;

    private static final IPushCallback replies = new IPushCallback() {
        @Override
        public void onReceivePush(IMPush from, int s, Packet<?> packet) {
            if (packet == null || !QUERY.equals(packet.getQuery())) return;
            String json = GsonFactory.getGson().toJson(packet.getBody());
            BaseReply<ReportReply> reply = GsonFactory.getGson().fromJson(json, new TypeToken<BaseReply<ReportReply>>() {
            }.getType());
            int code = reply == null || reply.getCode() == null ? -1 : reply.getCode();
            report(code, code == 0 ? reply.getBody() : null);
        }

        @Override
        public void onConnectChanged(boolean connect) {
        }

        @Override
        public void onBind(boolean success, String userId) {
        }

        @Override
        public void onAck(int sessionId) {
        }
    };

    static {
        MPushHelper.addCallback(TAG, new MPushHelper.ICallback() {
            @Override
            public void onConnected(IMPush p) {
                push = p;
                p.addCallback(TAG, replies);
            }

            @Override
            public void onDisconnected() {
                push = null;
            }
        });
    }

    private ReportHepler() {
    }

    public static synchronized void setCallback(IReportCallback cb) {
        callback = cb;
    }

    public static void reportDeviceInfo(ReportInfo info) {
        IMPush p = push;
        Packet<BaseMsg<ReportInfo>> packet = new Packet<>("iq", QUERY, null, null, "1.0.0", new BaseMsg<>(info));
        byte[] data = GsonFactory.getGson().toJson(packet).getBytes(Constant.PUSH_ENCODE);
        int state = p == null ? IMPush.ERROR_LINK_DOWN : p.sendPush(nextSession(), data);
        if (state != 0) report(state, null);
    }

    private static synchronized int nextSession() {
        return ++session;
    }

    private static void report(int state, ReportReply reply) {
        IReportCallback cb;
        synchronized (ReportHepler.class) {
            cb = callback;
        }
        if (cb != null) cb.onReport(state, reply);
    }
}
