// Stand-in for the maker's recording-translation module: recordings kept in files/bridge_recordings.json (fields of RecodeRelationData), queried as a JSON array.
package com.fenrorex.bridge.arouterservice.recodetranslation;

import com.fenrorex.bridge.arouterservice.BridgeStore;

public final class RecodeTranslationArouterServer {
    public static final String FILE = "bridge_recordings.json";

    private RecodeTranslationArouterServer() {
    }

    public static String queryRecodeData(String keyWord, long startTime, long endTime, int pageNo, int pageSize) {
        return BridgeStore.query(FILE, new String[]{"recodeName", "strText", "dstText"}, keyWord, startTime, endTime, pageNo, pageSize);
    }
}
