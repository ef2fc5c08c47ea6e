/*
 * Detects the ROM once and caches it in a static field. A non-empty MIUI version property means
 * MIUI; otherwise a Build.DISPLAY containing "flyme", in any case, means Flyme; otherwise Other.
 * The major version is the first run of digits in that text. It is stored on the enum constant
 * itself, so every reader shares it. getRomType is synchronized, so the first caller detects and
 * later callers get the cached result.
 */
package com.IxriNo.WeBusiness.Core.UtilsEveryWhere;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells which vendor ROM the phone runs, from the system properties that MIUI and Flyme set.
 */
public class OSUtils {

    public enum ROM {
        MIUI, Flyme, Other;

        private int baseVersion = -1;

        /**
         * The ROM's major version (MIUI "V12" gives 12, "Flyme 6.3" gives 6), -1 when unknown.
         */
        public int getBaseVersion() {
            return baseVersion;
        }
    }

    private static ROM romType;

    public static synchronized ROM getRomType() {
        if (romType == null) {
            String miui = getSystemProperty("ro.miui.ui.version.name");
            String display = Build.DISPLAY == null ? "" : Build.DISPLAY;
            if (!miui.isEmpty()) {
                romType = ROM.MIUI;
                romType.baseVersion = firstNumber(miui);
            } else if (display.toLowerCase().contains("flyme")) {
                romType = ROM.Flyme;
                romType.baseVersion = firstNumber(display);
            } else {
                romType = ROM.Other;
            }
        }
        return romType;
    }

    private static int firstNumber(String text) {
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        return matcher.find() ? Integer.parseInt(matcher.group()) : -1;
    }

    private static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            // Reaches the hidden SystemProperties class by reflection. Any failure, or an unset
            // property, returns the empty default, which getRomType treats as not MIUI.
            return String.valueOf(get.invoke(null, key, ""));
        } catch (Exception e) {
            return "";
        }
    }
}
