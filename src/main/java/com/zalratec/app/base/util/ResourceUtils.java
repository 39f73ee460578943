package com.zalratec.app.base.util;

import java.util.Arrays;
import java.util.List;

/** Small app rules: the push-message types, tag searches and version comparison. */
public class ResourceUtils {
    /** The push-message types the app keeps: 0 notifications, 1 messages. */
    public static List<Integer> getMessageTypes() {
        return Arrays.asList(0, 1);
    }

    /** A "#tag" query: searched by tag and limited to a short input. */
    public static boolean isMatch(String text) {
        return text != null && text.startsWith("#") && text.length() > 1;
    }

    /** True when version is higher than base, comparing the dotted numbers in turn. */
    public static boolean isNewerVersion(String version, String base) {
        String[] a = version.split("\\."), b = base.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(("0" + a[i]).replaceFirst("\\D.*", "")) : 0;
            int y = i < b.length ? Integer.parseInt(("0" + b[i]).replaceFirst("\\D.*", "")) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
