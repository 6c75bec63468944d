/*
 * Formats raw address bytes as text, returning an empty string for a null array or bytes
 * InetAddress rejects.
 */
package com.melvirex.duowan.mobile.utils;

import java.net.InetAddress;

/**
 * Turns raw address bytes into their text form (dotted IPv4, or IPv6).
 */
public final class IpAddressUtil {
    private IpAddressUtil() {
    }

    public static String addressToString(byte[] address) {
        if (address == null) {
            return "";
        }
        if (address.length == 4) {
            // Masking with 0xff reads each signed byte as 0 to 255, so the byte -64 prints as 192.
            return (address[0] & 0xff) + "." + (address[1] & 0xff) + "." + (address[2] & 0xff) + "." + (address[3] & 0xff);
        }
        try {
            // Sixteen bytes give IPv6 text; any other length throws and yields an empty string.
            return InetAddress.getByAddress(address).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
