/*
 * Builds an on-screen keyboard from one layout resource and turns taps on its tagged keys into
 * callbacks. Initialization inflates the layout twice into stacked layers. It then walks the top
 * layer's view tree, registering each leaf view that carries a tag and giving it one shared click
 * listener. That listener maps the tag to a callback: one tag means delete, one means done, and
 * any other tag is passed on as input text.
 */
package com.IxriNo.WeBusiness.Widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.IxriNo.Crooked.R;

import java.util.HashMap;
import java.util.Map;

public class KeyboardView extends FrameLayout {

	/**
	 * Receives key events; for input keys the value passed is the key view's tag text itself.
	 */
	public interface OnKeyboardClickListener {
		void onKeyInput(String sValue);

		void onKeyDeleteClicked();

		void onKeyDoneClicked();
	}

	/**
	 * Null until set; while it is null, taps on keys do nothing.
	 */
	OnKeyboardClickListener onKeyboardClickListener;

	public void setOnKeyboardClickListener(OnKeyboardClickListener onKeyboardClickListener) {
		this.onKeyboardClickListener = onKeyboardClickListener;
	}

	public KeyboardView(@NonNull Context context) {
		super(context);
		initKeyboard();
	}

	public KeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initKeyboard();
	}

	public KeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initKeyboard();
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public KeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initKeyboard();
	}

	/**
	 * The keys' layout; called from the constructor.
	 */
	protected int getKeyboardLayoutRes() {
		// An override runs before the subclass's own fields are assigned, so it cannot depend on
		// them.
		return R.layout.layout_key_board;
	}

	View vKeyboardBackground;
	View vKeyboardForeground;

	protected void initKeyboard() {
		// Once the top layer exists, later calls return at once, so the views are never inflated
		// or added twice.
		if (vKeyboardForeground != null) {
			return;
		}
		// Both layers come from the same layout and are stacked in the frame, the second drawn
		// over the first; only the second layer's keys are wired to the click listener.
		vKeyboardBackground = LayoutInflater.from(getContext()).inflate(getKeyboardLayoutRes(), null);
		addView(vKeyboardBackground, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		vKeyboardForeground = LayoutInflater.from(getContext()).inflate(getKeyboardLayoutRes(), null);
		addView(vKeyboardForeground, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		buildViewMap(vKeyboardForeground);
		setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	OnClickListener onInnerKeyClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Keys without a String tag are ignored, and so is any tap while no listener is set.
			if (v.getTag() != null && v.getTag() instanceof String && onKeyboardClickListener != null) {
				switch ((String) v.getTag()) {
					case "删除":
						onKeyboardClickListener.onKeyDeleteClicked();
						break;
					case "完成":
						onKeyboardClickListener.onKeyDoneClicked();
						break;
					default:
						onKeyboardClickListener.onKeyInput((String) v.getTag());
						break;
				}

			}
		}
	};

	/**
	 * Maps each tag to its key view; a later view with the same tag replaces the earlier entry.
	 */
	final Map<String, View> mapKeys = new HashMap<>();

	/**
	 * Recurses depth-first: a ViewGroup is never registered itself, only its leaf descendants. A
	 * leaf's tag must be a String, or the cast throws ClassCastException.
	 */
	private void buildViewMap(View view) {
		if (view instanceof ViewGroup) {
			for (int i = 0, count = ((ViewGroup) view).getChildCount(); i < count; i++) {
				buildViewMap(((ViewGroup) view).getChildAt(i));
			}
		} else if (view.getTag() != null) {
			mapKeys.put((String) view.getTag(), view);
			view.setOnClickListener(onInnerKeyClickListener);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops the map's references to the key views; the views keep their click listener.
		mapKeys.clear();
	}
}
