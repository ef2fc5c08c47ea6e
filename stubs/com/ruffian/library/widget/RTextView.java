// Stand-in for RWidgetHelper's RTextView (com.ruffian.library.widget), which no registry serves.
// The app reaches its helper as getHelper_2() (ChangeDetailActivity) and only recolours the normal
// background.
package com.ruffian.library.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RTextView extends AppCompatTextView {
    public class Helper {
        /**
         * A <shape> background keeps its corners and stroke and takes the new fill; any other
         * background is replaced by the plain colour.
         */
        public Helper setBackgroundColorNormal(int color) {
            Drawable background = getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background.mutate()).setColor(color);
            } else {
                setBackgroundColor(color);
            }
            return this;
        }
    }

    private final Helper helper = new Helper();

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Helper getHelper_2() {
        return helper;
    }
}
