package com.IxriNo.WeBusiness.Core.UtilsEveryWhere;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinUtils {
    /**
     * The first letter of the name's first character, in lower case: its pinyin's for a Chinese
     * character ("张三" gives "z"), else the character itself ("Tom" gives "t", "8号" gives "8").
     * Null for an empty or blank name, which the address books file under "V".
     */
    public static String getPinyinFirstLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        char first = name.trim().charAt(0);
        // This is null for characters without a pinyin, such as Latin letters or digits, which
        // then fall through to the character itself. The pinyin is lower case with a tone digit,
        // and for a character with several readings the first one is used.
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyins != null && pinyins.length > 0 && !pinyins[0].isEmpty()) {
            return pinyins[0].substring(0, 1);
        }
        return String.valueOf(first).toLowerCase();
    }
}
