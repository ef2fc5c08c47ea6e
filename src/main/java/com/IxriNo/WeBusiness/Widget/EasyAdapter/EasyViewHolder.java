/*
 * Wraps one RecyclerView row view so an adapter can find child views by id and set their text,
 * images, colors, background, visibility, listeners, tags and layout params. Each lookup runs
 * findViewById on the root view kept from the constructor, so nothing is cached and the tree is
 * searched again on each call. Most setters catch any exception and print its stack trace, so a
 * missing id or a view of the wrong type leaves that child unchanged rather than stopping the
 * bind.
 */
package com.IxriNo.WeBusiness.Widget.EasyAdapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public final class EasyViewHolder extends RecyclerView.ViewHolder{
    /**
     * Same view the superclass keeps as itemView; every lookup starts its search from here.
     */
    private View vRoot;

    public EasyViewHolder(View view) {
        super(view);
        vRoot = view;
    }

    public View getRootView() {
        return vRoot;
    }

    /**
     * 通过viewId获取控件
     */
    public final <T extends View> T getView(@IdRes int viewId) {
        // The cast is unchecked here, so a wrong type only fails where the caller assigns the
        // result; an id not present in the row gives null.
        return (T) vRoot.findViewById(viewId);
    }

    //获取某Id控件的可见性
    public int getVisibility(@IdRes int viewId){
        // There is no try here, so an id not found in the row makes this throw
        // NullPointerException to the caller.
        return getView(viewId).getVisibility();
    }

    //获取某Id控件的高度
    public int getHeight(@IdRes int viewId){
        // Returns the laid-out height in pixels, which is 0 before the first layout pass; like
        // getVisibility it throws for an unknown id.
        return getView(viewId).getHeight();
    }

    /**
     * 通过viewId获取控件
     */
    public RecyclerView getViewAsRecyclerView(@IdRes int viewId) {
        RecyclerView recyclerView = null;
        try {
            // Assigning to a RecyclerView variable makes the cast checked at this point, so a view
            // of another type is caught and the method returns null.
            recyclerView = getView(viewId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return recyclerView;
    }

    /**
     * 通过viewId获取控件
     */
    public ImageView getViewAsImageView(@IdRes int viewId) {
        ImageView imageView = null;

        try {
            imageView = getView(viewId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return imageView;
    }

    /**
     * 通过viewId获取控件
     */
    public TextView getViewAsTextView(@IdRes int viewId) {
        TextView textView = null;
        try {
            textView = getView(viewId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return textView;
    }

    //setOnClickListener 相关
    public void setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        try {
            getView(viewId).setOnClickListener(listener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //setText 相关
    public void setText(@IdRes int viewId, String text) {
        try {
            // When getViewAsTextView returns null, the NullPointerException from this call is
            // caught below, so the text is not set and only a trace is printed.
            getViewAsTextView(viewId).setText(text);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //setTextSize 相关
    public void setTextSize(@IdRes int viewId, float textSize) {
        try {
            // TextView.setTextSize(float) reads the value as scaled pixels, so passing 14 gives
            // 14sp.
            getViewAsTextView(viewId).setTextSize(textSize);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    //setSpanableString 相关
    public void setText(@IdRes int viewId, SpannableString spannableString) {
        try {
            getViewAsTextView(viewId).setText(spannableString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //setImageDrawable 相关
    public void setImageDrawable(@IdRes int viewId, Drawable drawable) {
        try {
            getViewAsImageView(viewId).setImageDrawable(drawable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //setTextColor 相关
    public void setTextColor(@IdRes int viewId, int colorId) {
        try {
            // The int goes straight to TextView.setTextColor as a packed ARGB color, so a color
            // resource has to be resolved to its color value before calling.
            getViewAsTextView(viewId).setTextColor(colorId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //setBackgroundRes 相关
    public void setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        try {
            getView(viewId).setBackgroundResource(backgroundRes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //setVisible 相关
    public void setVisible(@IdRes int viewId, boolean visible) {
        try {
            View view = getView(viewId);
            // false maps to GONE rather than INVISIBLE, so the hidden view also gives up its space
            // in the layout.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //setVisibility 相关
    public void setVisibility(@IdRes int viewId, int visibility) {
        try {
            View view = getView(viewId);

            // Takes View.VISIBLE, View.INVISIBLE or View.GONE, which lets callers use INVISIBLE
            // where setVisible cannot.
            view.setVisibility(visibility);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //setImageResource 相关
    public void setImageResource(@IdRes int viewId, @DrawableRes int drawableRes) {
        try {
            getViewAsImageView(viewId).setImageResource(drawableRes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //setBackgroundColor 相关
    public void setBackgroundColor(@IdRes int viewId, int color) {
        try {
            getView(viewId).setBackgroundColor(color);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //setBackgroundDrawable 相关
    public void setBackgroundDrawable(@IdRes int viewId, Drawable drawable) {
        try {
            getView(viewId).setBackgroundDrawable(drawable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //setTag 相关
    public void setTag(@IdRes int viewId, Object tag) {
        try {
            getView(viewId).setTag(tag);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Raises the item view so it shows as the active item.
     */
    public void onItemSelected() {
        // setTranslationZ was added in API 21; on older versions the check skips the call and the
        // row keeps its elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lifts the row 10 pixels along Z so it draws above its neighbours; onItemClear sets 0
            // to undo this.
            itemView.setTranslationZ(10f);
        }
    }

    /**
     * Puts the item view back to its normal elevation.
     */
    public void onItemClear() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemView.setTranslationZ(0f);
        }
    }

    //setTypeface 相关
    public void setTypeface(@IdRes int viewId, Typeface typeface) {
        try {
            getViewAsTextView(viewId).setTypeface(typeface);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //setLayoutParams 相关
    public void setLayoutParams(@IdRes int viewId, LinearLayout.LayoutParams layoutParams) {
        try {
            getView(viewId).setLayoutParams(layoutParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
