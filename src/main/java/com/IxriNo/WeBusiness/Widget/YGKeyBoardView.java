package com.IxriNo.WeBusiness.Widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.IxriNo.Crooked.R;

/**
 * The amount keypad of the money dialogs: digits, ".", "删除" and a tall "完成" key, whose colours
 * the screens set by the key's label.
 */
public class YGKeyBoardView extends KeyboardView {

    public interface OnKeyboardClickListener extends KeyboardView.OnKeyboardClickListener {
        void onKeyNextClicked();
    }

    public YGKeyBoardView(Context context) {
        super(context);
    }

    public YGKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getKeyboardLayoutRes() {
        // The subclasses keep this layout, so they show the same keys.
        return R.layout.layout_yg_key_board;
    }

    public void setKeyBackgroundColor(String key, String color) {
        // Looked up by the key's label; an unknown label changes nothing.
        View view = mapKeys.get(key);
        if (view != null) {
            // color must be a form Color.parseColor reads, such as "#FA5151", or it throws
            // IllegalArgumentException.
            view.setBackgroundColor(Color.parseColor(color));
        }
    }

    public void setKeyTextColor(String key, String color) {
        View view = mapKeys.get(key);
        // Keys that are not TextViews keep their text colour.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.parseColor(color));
        }
    }
}
