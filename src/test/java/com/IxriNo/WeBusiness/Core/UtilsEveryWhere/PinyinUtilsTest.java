/*
 * Checks that names get a lower-case first letter from Chinese or Latin text, that a leading digit
 * is kept, that leading spaces are skipped, and that empty or blank names give null.
 */
package com.IxriNo.WeBusiness.Core.UtilsEveryWhere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PinyinUtilsTest {
    @Test
    public void firstLetterFilesNamesUnderTheAddressBookLetters() {
        assertEquals("z", PinyinUtils.getPinyinFirstLetter("张三"));
        assertEquals("l", PinyinUtils.getPinyinFirstLetter(" 李Tom"));
        assertEquals("t", PinyinUtils.getPinyinFirstLetter("Tom"));
        assertEquals("8", PinyinUtils.getPinyinFirstLetter("8号"));
        // The address books read charAt(0) of anything but null.
        assertNull(PinyinUtils.getPinyinFirstLetter(""));
        assertNull(PinyinUtils.getPinyinFirstLetter("  "));
    }
}
