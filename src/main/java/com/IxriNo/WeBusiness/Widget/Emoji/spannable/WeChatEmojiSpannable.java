/*
 * Turns bracketed emoji keys in a TextView's or EditText's text into image spans whose drawables
 * are found through EmojiUtil face ids. make records the view, its text size and either its
 * current text or, in the two-argument form, text the caller supplies. build copies that text into
 * a SpannableString, has emotifySpannable attach spans over the matched keys, and sets the result
 * on the view. attachToEditText rebuilds after each edit while its own listener is detached, so
 * typed keys become images, and mIsDynamic picks animated GIF spans over static ones.
 */
package com.IxriNo.WeBusiness.Widget.Emoji.spannable;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.IxriNo.WeBusiness.Widget.Emoji.util.AnimatedGifDrawable;
import com.IxriNo.WeBusiness.Widget.Emoji.util.AnimatedImageSpan;
import com.IxriNo.WeBusiness.Widget.Emoji.util.EmojiUtil;
import com.IxriNo.WeBusiness.YGApplication;

public class WeChatEmojiSpannable {

    private float mTextSize;
    private CharSequence mText;
    private View v;
    private boolean mIsDynamic = false;

    WeChatEmojiSpannable(float textSize, View v, CharSequence text) {
        this.v = v;
        mTextSize = textSize;
        mText = text;
    }

    /**
     * Attach EmojiSpannable to target textview
     */
    public static void attachToTextView(TextView tv) {
        try {
            // Failures are swallowed and the original text stays; the watcher registered below has
            // empty callbacks, so this converts only the text present now.
            WeChatEmojiSpannable.make(tv).build();
        } catch (Exception e) {
        }
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Attach EmojiSpannable to target EditText
     */
    public static void attachToEditText(EditText edit) {
        try {
            WeChatEmojiSpannable.make(edit).build();
        } catch (Exception e) {

        }
        edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //替换字符串的逻辑
                edit.removeTextChangedListener(this);
                // Removing this listener first stops build's setText from re-entering
                // onTextChanged endlessly; the cursor is captured because replacing the text
                // resets the selection.
                int selectPositionFromBack = edit.getSelectionStart();

                try {
                    WeChatEmojiSpannable.make(edit).build();
                } catch (Exception ignore) {

                }
                // Restores the cursor, clamped to the rebuilt text's length so setSelection never
                // gets an out-of-range index, e.g. 12 on a 10-character text becomes 10.
                edit.setSelection(Math.min(selectPositionFromBack, edit.getText().length()));

                // Registering the listener again last means later edits trigger the rebuild again.
                edit.addTextChangedListener(this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Create EmojiSpannable for target textview
     */
    public static WeChatEmojiSpannable make(TextView tv) {
        return new WeChatEmojiSpannable(tv.getTextSize(), tv, tv.getText());
    }

    public static WeChatEmojiSpannable make(TextView tv,CharSequence text) {
        // Emotifies the given text rather than the view's current text; build then replaces the
        // view's text with it.
        return new WeChatEmojiSpannable(tv.getTextSize(), tv, text);
    }

    /**
     * Create EmojiSpannable for target editText
     */
    public static WeChatEmojiSpannable make(EditText editText) {
        return new WeChatEmojiSpannable(editText.getTextSize(), editText, editText.getText());
    }

    /**
     * Build Spannable and bind text
     */
    public void build() {
        Spannable spannable = new SpannableString(mText);
        emotifySpannable(spannable);
        // The SPANNABLE buffer type keeps the attached spans in the view's text.
        if (v instanceof TextView) {
            ((TextView) v).setText(spannable, TextView.BufferType.SPANNABLE);
        } else if (v instanceof EditText) {
            ((EditText) v).setText(spannable, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Emotify the spannable
     */
    @SuppressLint("RestrictedApi")
    private void emotifySpannable(Spannable spannable) {
        int length = spannable.length();

        boolean isEmojiFlag = false;
        boolean isStartFlag = false;

        int keyLength = 0;
        int endIndex = 0;
        // position of the "[" that opened the current key
        int openIndex = 0;

        StringBuilder stringSb = new StringBuilder();
        // Zero-length text exits before the loop reads a first character.
        if (length <= 0) {
            return;
        }

        int index = 0;
        do {
            String subStr = spannable.subSequence(index, index + 1).toString();
            // Only a "[" seen outside an open key starts one; nested ones stay in the buffer and
            // are sorted out when "]" arrives.
            if (isStartFlag == false && subStr.equals("[")) {
                isStartFlag = true;
                stringSb = new StringBuilder();
                keyLength = 0;
                openIndex = index;
            }

            if (isStartFlag) {
                keyLength++;
                stringSb.append(subStr);
                if (subStr.equals("]")) {
                    isEmojiFlag = true;
                    // The end is exclusive: "hi[ok]" has openIndex 2 and keyLength 4, giving
                    // endIndex 6.
                    endIndex = openIndex + keyLength;
                }
            }

            if (isEmojiFlag) {
                String key = stringSb.toString();

                // only the innermost "[...]" is treated as the key
                int key_index = openIndex;
                int lastOpenIndex = key.lastIndexOf("[");
                // For "[x[ok]" the buffer holds "[x[ok]"; the last "[" at offset 2 makes the key
                // "[ok]" and moves the span start to openIndex + 2. A lone "[" with no later "]"
                // leaves isStartFlag set to the end and adds no span.
                if (lastOpenIndex > 0) {
                    key_index = openIndex + lastOpenIndex;
                    key = key.substring(lastOpenIndex, key.length());
                }

                if(mIsDynamic){
                    DynamicDrawableSpan imageSpan = getDynamicImageSpan(key);
                    if (imageSpan != null) {
                        spannable.setSpan(imageSpan, key_index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }else{
                    VerticalImageSpan imageSpan = getImageSpan(key);
                    if (imageSpan != null) {
                        spannable.setSpan(imageSpan, key_index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }


                // Both flags are cleared so scanning resumes looking for the next opening bracket.
                isEmojiFlag = false;
                isStartFlag = false;
            }

        } while ((++index) < length);
    }

    private VerticalImageSpan getImageSpan(String key) {

        // The static variant resolves the key to a face id and looks for the drawable "f_static_"
        // plus that id; 0 from getIdentifier means there is no image, and null is returned.
        String faceId = EmojiUtil.getInstance().getFaceId(key);
        int drawableId = YGApplication.CONTEXT.getResources().getIdentifier("f_static_" + faceId, "drawable", YGApplication.CONTEXT.getPackageName());
        if (drawableId > 0) {
            try {
                // The bounds are square at the text size plus 10 px, e.g. 36.0 gives 46 by 46, and
                // VerticalImageSpan centers them on the line.
                int h = Math.round(mTextSize) + 10;
                Drawable d = YGApplication.CONTEXT.getResources().getDrawable(drawableId);
                d.setBounds(0, 0, h, h);
                return new VerticalImageSpan(d);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }



    private DynamicDrawableSpan getDynamicImageSpan(String key) {
        String faceId = EmojiUtil.getInstance().getFaceId(key);
        // The animated variant uses "f" plus the face id and decodes the resource as a raw GIF
        // stream at the same size.
        int gifDrawableId = YGApplication.CONTEXT.getResources().getIdentifier("f" + faceId, "drawable", YGApplication.CONTEXT.getPackageName());


        if (gifDrawableId > 0) {
            try {
                AnimatedImageSpan span = new AnimatedImageSpan(new AnimatedGifDrawable(YGApplication.CONTEXT.getResources(), Math.round(mTextSize) + 10, YGApplication.CONTEXT.getResources().openRawResource(gifDrawableId), new AnimatedGifDrawable.UpdateListener() {
                    @Override
                    public void update() {
                        // Redraws the host view on every frame update; postInvalidate allows this
                        // from a non-UI thread.
                        v.postInvalidate();
                    }
                }));

                return span;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }
}
