package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.shadows.ShadowToast;

/**
 * Taps on the AliPay screens' dialogs, keypad and lists.
 */
public class Ui {
    /**
     * Runs every task posted to the main looper, so posted effects of a click land before the next
     * assertion.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a view that Butter Knife binds. Its one-click-at-a-time flag comes back by a post to
     * the main looper, which Robolectric drops when a test ends, so it is set back first.
     */
    public static void tap(View view) {
        try {
            // A static field, hence the null target.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed field fails the test here rather than letting the click be swallowed.
            throw new AssertionError(e);
        }
        view.performClick();
        idle();
    }

    /**
     * Idles first so a dialog shown by a post exists. This is the last dialog shown, which may
     * already be dismissed.
     */
    public static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    public static void click(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    /** Types into the latest dialog's fields (id, text, id, text...), then confirms it. */
    public static void confirm(Object... fields) {
        // Fields come in pairs, so an odd count throws on the missing text.
        for (int i = 0; i < fields.length; i += 2)
            ((EditText) dialog().findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        click(R.id.tv_confirm);
    }

    /** Types on the latest dialog's amount keypad, then presses 完成. */
    public static void keys(String amount) {
        // The keys sit in the keypad's second child, tagged with their characters: "88.8" presses
        // 8, 8, . and 8. A character with no key throws.
        ViewGroup keys = (ViewGroup) ((ViewGroup) dialog().findViewById(R.id.kb)).getChildAt(1);
        for (char key : amount.toCharArray()) keys.findViewWithTag(String.valueOf(key)).performClick();
        keys.findViewWithTag("完成").performClick();
        idle();
    }

    public static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static View row(RecyclerView list, int position) {
        idle();
        // Lays the list out on a fixed 1080×1920 screen so its rows exist. A position below that
        // height has no holder and throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
