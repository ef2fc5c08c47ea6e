/*
 * Subclasses supply a layout id and initView(). onCreate builds the view in one of two ways,
 * records the display size, binds views, then calls initView() before initData(), so the title
 * views exist before subclass code touches them. Two maps hold callbacks by request code until an
 * answer arrives: screen results use the caller's own code, and permission requests take codes
 * from a private counter. One lazily built loading dialog and the main-thread handler are released
 * in onDestroy.
 */
package com.IxriNo.WeBusiness.MVP_View;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.EasyPermission;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * Every screen's base: an immersive status bar with dark icons, the content view from
 * getContentViewResId(), under the title bar (which leaves the status bar's height free) unless
 * hasTitleBar() says no, then Butter Knife binding, initView() and initData(). Results and
 * permission answers go to the callback registered with the request code.
 */
public abstract class BaseActivity extends AppCompatActivity implements IMVPView {
    /**
     * Static, so every class reads the display metrics of the screen created last; they are
     * written in onCreate before any layout is set.
     */
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    /**
     * Taken from the runtime class, so log lines carry the subclass's name.
     */
    public String TAG = getClass().getSimpleName();
    public Context context;
    /**
     * Posts run on the main thread; onDestroy removes everything pending here, because a null
     * token matches all callbacks and messages.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * In both branches this is the platform content frame, not the root of the inflated layout.
     */
    protected View vParent;
    /**
     * These title views are filled only when hasTitleBar() is true; without a title bar they stay
     * null.
     */
    protected View vStatusBar;
    protected ConstraintLayout clTitleBar;
    protected View vTitleLine;
    protected TextView tvTitleLeft;
    protected TextView tvTitleCenter;
    protected TextView tvTitleRight;
    protected ImageView imgTitleLeft;
    protected ImageView imgTitleCenter;
    protected ImageView imgTitleRight;

    /**
     * An entry lives from the moment a screen is started until its result comes back.
     */
    private final Map<Integer, OnActivityResultItemCallBack> mapResultCallBacks = new HashMap<>();
    private final Map<Integer, EasyPermission.PermissionResultListener> mapPermissionListeners = new HashMap<>();
    /**
     * Pre-incremented before each use, so the first permission request gets code 1, the next gets
     * 2, and so on.
     */
    private int iPermissionRequestCode = 0;
    /**
     * Built on the first showDialog() and reused after that.
     */
    private AlertDialog loadingDialog;

    public interface OnActivityResultItemCallBack {
        /**
         * data may be null when the finished screen set no result intent.
         */
        void OnActivityRequestResult(int resultCode, Intent data);
    }

    public abstract int getContentViewResId();

    public abstract void initView();

    /**
     * Runs right after initView(); the default does nothing.
     */
    public void initData() {
    }

    /**
     * Return false to use the subclass layout as the whole content, with no title bar.
     */
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        SCREEN_HEIGHT = getResources().getDisplayMetrics().heightPixels;
        StatusBarUtil.setLightStatusBar(this, true, true);
        if (hasTitleBar()) {
            setContentView(R.layout.activity_base);
            // Inflating with a root attaches the subclass layout inside fl_base_content.
            LayoutInflater.from(this).inflate(getContentViewResId(), findViewById(R.id.fl_base_content));
            vParent = findViewById(android.R.id.content);
            vStatusBar = findViewById(R.id.v_status_bar);
            // The status bar is immersive, so content draws under it; this spacer takes its height
            // before the first layout pass.
            vStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
            clTitleBar = findViewById(R.id.cl_title_bar);
            vTitleLine = findViewById(R.id.v_title_line);
            tvTitleLeft = findViewById(R.id.tv_title_left);
            tvTitleCenter = findViewById(R.id.tv_title_center);
            tvTitleRight = findViewById(R.id.tv_title_right);
            imgTitleLeft = findViewById(R.id.img_title_left);
            imgTitleCenter = findViewById(R.id.img_title_center);
            imgTitleRight = findViewById(R.id.img_title_right);
            imgTitleLeft.setOnClickListener(v -> finish());
        } else {
            setContentView(getContentViewResId());
            vParent = findViewById(android.R.id.content);
        }
        // Binding happens after either branch has set the content, so ids from the base frame and
        // the subclass layout both resolve.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void setTitle(String title) {
        super.setTitle(title);
        // Without a title bar this is null, and only the activity title changes.
        if (tvTitleCenter != null) {
            tvTitleCenter.setText(title);
        }
    }

    /**
     * Needs the title bar; the right text becomes visible when it is set.
     */
    public void setRightText(String text) {
        tvTitleRight.setText(text);
        tvTitleRight.setVisibility(View.VISIBLE);
    }

    public int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void Loge(String msg) {
        // String.valueOf logs a null message as "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, OnActivityResultItemCallBack callBack) {
        startActivityForResult(cls, null, requestCode, callBack);
    }

    /**
     * The callback registered last for a request code is the one that gets the result.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode, OnActivityResultItemCallBack callBack) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Stored before launch, so the result always finds its callback.
        mapResultCallBacks.put(requestCode, callBack);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removing the entry fires a callback at most once; codes with no entry are ignored after
        // super has handled them.
        OnActivityResultItemCallBack callBack = mapResultCallBacks.remove(requestCode);
        if (callBack != null) {
            callBack.OnActivityRequestResult(resultCode, data);
        }
    }

    public void requestPermission(String permission, EasyPermission.PermissionResultListener listener) {
        // If the permission is already granted, the listener is called at once and no request code
        // is used.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted();
            return;
        }
        int requestCode = ++iPermissionRequestCode;
        mapPermissionListeners.put(requestCode, listener);
        // Only one permission is asked for, so grantResults[0] is its answer.
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermission.PermissionResultListener listener = mapPermissionListeners.remove(requestCode);
        if (listener == null) {
            return;
        }
        // Empty results, as when the request is interrupted, count as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /**
     * A loading dialog; the user closes it with back or a touch outside.
     */
    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).create();
        }
        loadingDialog.show();
    }

    public void hideKeyboard() {
        // Hiding the keyboard needs a window token, and it comes from the focused view; with no
        // focus, nothing happens.
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed while its window still exists, before super tears
        // the activity down.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
