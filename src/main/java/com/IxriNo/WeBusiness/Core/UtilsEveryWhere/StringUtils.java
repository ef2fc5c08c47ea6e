/*
 * Small string helpers: counting occurrences of a substring, null, empty and blank checks,
 * replacing non-ASCII characters with spaces, and reading the clipboard's first text item through
 * the application instance.
 */
package com.IxriNo.WeBusiness.Core.UtilsEveryWhere;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.IxriNo.WeBusiness.YGApplication;

public class StringUtils {

    /**
     * Counts overlapping matches, because each search resumes one past the start of the previous
     * match. For example, count("aaa", "aa") finds index 0, then index 1, then -1, and returns 2.
     * An empty target must return early: indexOf would keep finding it and the loop would never
     * end.
     */
    public static int count(String source, String target) {
        if (source == null || target == null || target.length() == 0) return 0;
        int matches = 0;
        int pos = 0;
        while (true) {
            pos = source.indexOf(target, pos) + 1;
            if (pos > 0) {
                matches++;
            } else break;
        }
        return matches;
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Also true for text made only of whitespace, because trim strips characters up to U+0020.
     */
    public static boolean isEmptyT(CharSequence str) {
        return isEmpty(str) || str.toString().trim().length() == 0;
    }


    /**
     * Each character with code 128 or more becomes a space, so the length is kept: "a中b" becomes
     * "a b". A null input gives "".
     */
    public static String getValidUrlString(String str) {
        StringBuilder builder = new StringBuilder();
        if (str != null) {
            int number = str.length();
            char ch;
            for (int i = 0; i < number; ++i) {
                ch = str.charAt(i);
                if (ch >= 128) {
                    ch = (char)32;
                }
                builder.append(ch);
            }
        }
        return builder.toString();
    }

    public static boolean notEmpty(CharSequence str) {
        return str != null && str.length() > 0;
    }

    public static String getClipboardStrings() {
        // Uses the application instance, so it needs no context argument.
        ClipboardManager clipboard = (ClipboardManager) YGApplication.INSTANCE.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // Only the first clip item is read. An empty or absent clip, or a first item with no
            // text (a URI or an intent), returns null.
            CharSequence text = clip.getItemAt(0).getText();
            return text == null ? null : text.toString();
        }
        return null;
    }
}
