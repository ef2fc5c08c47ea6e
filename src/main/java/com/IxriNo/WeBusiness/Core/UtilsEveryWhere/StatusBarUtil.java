/*
 * Sets up an activity's status bar so content draws behind a transparent bar, then picks dark or
 * light status-bar icons according to the ROM type. setLightStatusBar is the entry point: on API
 * 23 and above it sends the choice, through OSUtils.getRomType(), to a MIUI path that sets
 * reflective window extra flags, a Flyme path that flips a bit in the reflective meizuFlags field,
 * or the platform's light-status-bar flag. Each helper takes an Activity or a Window and does
 * nothing for any other object. getStatusBarHeight computes the height once and keeps it in a
 * shared static field.
 */
package com.IxriNo.WeBusiness.Core.UtilsEveryWhere;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressWarnings("rawtypes")
public class StatusBarUtil {

    /**
     * -1 means the height is not yet computed; getStatusBarHeight fills it on its first call and
     * returns the stored value after that.
     */
    protected static volatile Integer iStatusBarHeight = -1;

    /**
     * When dark is true this sets the MIUI dark-mode extra flag, and otherwise clears it. Any
     * reflection failure is swallowed, so on a non-MIUI ROM the window is left as it was.
     */
    private static void MIUISetStatusBarLightMode(Object obj, boolean dark) {
        Window window = null;
        if (obj instanceof Activity) {
            window = ((Activity) obj).getWindow();
        } else if (obj instanceof Window) {
            window = (Window) obj;
        }
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag;
                // On ROMs without this class, Class.forName throws and control goes straight to
                // the empty catch.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    setExtraFlags.invoke(window, 0, darkModeFlag);//清除黑色字体
                }

                // setSystemUiVisibility replaces every system UI flag rather than adding to them,
                // so this drops flags set earlier: the dark case loses LAYOUT_STABLE.
                if (Build.VERSION.SDK_INT >= 23 && RomUtils.isMiUIV7OrAbove()) {
                    if (dark) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
            } catch (Exception ignored) {

            }
        }
    }


    /**
     * 设置沉浸式状态栏，并按ROM类型设置状态栏图标深浅色
     */
    public static void setLightStatusBar(Activity activity, boolean onlyIcons, boolean icons) {
        // On Lollipop and above, content is laid out behind a transparent status bar. On KitKat
        // the translucent-status bit is only OR'd into the window's attribute object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }        //沉浸式

        // When onlyIcons is false this replaces the flags set just above, swapping LAYOUT_STABLE
        // for LIGHT_STATUS_BAR. The ROM switch below may replace them again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !onlyIcons) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }                  //修改状态栏字体颜色

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // onlyIcons is passed as the "dark" argument to each ROM helper. The cases fall
            // through on purpose. For example, MIUI with base version 4 on API 24 skips the MIUI
            // branch, fails the Flyme test because 24 > 23, and ends in the native path. On API 23
            // it would take the Flyme path instead. Because the outer test already needs API 23 or
            // above, the Flyme branch runs only on exactly API 23.
            switch (OSUtils.getRomType()) {
                case MIUI:
                    if (OSUtils.getRomType().getBaseVersion() >= 5) {
                        MIUISetStatusBarLightMode(activity, onlyIcons); // 修改状态栏字体颜色
                        break;
                    }
                case Flyme:              //Flyme 的模式是 6.0以下 直接 FlymeUI
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        setFlymeLightStatusBar(activity, onlyIcons); // 修改状态栏字体颜色
                        break;
                    }
                default:
                    setAndroidNativeLightStatusBar(activity, onlyIcons, icons); //其他的按原生模式
            }
        }

    }

    /**
     * 设置状态栏深色浅色切换
     */
    private static boolean setFlymeLightStatusBar(Object obj, boolean dark) {
        // Returns true only when both reflective fields were found and the changed attributes were
        // written back. Its caller ignores the result.
        boolean result = false;
        Window window = null;
        if (obj instanceof Activity) {
            window = ((Activity) obj).getWindow();
        } else if (obj instanceof Window) {
            window = (Window) obj;
        }
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is a static field, so it is read with a null instance.
                // meizuFlags is read from this window's own params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Editing lp has no effect on the window until it is passed back through
                // setAttributes.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void setAndroidNativeLightStatusBar(Object activity, boolean dark, boolean isTransparentStatusbar) {
        // Maps the two booleans to one of four flag sets, replacing the decor's current flags.
        // dark adds LIGHT_STATUS_BAR, which gives dark icons. isTransparentStatusbar adds
        // LAYOUT_FULLSCREEN. The dark, transparent case drops LAYOUT_STABLE.
        View decor = null;
        if (activity instanceof Activity) {
            decor = ((Activity) activity).getWindow().getDecorView();
        } else if (activity instanceof Window) {
            decor = ((Window) activity).getDecorView();
        }
        if (decor == null)
            return;
        if (dark) {
            if (isTransparentStatusbar) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            if (isTransparentStatusbar) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * Computed on the first call only. Later calls, even with another context, return the stored
     * value.
     */
    public static int getStatusBarHeight(Context context) {
        if (iStatusBarHeight == -1) {
            // A 24dp fallback is stored before the reflective lookup, so a failure still leaves a
            // usable height. For example, at density 2.75 this gives 66 + 0.5, truncated to 66.
            iStatusBarHeight = (int) (context.getResources().getDisplayMetrics().density * 24 + 0.5f);
            try {
                // Looks up the platform's internal status_bar_height dimen id by reflection, then
                // turns it into pixels through the app's resources.
                Class<?> localClass = Class.forName("com.android.internal.R$dimen");
                Object localObject = localClass.newInstance();
                Field field = localClass.getField("status_bar_height");
                int i = Integer.parseInt(field.get(localObject).toString());
                iStatusBarHeight = context.getResources().getDimensionPixelSize(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return iStatusBarHeight;
    }
}
