/*
 * Shows a 100dp square control with four edge zones and moves a watched view a small step each
 * time a touch event lands in a zone. Attaching inflates the control, collects the left, right,
 * top and bottom zone views, and resolves the listener's four callbacks by reflection.
 * setWatchedView supplies a listener that shifts the target's margins. dispatchTouchEvent
 * hit-tests down and move events against the zones, calls the matching callback, swaps in that
 * direction's arrow icon and schedules a return to the default icon; the event is then dispatched
 * as usual.
 */
package com.IxriNo.WeBusiness.Widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.AppUtils;
import com.IxriNo.WeBusiness.YGApplication;

import java.lang.reflect.Method;

public class MovePanel extends FrameLayout {
	FrameLayout flRoot;
	View vLeft, vRight, vTop, vBottom;

	public MovePanel(@NonNull Context context) {
		super(context);
	}

	public MovePanel(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public MovePanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MovePanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public interface MoveListener {
		void onMoveLeft();

		void onMoveRight();

		void onMoveTop();

		void onMoveBottom();
	}

	/**
	 * Side of each square hit zone: 33.3dp, about a third of the 100dp control.
	 */
	private static final int zoneSide = AppUtils.dp2px(YGApplication.INSTANCE, 33.3f);
	/**
	 * Index of the zone hit last, or -1 before any hit.
	 */
	int iLast = -1;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every action but ACTION_UP is tested, so each move event inside a zone gives one more
		// step, and holding and sliding a finger there repeats the move.
		if (moveListener != null && ev.getAction() != MotionEvent.ACTION_UP) {
			// Raw coordinates are on the screen, so the panel's own place on the screen is taken off.
			int[] loc = new int[2];
			getLocationOnScreen(loc);
			int iX = (int) (ev.getRawX() - loc[0]);
			int iY = (int) (ev.getRawY() - loc[1]);
			// Index 0..3 lines up across zones, moveMethods, arrowImages and lastTouchTimes: left,
			// right, top, bottom.
			for (int i = 0; i < 4; i++) {
				int iVX = (int) zones[i].getX(), iVY = (int) zones[i].getY();
				// Bounds are exclusive, and zone positions from getX and getY are relative to the
				// inflated root, which sits at the panel's top-left corner.
				if (iX > iVX && iX < iVX + zoneSide && iY > iVY && iY < iVY + zoneSide) {
					try {
						// Any failure is swallowed, including an entry of moveMethods left null by a
						// failed lookup.
						moveMethods[i].invoke(moveListener);
					} catch (Exception e) {
					}
					// Stamping both this zone and the previous one with the same time keeps an
					// older pending reset from clearing the new arrow. If left is hit at t=0, a
					// check is scheduled for 360ms; a right hit at t=100 sets both times to 100.
					// At 360ms the left check sees 260ms and does nothing, and the right check at
					// 460ms sees 360ms and restores the default.
					lastTouchTimes[i] = System.currentTimeMillis();
					if (iLast != -1) {
						lastTouchTimes[iLast] = lastTouchTimes[i];
					}
					iLast = i;
					imgBg.setImageResource(arrowImages[i]);
					final int index = i;
					// 松手一段时间后恢复默认图标
					YGApplication.HANDLER.postDelayed(() -> {
						// With a 350ms threshold under the 360ms delay, the reset runs only if no
						// later hit refreshed this index's timestamp.
						if (System.currentTimeMillis() - lastTouchTimes[index] > 350) {
							imgBg.setImageResource(R.drawable.icon_change_head_image_move_default);
						}
					}, 360);
					break;
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	MoveListener moveListener;
	/**
	 * Filled on attach in zone order; an entry stays null if its lookup throws.
	 */
	Method[] moveMethods = new Method[4];
	long[] lastTouchTimes = {0, 0, 0, 0};
	private static final int[] arrowImages = new int[]{R.drawable.icon_change_head_image_move_left,
			R.drawable.icon_change_head_image_move_right,
			R.drawable.icon_change_head_image_move_top,
			R.drawable.icon_change_head_image_move_bottom};
	View[] zones;
	ImageView imgBg;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// The layout must contain v_left, v_right, v_top, v_bottom and img_move, since each is
		// used without a null check.
		flRoot = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_move, null);
		vLeft = flRoot.findViewById(R.id.v_left);
		vRight = flRoot.findViewById(R.id.v_right);
		vTop = flRoot.findViewById(R.id.v_top);
		vBottom = flRoot.findViewById(R.id.v_bottom);
		// zones and imgBg exist only after attach, and the touch path reads them.
		zones = new View[]{vLeft, vRight, vTop, vBottom};
		for (int i = 0; i < 4; i++) {
			// Zones serve only as hit areas, so any background they have in the layout is cleared.
			zones[i].setBackgroundColor(Color.TRANSPARENT);
		}

		try {
			moveMethods[0] = MoveListener.class.getDeclaredMethod("onMoveLeft");
		} catch (Exception e) {
		}
		try {
			moveMethods[1] = MoveListener.class.getDeclaredMethod("onMoveRight");
		} catch (Exception e) {
		}
		try {
			moveMethods[2] = MoveListener.class.getDeclaredMethod("onMoveTop");
		} catch (Exception e) {
		}
		try {
			moveMethods[3] = MoveListener.class.getDeclaredMethod("onMoveBottom");
		} catch (Exception e) {
		}

		imgBg = flRoot.findViewById(R.id.img_move);

		// The control is fixed at 100dp by 100dp, which the zone size is scaled to.
		addView(flRoot, new LayoutParams(AppUtils.dp2px(getContext(), 100), AppUtils.dp2px(getContext(), 100)));
	}

	public void setWatchedView(View view) {
		// The view's layout params must be FrameLayout.LayoutParams, or this cast throws.
		// Each zone event moves the view 2px that way, the step of RHeaderImageView's moves.
		LayoutParams lp = (LayoutParams) view.getLayoutParams();
		// The listener captures this lp object and mutates it on each call. Margins have no bound
		// and may go negative, and re-setting the same object requests a new layout.
		this.moveListener = new MoveListener() {
			@Override
			public void onMoveLeft() {
				lp.leftMargin -= 2;
				view.setLayoutParams(lp);
			}

			@Override
			public void onMoveRight() {
				lp.leftMargin += 2;
				view.setLayoutParams(lp);
			}

			@Override
			public void onMoveTop() {
				lp.topMargin -= 2;
				view.setLayoutParams(lp);
			}

			@Override
			public void onMoveBottom() {
				lp.topMargin += 2;
				view.setLayoutParams(lp);
			}
		};
	}
}
