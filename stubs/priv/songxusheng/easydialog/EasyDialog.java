// Stand-in for the EasyDialog library's EasyDialog (priv.songxusheng.easydialog), which no
// registry serves; its EasyDialogHolder and IEasyDialogConfig are the given ones. Written from
// this app's calls.
package priv.songxusheng.easydialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;

/**
 * A dialog of one layout: it binds the view (IEasyDialogConfig.onBindDialog, then the bind
 * listener), shows it, and then configures the window (IEasyDialogConfig.onConfigDialog, then the
 * config listener). Unless told otherwise the window is 80% of the screen wide and as high as its
 * content.
 */
public class EasyDialog {
    public interface OnBindDialogListener {
        void onBindDialog(EasyDialogHolder holder);
    }

    public interface OnConfigDialogListener {
        void onConfigDialog(AlertDialog dialog, WindowManager.LayoutParams params);
    }

    private final Context context;
    private int layoutRes;
    private IEasyDialogConfig dialogConfig;
    private OnBindDialogListener onBindDialogListener;
    private OnConfigDialogListener onConfigDialogListener;
    private boolean bAllowDismissWhenTouchOutside = true;
    private int width;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    private AlertDialog dialog;

    public EasyDialog(Context context) {
        this.context = context;
        this.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    public EasyDialog(@LayoutRes int layoutRes, Context context) {
        this(context);
        this.layoutRes = layoutRes;
    }

    public void setRootView(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setDialogConfig(IEasyDialogConfig dialogConfig) {
        this.dialogConfig = dialogConfig;
    }

    public EasyDialog setOnBindDialogListener(OnBindDialogListener listener) {
        this.onBindDialogListener = listener;
        return this;
    }

    public EasyDialog setOnConfigDialogListener(OnConfigDialogListener listener) {
        this.onConfigDialogListener = listener;
        return this;
    }

    public void setAllowDismissWhenTouchOutside(boolean allow) {
        this.bAllowDismissWhenTouchOutside = allow;
    }

    public void setDialogHeight(int height) {
        this.height = height;
    }

    public void setDialogParams(int width, int height, int gravity) {
        this.width = width;
        this.height = height;
        this.gravity = gravity;
    }

    public void showDialog() {
        View rootView = LayoutInflater.from(context).inflate(layoutRes, null);
        dialog = new AlertDialog.Builder(context).setView(rootView).create();
        dialog.setCanceledOnTouchOutside(bAllowDismissWhenTouchOutside);
        dialog.setCancelable(bAllowDismissWhenTouchOutside);
        if (dialogConfig != null) dialogConfig.onBindDialog(rootView, dialog);
        if (onBindDialogListener != null) {
            onBindDialogListener.onBindDialog(new EasyDialogHolder(context, rootView, dialog, this));
        }
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        if (dialogConfig != null) dialogConfig.onConfigDialog(params);
        if (onConfigDialogListener != null) onConfigDialogListener.onConfigDialog(dialog, params);
        window.setAttributes(params);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
