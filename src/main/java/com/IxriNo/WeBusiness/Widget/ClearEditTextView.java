/*
 * Keeps the right compound drawable in step with focus and text. init loads the clear icon, and
 * every text or focus change reruns updateClearIcon, which shows the icon only while the field is
 * focused and non-empty. A touch released over the right padding while the icon is showing clears
 * the text. That clearing in turn hides the icon through onTextChanged.
 */
package com.IxriNo.WeBusiness.Widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.IxriNo.Crooked.R;

/**
 * An EditText that shows a clear button at its right end while it has focus and text; a tap on the
 * button empties it.
 */
public class ClearEditTextView extends AppCompatEditText {
    private Drawable clearIcon;

    public ClearEditTextView(Context context) {
        super(context);
        init();
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_edit_clear);
        int size = (int) getTextSize();
        // The icon is sized to the text size, and setCompoundDrawables uses these bounds as given.
        clearIcon.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Called from the super constructor too, before the icon is loaded.
        if (clearIcon == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = hasFocus() && length() > 0 ? clearIcon : null;
        // Swapping only when the right drawable actually differs avoids resetting the drawables on
        // every keystroke.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the right drawable's width, so this tests whether the
        // finger lifts over the icon's column.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            // Returning without calling super keeps this release from reaching the text field's
            // own touch handling.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
