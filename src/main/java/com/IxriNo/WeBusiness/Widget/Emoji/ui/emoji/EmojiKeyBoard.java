/*
 * Builds the keyboard once, in the constructor: one ImageView per face key in EmojiUtil's order,
 * then a 删除 text key. All keys are laid into rows of COLUMNS equal-width cells. Clicks go to
 * whichever listener is set at the moment of the click, so the listener may be set later or
 * cleared to null.
 */
package com.IxriNo.WeBusiness.Widget.Emoji.ui.emoji;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.AppUtils;
import com.IxriNo.WeBusiness.Widget.Emoji.util.EmojiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the WeChat faces (EmojiUtil's keys) followed by a "删除" key. A face gives its key,
 * such as "[微笑]", to the listener; "删除" asks it to delete one.
 */
public class EmojiKeyBoard extends LinearLayout {
    /**
     * Cells per row; each row is 48dp tall.
     */
    private static final int COLUMNS = 4;

    public interface OnEmojiSelectedListener {
        void onEmojiSelected(String emoji);

        void onEmojiDeleted();
    }

    private OnEmojiSelectedListener listener;

    public EmojiKeyBoard(Context context) {
        this(context, null);
    }

    public EmojiKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));
        List<View> keys = new ArrayList<>();
        for (String key : EmojiUtil.getInstance().getKeys()) {
            ImageView face = new ImageView(context);
            // The drawable is looked up by name at run time, so each face id needs a matching
            // f_static_ drawable; a missing one yields identifier 0.
            face.setImageResource(getResources().getIdentifier("f_static_" + EmojiUtil.getInstance().getFaceId(key), "drawable", context.getPackageName()));
            face.setContentDescription(key);
            // The listener field is read at click time, not captured here.
            face.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEmojiSelected(key);
                }
            });
            keys.add(face);
        }
        TextView delete = new TextView(context);
        delete.setText("删除");
        delete.setGravity(Gravity.CENTER);
        delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEmojiDeleted();
            }
        });
        keys.add(delete);

        int padding = AppUtils.dp2px(context, 8);
        LinearLayout row = null;
        for (int i = 0; i < keys.size(); i++) {
            // A new row starts at every multiple of COLUMNS. With seven faces plus 删除, the eight
            // keys start rows at indexes 0 and 4.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dp2px(context, 48)));
            }
            keys.get(i).setPadding(padding, padding, padding, padding);
            // Width 0 with weight 1 splits each row evenly among the cells it holds.
            row.addView(keys.get(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnEmojiSelectedListener(OnEmojiSelectedListener listener) {
        this.listener = listener;
    }
}
