/*
 * Wraps a dialog's root view and its AlertDialog so callers can find child views by id and set
 * click listeners, text, colour and visibility on them. Each setter finds its view through
 * getView. Lookup or cast failures are printed and swallowed, so a missing id or wrong view type
 * leaves the dialog unchanged instead of throwing. Dismissal is passed on to the owning
 * EasyDialog.
 */
package priv.songxusheng.easydialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;

public final class EasyDialogHolder {
    private View rootView;
    private AlertDialog dialog;
    private EasyDialog easyDialog;

    public EasyDialogHolder(Context context, View rootView, AlertDialog dialog, EasyDialog easyDialog) {
        this.rootView = rootView;
        this.dialog = dialog;
        this.easyDialog = easyDialog;
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public <T extends View> T getRootView() {
        // Unchecked cast: the type the caller asks for is not checked here, so a mismatch shows up
        // as a ClassCastException where the caller assigns the result.
        return (T)rootView;
    }

    public final <T extends View> T getView(@IdRes int viewId) {
        return rootView.findViewById(viewId);
    }

    public ImageView getViewAsImageView(@IdRes int viewId) {
        // A view of the wrong type throws ClassCastException, which is caught, so null is
        // returned. An unknown id also gives null, because findViewById returns null.
        try {
            return (ImageView) getView(viewId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public EditText getViewAsEditText(@IdRes int viewId) {
        try {
            return (EditText) getView(viewId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public TextView getViewAsTextView(@IdRes int viewId) {
        try {
            return (TextView) getView(viewId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        try {
            getView(viewId).setOnClickListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setText(@IdRes int viewId, String text) {
        try {
            // If the id is missing or is not a TextView, the null from getViewAsTextView makes
            // this call throw. The exception is caught, so the text stays as it was.
            getViewAsTextView(viewId).setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTextColor(@IdRes int viewId, int color) {
        try {
            getViewAsTextView(viewId).setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVisible(@IdRes int viewId, boolean visible) {
        try {
            // false maps to GONE, not INVISIBLE, so a hidden view also gives up its layout space.
            getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVisibility(@IdRes int viewId, int visibility) {
        try {
            getView(viewId).setVisibility(visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        // Goes through the owning EasyDialog rather than calling dismiss on the AlertDialog held
        // here.
        this.easyDialog.dismissDialog();
    }
}
