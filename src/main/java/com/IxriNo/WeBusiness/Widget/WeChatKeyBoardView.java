package com.IxriNo.WeBusiness.Widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The amount keypad of the WeChat withdrawal screen.
 */
public class WeChatKeyBoardView extends YGKeyBoardView {
    public WeChatKeyBoardView(Context context) {
        super(context);
    }

    /**
     * Same keys, layout and colour setters as YGKeyBoardView; both constructors only pass through.
     */
    public WeChatKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
