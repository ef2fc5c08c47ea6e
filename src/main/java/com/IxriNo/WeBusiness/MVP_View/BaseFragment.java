/*
 * A fragment version of the BaseActivity pattern. onCreateView builds and binds the view tree, and
 * onViewCreated then runs initView() and initData(). getInstance caches one object per fragment
 * class and creates it by reflection. onDestroy drops the cache entry only if it still points to
 * this object. Navigation calls go to the hosting BaseActivity, so result callbacks sit in that
 * activity's request-code map.
 */
package com.IxriNo.WeBusiness.MVP_View;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.IxriNo.Crooked.R;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * A tab's base, built like BaseActivity's screens. getInstance keeps one live fragment a class,
 * so that models can refresh the tab that shows them.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Static, shared by the whole process, and keyed by exact class: a subclass and its parent get
     * separate entries.
     */
    private static final Map<Class<? extends BaseFragment>, BaseFragment> mapInstances = new HashMap<>();

    public String TAG = getClass().getSimpleName();
    public Context context;
    /**
     * Per fragment; set in each onCreateView.
     */
    public int SCREEN_WIDTH;

    /**
     * Here this is the root view that onCreateView returns.
     */
    protected View vParent;
    protected View vStatusBar;
    protected ConstraintLayout clTitleBar;
    protected View vTitleLine;
    protected TextView tvTitleLeft;
    protected TextView tvTitleCenter;
    protected TextView tvTitleRight;
    protected ImageView imgTitleLeft;
    protected ImageView imgTitleCenter;
    protected ImageView imgTitleRight;

    @SuppressWarnings("unchecked")
    public static <T extends BaseFragment> T getInstance(Class<T> cls) {
        BaseFragment fragment = mapInstances.get(cls);
        if (fragment == null) {
            try {
                // Needs an accessible no-argument constructor; any reflection failure is rethrown
                // as IllegalStateException, and nothing is cached.
                fragment = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            mapInstances.put(cls, fragment);
        }
        // The cast holds because each value was created from its own key class.
        return (T) fragment;
    }

    public abstract int getContentViewResId();

    public abstract void initView();

    public void initData() {
    }

    public boolean hasTitleBar() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        if (hasTitleBar()) {
            // attachToRoot is false: the container only supplies layout params, and the fragment
            // manager attaches the returned view.
            vParent = inflater.inflate(R.layout.activity_base, container, false);
            inflater.inflate(getContentViewResId(), vParent.findViewById(R.id.fl_base_content));
            vStatusBar = vParent.findViewById(R.id.v_status_bar);
            clTitleBar = vParent.findViewById(R.id.cl_title_bar);
            vTitleLine = vParent.findViewById(R.id.v_title_line);
            tvTitleLeft = vParent.findViewById(R.id.tv_title_left);
            tvTitleCenter = vParent.findViewById(R.id.tv_title_center);
            tvTitleRight = vParent.findViewById(R.id.tv_title_right);
            imgTitleLeft = vParent.findViewById(R.id.img_title_left);
            imgTitleCenter = vParent.findViewById(R.id.img_title_center);
            imgTitleRight = vParent.findViewById(R.id.img_title_right);
            // A tab has nothing to go back to.
            imgTitleLeft.setVisibility(View.GONE);
        } else {
            vParent = inflater.inflate(getContentViewResId(), container, false);
        }
        // A fragment is not a view, so binding uses vParent as the source.
        ButterKnife.bind(this, vParent);
        return vParent;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point onCreateView has returned, so the views and bindings exist.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checking identity means a fragment created outside getInstance leaves the cached
        // instance of its class in place.
        if (mapInstances.get(getClass()) == this) {
            mapInstances.remove(getClass());
        }
    }

    public void setTitle(String title) {
        // Works only when hasTitleBar() is true; otherwise tvTitleCenter is null.
        tvTitleCenter.setText(title);
    }

    public int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The host must be a BaseActivity, because the cast would fail for any other activity.
     */
    public void startActivity(Class<?> cls) {
        ((BaseActivity) getActivity()).startActivity(cls);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        ((BaseActivity) getActivity()).startActivity(cls, bundle);
    }

    /**
     * The callback is kept by the activity, so the result comes back through
     * BaseActivity.onActivityResult.
     */
    public void startActivityForResult(Class<?> cls, int requestCode, BaseActivity.OnActivityResultItemCallBack callBack) {
        ((BaseActivity) getActivity()).startActivityForResult(cls, requestCode, callBack);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode, BaseActivity.OnActivityResultItemCallBack callBack) {
        ((BaseActivity) getActivity()).startActivityForResult(cls, bundle, requestCode, callBack);
    }
}
