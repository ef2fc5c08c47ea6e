/*
 * Clicks keys of the two keypad views, found by their tags, and records every
 * OnKeyboardClickListener callback in order, so each test compares the whole sequence. The
 * YGKeyBoardView test also checks that a colour set for one key by its tag stays on that key after
 * clicks.
 */
package com.IxriNo.WeBusiness.Widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyBoardViewTest {
    /**
     * JUnit builds a new instance for each test, so this list starts empty in both tests.
     */
    private final List<String> pressed = new ArrayList<>();

    /**
     * Delete, done and next become the fixed words "delete", "done" and "next", so typed keys and
     * actions share one ordered list.
     */
    private final YGKeyBoardView.OnKeyboardClickListener listener = new YGKeyBoardView.OnKeyboardClickListener() {
        public void onKeyInput(String key) { pressed.add(key); }
        public void onKeyDeleteClicked() { pressed.add("delete"); }
        public void onKeyDoneClicked() { pressed.add("done"); }
        public void onKeyNextClicked() { pressed.add("next"); }
    };

    /** The keys that take touches are those of the top (second) copy of the layout. */
    private static View key(KeyboardView keyboard, String tag) {
        // findViewWithTag gives null when no key has the tag, so a wrong tag ends in a
        // NullPointerException at performClick rather than in a failed assertion.
        return ((ViewGroup) keyboard.getChildAt(1)).findViewWithTag(tag);
    }

    @Test
    public void amountKeypadTypesDigitsAndDotThenDeletesAndFinishes() {
        YGKeyBoardView keyboard = new YGKeyBoardView(RuntimeEnvironment.getApplication());
        keyboard.setOnKeyboardClickListener(listener);
        // The colours are set before the clicks and read after them, so clicking the done key must
        // not reset them.
        keyboard.setKeyBackgroundColor("完成", "#F77624");
        keyboard.setKeyTextColor("完成", "#ffffff");
        for (String tag : new String[]{"1", ".", "0", "5", "删除", "完成"}) {
            // key() takes a KeyboardView, so passing a YGKeyBoardView compiles only because it is
            // a subclass of KeyboardView. Each click must give exactly one callback, in click
            // order.
            key(keyboard, tag).performClick();
        }
        assertEquals(List.of("1", ".", "0", "5", "delete", "done"), pressed);
        // The cast requires the key's background to be a ColorDrawable; any other drawable type
        // fails here with a ClassCastException.
        assertEquals(Color.parseColor("#F77624"), ((ColorDrawable) key(keyboard, "完成").getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) key(keyboard, "完成")).getCurrentTextColor());
    }

    @Test
    public void passwordKeypadTypesDigitsDeletesAndFinishes() {
        KeyboardView keyboard = new KeyboardView(RuntimeEnvironment.getApplication());
        keyboard.setOnKeyboardClickListener(listener);
        key(keyboard, "9").performClick();
        key(keyboard, "删除").performClick();
        key(keyboard, "完成").performClick();
        // No "next" is expected, so none of the three clicks may fire onKeyNextClicked.
        assertEquals(List.of("9", "delete", "done"), pressed);
    }
}
