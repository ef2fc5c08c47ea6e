package priv.songxusheng.easydialog;

import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

/**
 * EasyDialog的配置接口
 */
public interface IEasyDialogConfig {
    /**
     * 配置原生Dialog
     */
    void onConfigDialog(WindowManager.LayoutParams windowParams);

    /**
     * 绑定数据
     * @param rootView 对话框的根布局
     * @param dialog 对话框
     */
    void onBindDialog(View rootView, AlertDialog dialog);

    /**
     * 处理消息
     */
    boolean onHandleMessage(Message msg);
}
