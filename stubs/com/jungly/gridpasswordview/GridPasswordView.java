// Stand-in for GridPasswordView (com.jungly.gridpasswordview), which no registry serves. The app
// binds it (ChangeDrawActivity, NewCreateTransMoneyActivity) and fills it from its own keypad: it
// draws the grid of six password cells with a dot in each one typed.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GridPasswordView extends View {
    /**
     * The grid is fixed at six cells; the library reads the password length from a layout
     * attribute, which this stub never reads.
     */
    private static final int CELLS = 6;
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String password = "";

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setStyle(Paint.Style.STROKE);
        line.setColor(Color.parseColor("#D5D5D5"));
        line.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setPassword(String password) {
        this.password = password;
        invalidate();
    }

    public String getPassWord() {
        return password;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = line.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, line);
        for (int i = 1; i < CELLS; i++) {
            float x = getWidth() * i / (float) CELLS;
            canvas.drawLine(x, 0, x, getHeight(), line);
        }
        for (int i = 0; i < password.length() && i < CELLS; i++) {
            canvas.drawCircle(getWidth() * (i + 0.5f) / CELLS, getHeight() / 2f, getHeight() / 8f, dot);
        }
    }
}
