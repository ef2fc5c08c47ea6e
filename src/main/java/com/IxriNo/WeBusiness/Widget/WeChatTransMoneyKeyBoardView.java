package com.IxriNo.WeBusiness.Widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The amount keypad of the WeChat transfer screen.
 */
public class WeChatTransMoneyKeyBoardView extends YGKeyBoardView {
    public WeChatTransMoneyKeyBoardView(Context context) {
        super(context);
    }

    /**
     * Nothing added: it takes YGKeyBoardView's layout, keys and colour setters unchanged.
     */
    public WeChatTransMoneyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
