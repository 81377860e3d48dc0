// Stand-in for the maker's note and recording-translation modules: their records kept as JSON arrays in the app's files folder, queried by keyword, time range and page.
package com.fenrorex.bridge.arouterservice;

import com.fenrorex.universal.app.FenrorexApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

public final class BridgeStore {
    private BridgeStore() {
    }

    /**
     * Records of file {@code fileName} whose saveTime lies in [startTime, endTime] and one of whose
     * {@code textFields} holds keyWord (an empty keyWord matches all), page pageNo (from 1) of pageSize.
     */
    public static String query(String fileName, String[] textFields, String keyWord, long startTime, long endTime,
                               int pageNo, int pageSize) {
        JSONArray all = read(fileName);
        JSONArray page = new JSONArray();
        int skip = Math.max(pageNo - 1, 0) * pageSize;
        for (int i = 0; i < all.length() && page.length() < pageSize; i++) {
            JSONObject item = all.optJSONObject(i);
            if (item == null) {
                continue;
            }
            long saveTime = item.optLong("saveTime");
            if (saveTime < startTime || saveTime > endTime || !matches(item, textFields, keyWord)) {
                continue;
            }
            if (skip > 0) {
                skip--;
            } else {
                page.put(item);
            }
        }
        return page.toString();
    }

    private static boolean matches(JSONObject item, String[] textFields, String keyWord) {
        if (keyWord == null || keyWord.isEmpty()) {
            return true;
        }
        for (String field : textFields) {
            if (item.optString(field, "").contains(keyWord)) {
                return true;
            }
        }
        return false;
    }

    private static JSONArray read(String fileName) {
        File file = new File(FenrorexApplication.getFenrorexContext().getFilesDir(), fileName);
        if (!file.isFile()) {
            return new JSONArray();
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int n = in.read(data);
            return new JSONArray(new String(data, 0, Math.max(n, 0), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
