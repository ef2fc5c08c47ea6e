/*
 * Callers set the menu texts and the listener before the dialog is created. onCreateDialog
 * inflates one row per text, wires the cancel row, and pins the window to the bottom at full
 * width.
 */
package com.IxriNo.WeBusiness.MVP_View.Dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.IxriNo.Crooked.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu at the bottom of the screen: a tap on an item tells the listener its text and position.
 */
public class BottomMenuDialog extends DialogFragment {
    public interface OnMenuItemClickListener {
        void onMenuItemClick(String menuTag, int position);
    }

    /**
     * Empty by default, so a menu with no texts set shows only cancel.
     */
    private List<String> lstMenus = new ArrayList<>();
    private OnMenuItemClickListener onMenuItemClickListener;

    /**
     * The list is assigned, not copied, and is read when the dialog is built and again on each
     * tap.
     */
    public void setMenus(List<String> menus) {
        this.lstMenus = menus;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_bottom_menu, null);
        LinearLayout llMenus = root.findViewById(R.id.ll_menus);
        for (int i = 0; i < lstMenus.size(); i++) {
            // Each row's lambda captures its own copy of the index.
            final int position = i;
            TextView tvMenu = (TextView) LayoutInflater.from(requireContext()).inflate(R.layout.item_bottom_menu, llMenus, false);
            tvMenu.setText(lstMenus.get(i));
            tvMenu.setOnClickListener(view -> {
                // The menu closes first; with no listener set, a tap only closes it.
                dismiss();
                if (onMenuItemClickListener != null) {
                    // The text is read from lstMenus at tap time, using the position of the tapped
                    // row.
                    onMenuItemClickListener.onMenuItemClick(lstMenus.get(position), position);
                }
            });
            llMenus.addView(tvMenu);
        }
        // Cancel closes the menu without telling the listener.
        root.findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // The window exists once the content is set; bottom gravity plus match-parent width turn
        // it into a full-width sheet.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
