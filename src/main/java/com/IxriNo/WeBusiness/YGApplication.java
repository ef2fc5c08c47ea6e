/*
 * Keeps a tagged watermark overlay on the content view of activities whose class names contain a
 * registered package prefix, and tracks running activity classes. Each resumed activity, except
 * DevelopingActivity, goes through preAddWatermark on the main handler. That method chooses
 * between adding and removing the overlay from a server VIP check, the cached expiry date or the
 * cached VIP flag. The server check is throttled by lastNetResuestTime. The class also initialises
 * storage, analytics and crash reporting, and exposes a process restart through the static
 * INSTANCE, CONTEXT and HANDLER fields.
 */
package com.IxriNo.WeBusiness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.multidex.MultiDex;

import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StatusBarUtil;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.UnitConverseUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_View.Activities.DevelopingActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.AliPayFragmentsActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.AliPayWaterMarkTag;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.QQ.QQWaterMarkTag;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.WeChatFragmentsActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.WeChatWaterMarkTag;
import com.IxriNo.WeBusiness.Util.SharedPreferencesUtil;
import com.IxriNo.WeBusiness.Widget.WmFrameLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umzid.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

public class YGApplication extends Application {
    public static YGApplication INSTANCE;
    /**
     * The most recently resumed activity; it stays null until the first onActivityResumed, so
     * restartApp needs one activity to have been resumed.
     */
    public static Activity CONTEXT;

    //用户网络请求统计
    private long lastNetResuestTime = System.currentTimeMillis() - 15000;   //初始化时，尝试一下

    //需要添加水印的 根package
    private final List<String> watermarkRootPath = new ArrayList<>(Arrays.asList(
            WeChatWaterMarkTag.class.getName().replace(WeChatWaterMarkTag.class.getSimpleName(), ""),
            QQWaterMarkTag.class.getName().replace(QQWaterMarkTag.class.getSimpleName(), ""),
            AliPayWaterMarkTag.class.getName().replace(AliPayWaterMarkTag.class.getSimpleName(), ""),
            "com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay."
    ));

    //是否显示水印
    private boolean bShouldShowWaterMark = true;

    /**
     * Application 创建时
     */
    @SuppressLint({"InvalidWakeLockTag"})
    @Override
    public void onCreate() {
        super.onCreate();

        // Published before any other initialisation so static helpers such as restartApp can reach
        // the application.
        YGApplication.INSTANCE = this;

        //初始化Easy 本地存储服务
        EasyStorer.init(this);

        //跟踪Activity的生命周期
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // The set holds classes, not instances, so two live instances of one activity
                // class count once.
                activitySet.add(activity.getClass());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Kept as the current activity so restartApp can call overridePendingTransition on
                // it.
                YGApplication.CONTEXT = activity;   //更新上下文

                if (!(activity instanceof DevelopingActivity)) {              //开发中 的Activity中 不添加 水印
                    // Even with a zero delay, the post runs the watermark check after the current
                    // resume callback has returned.
                    HANDLER.postDelayed(() -> {
                        preAddWatermark(activity); //根据VIP状态 添加或移除水印
                    }, 0);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing by class drops the entry even if another instance of the same class is
                // still alive.
                activitySet.remove(activity.getClass());
            }
        });

        //初始化 友盟统计
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        //集成Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

    }

    /**
     * 水印添加前置判定
     */
    private void preAddWatermark(Activity activity) {
        String.format("%s begin add wm!", activity.getClass().getName());

        //不显示水印的 强制移除水印
        if (!this.bShouldShowWaterMark) {
            removeWatermark((FrameLayout) activity.findViewById(android.R.id.content));
            return;
        }

        //对注册的 根package 作比较， 防止错误的 加水印
        boolean bInRegistedPackage = false;
        // Prefixes end with a dot and are matched with contains, so classes in sub-packages of a
        // registered package also match.
        for (String rootPath : this.watermarkRootPath) {
            String TAG = activity.getClass().getName() + "<-->" + rootPath;
            if (activity.getClass().getName().contains(rootPath)) {
                bInRegistedPackage = true;
                break;
            }
        }

        //未注册的Package 不能添加水印
        if (bInRegistedPackage) {
            //开启加水印 任务
            FrameLayout content = activity.findViewById(android.R.id.content);

            //是否需要进行网络验证
            if (System.currentTimeMillis() - this.lastNetResuestTime > 15000) {
                if (Constants.User.isLogin()) {
                    ApiProvider.getInstance().getUserInfo(new EasyListener() {
                        @Override
                        public void onSuccess(int errorCode, Object data) {
                            // A success opens a fresh 15-second window in which resumes skip the
                            // network.
                            YGApplication.this.lastNetResuestTime = System.currentTimeMillis();
                            // The response's "data" object is unwrapped, and an empty JSONObject
                            // is used if it is absent, so a missing isVip reads as false and adds
                            // the watermark.
                            ESONObject json = new ESONObject(new ESONObject(data).getJSONValue("data", new JSONObject()));

                            //更新用户VIP标识
                            Constants.User.setIsVip(json.getJSONValue("isVip", false));

                            //根据用户网络返回信息， 添加 或者移除 水印
                            if (json.getJSONValue("isVip", false)) {
                                YGApplication.this.removeWatermark(content);
                            }
                            else {
                                YGApplication.this.addWatermark(content, activity);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, Object data) {
                            //根据本地缓存的 VIP到期日期 添加 或者移除 水印
                            String vipDate = (String) SharedPreferencesUtil.get(YGApplication.CONTEXT, "vipDate", "");
                            // An empty cached date means no known VIP period, so the watermark is
                            // added.
                            if (!"".equals(vipDate)) {
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date2 = sdf.parse(vipDate);
                                    // Formatting now and parsing it back gives today at midnight,
                                    // which matches the parsed expiry date, so whole days are
                                    // compared.
                                    Date date1 = sdf.parse(sdf.format(System.currentTimeMillis()));
                                    // Expiry equal to today gives 0 and removes the watermark;
                                    // expiry one day earlier gives -1 and adds it.
                                    if (getTimeDistance(date1, date2) >= 0) {
                                        YGApplication.this.removeWatermark(content);
                                    }else{
                                        YGApplication.this.addWatermark(content, activity);
                                    }
                                }
                                catch (ParseException e) {
                                    // On an unparseable date, nothing is added or removed.
                                    e.printStackTrace();
                                }
                            } else {
                                YGApplication.this.addWatermark(content, activity);
                            }
                        }
                    });
                } else {
                    //根据 用户 缓存值 添加 或者删除 水印
                    if (Constants.User.isVip()) {
                        this.removeWatermark(content);  //未登录用户
                    } else {
                        this.addWatermark(content, activity);       //未登录用户
                    }
                }
            } else {
                //未登录 或 非VIP，添加水印
                if (!Constants.User.isLogin() || !Constants.User.isVip()) {
                    this.addWatermark(content, activity);
                }
            }
        }
    }

    /**
     * 获得2个时间相差多少天（sDate2 - sDate1）
     */
    public static long getTimeDistance(Date sDate1, Date sDate2){
        Calendar d1 = Calendar.getInstance();
        d1.setTime(sDate1);
        Calendar d2 = Calendar.getInstance();
        d2.setTime(sDate2);
        // Integer division truncates toward zero, so 36 hours apart gives 1, and -36 hours gives
        // -1.
        long distance = (d2.getTimeInMillis() - d1.getTimeInMillis()) / (24 * 3600 * 1000);
        return distance;
    }

    /**
     * 当前FrameLayout有无 加水印
     */
    private boolean hasWatermark(FrameLayout layout) {
        // Detection rests only on the tag string that generateWatermarkView sets, so
        // removeWatermark and addWatermark must use the same literal.
        return null != layout.findViewWithTag("YG_TECHNOLOGY_WATER_MARK");
    }

    /**
     * 创建水印View
     */
    private View generateWatermarkView(Activity activity) {
        // The suffix depends only on whether the lower-cased class name contains "wechat"; every
        // other activity gets the second suffix.
        String waterContent = activity.getClass().getName().toLowerCase().contains("wechat") ? "-小微" : "-小支";
        waterContent = String.format("%s%s   ", this.getResources().getString(R.string.app_name), waterContent);

        WmFrameLayout wmFrameLayout = new WmFrameLayout(activity) {
            {
                this.setBackgroundColor(Color.TRANSPARENT);
                this.setTag("YG_TECHNOLOGY_WATER_MARK");
            }
        };
        // Disabled so the overlay does not take touch focus from the views beneath it.
        wmFrameLayout.setEnabled(false);  //不占据 事件焦点
        wmFrameLayout.setWaterContent(waterContent);
        return wmFrameLayout;
    }

    /**
     * 添加水印
     */
    private void addWatermark(FrameLayout content, Activity activity) {
        String.format("%s addWatermark(%b)!", activity.getClass().getName(), this.bShouldShowWaterMark);

        //未开启水印 返回
        if (!this.bShouldShowWaterMark) {
            return;
        }

        //有水印 置顶后返回
        if (hasWatermark(content)) {
            String.format("%s hasWatermark!", activity.getClass().getName());

            //如果有，就置顶
            for (int i = 0, size = content.getChildCount(); i < size; i++) {
                if ("YG_TECHNOLOGY_WATER_MARK".equals(content.getChildAt(i).getTag())) {
                    View topView = content.getChildAt(i);
                    content.removeViewAt(i);
                    content.addView(topView);
                    break;
                }
            }

            return;
        }

        //执行加水印
        String.format("%s addWatermarkView!", activity.getClass().getName());

        //添加水印
        final View view = generateWatermarkView(activity);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            {
                // The top margin of one status bar height keeps the overlay below the status bar
                // area.
                this.topMargin = StatusBarUtil.getStatusBarHeight(content.getContext());

                //微信、支付宝Activity中 留出底部的 会话item高度
                this.bottomMargin = activity instanceof WeChatFragmentsActivity || activity instanceof AliPayFragmentsActivity ? UnitConverseUtils.dp2px(30) : 0;
            }
        });
        view.bringToFront();

        //为防 有的View layout 在 绘制完成后，数据又更新了。
        for (int i = 0; i < 10; i++) {
            HANDLER.postDelayed(() -> {
                if (null != view) {
                    //判定 当前有没有重新移除
                    if (null == view.getParent()) {
                        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
                            {
                                this.topMargin = StatusBarUtil.getStatusBarHeight(activity);

                                //微信、支付宝Activity中 留出底部的 会话item高度
                                this.bottomMargin = activity instanceof WeChatFragmentsActivity || activity instanceof AliPayFragmentsActivity ? UnitConverseUtils.dp2px(30) : 0;
                            }
                        });
                    }
                    view.bringToFront();
                }
            }, i * 1000);
        }
    }

    /**
     * 移除水印
     */
    private void removeWatermark(FrameLayout layout) {
        if (hasWatermark(layout)) {
            // Only the first tagged child is removed; the loop stops there, so the shifted indices
            // after removal are never read.
            for (int i = 0, size = layout.getChildCount(); i < size; i++) {
                if ("YG_TECHNOLOGY_WATER_MARK".equals(layout.getChildAt(i).getTag())) {
                    layout.removeViewAt(i);
                    break;
                }
            }
        }
    }

    /**
     * 当Application Context附加之后 调用
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, before onCreate, so classes from
        // secondary dex files can load.
        MultiDex.install(this);
    }

    /**
     * 重启APP
     */
    public static void restartApp() {
        /**
         *
         * 如果用 ApplicationContext 启动，就得手动加 一个标记 NewTask
         *
         * 优势：不需要 此时存在Activity 就可以启动
         */
        YGApplication.HANDLER.post(() -> {
            Intent intent = INSTANCE.getPackageManager().getLaunchIntentForPackage(INSTANCE.getPackageName());
            // FLAG_ACTIVITY_NEW_TASK is required because the intent starts from the application
            // context, not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            INSTANCE.startActivity(intent);

            // Calling overridePendingTransition with zeros suppresses the transition animation on
            // the last resumed activity before the process exits.
            CONTEXT.overridePendingTransition(0, 0);//动画消失
            CONTEXT.overridePendingTransition(0, 0);//动画消失
            // Exiting the process ends the old instance; the launch intent queued above starts the
            // app afresh.
            System.exit(0);
        });
    }

    //Handler
    public static Handler HANDLER = new Handler();

    //用来存储所有的Activity
    private static final Set<Class> activitySet = new HashSet<>();

    /**
     * 获取 当前活跃的Activity Size
     */
    public static int getStackActivitySize() {
        // Gives the number of distinct activity classes created and not yet destroyed, not the
        // number of activity instances.
        return activitySet.size();
    }

}
