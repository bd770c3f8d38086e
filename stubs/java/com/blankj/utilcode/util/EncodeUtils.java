package com.blankj.utilcode.util;

import android.util.Base64;

/**
 * Stand-in for AndroidUtilCode's EncodeUtils: only the members this app calls, written from its
 * callers. Base64 without line breaks ("hi" gives "aGk=").
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static byte[] base64Decode(String input) {
        return input == null || input.isEmpty() ? new byte[0] : Base64.decode(input, Base64.NO_WRAP);
    }

    public static String base64Encode2String(byte[] input) {
        return input == null || input.length == 0 ? "" : Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
