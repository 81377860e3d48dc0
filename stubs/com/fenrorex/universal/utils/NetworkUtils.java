// Stand-in for the maker's universal module: the hardware address of a network interface, "" where it has none.
package com.fenrorex.universal.utils;

import java.net.NetworkInterface;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static String getMacAddress(String ifName) {
        try {
            NetworkInterface nif = NetworkInterface.getByName(ifName);
            byte[] mac = nif == null ? null : nif.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
