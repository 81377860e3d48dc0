// Stand-in for the maker's note module: notes kept in files/bridge_notes.json (fields of NoteDataBean), queried as a JSON array.
package com.fenrorex.bridge.arouterservice.note;

import com.fenrorex.bridge.arouterservice.BridgeStore;

public final class NoteArouterServer {
    public static final String FILE = "bridge_notes.json";

    private NoteArouterServer() {
    }

    public static String queryNoteData(String keyWord, long startTime, long endTime, int pageNo, int pageSize) {
        return BridgeStore.query(FILE, new String[]{"title", "recodeText"}, keyWord, startTime, endTime, pageNo, pageSize);
    }
}
