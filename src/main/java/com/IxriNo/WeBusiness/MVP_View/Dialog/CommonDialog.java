/*
 * Callers set the list, title, object and mode before showing the dialog. onCreate binds each row
 * through EasyAdapter, turning its id into a head picture and a name with friend(). Each row tap
 * changes sPicked, which decides the checkmarks, and then the whole list is redrawn. The two
 * buttons only call the listener; picks leave the dialog through the preferences written on each
 * pick.
 */
package com.IxriNo.WeBusiness.MVP_View.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Util.SharedPreferencesUtil;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import priv.songxusheng.easyjson.ESONObject;

/**
 * Picks friends from a list of {"ch": section letter (on a section's first row), "id": friend id}.
 * The object ("weChat", otherwise AliPay) tells whose friends the ids are; a picked friend's id
 * and head picture are kept in the preferences as "chatId" and "chatHeadImageUrl".
 */
public class CommonDialog extends Dialog {
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    /**
     * Assigned, not copied; read when the adapter is built in onCreate.
     */
    private List<ESONObject> lstMessage = new ArrayList<>();
    /**
     * A row shows its checkmark while its id is in this set.
     */
    private final Set<Long> sPicked = new HashSet<>();
    private String strTitle = "";
    /**
     * Compared exactly with "weChat"; any other value, including the empty default, selects AliPay
     * friends.
     */
    private String strObject = "";
    /**
     * False by default, which allows picking several friends.
     */
    private boolean isSingle;
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context);
    }

    public void setMessage(List<ESONObject> message) {
        this.lstMessage = message;
    }

    public void setTitle(String title) {
        this.strTitle = title;
    }

    public void setObject(String object) {
        this.strObject = object;
    }

    public CommonDialog setSingle(boolean single) {
        this.isSingle = single;
        return this;
    }

    public void setOnClickBottomListener(OnClickBottomListener listener) {
        this.onClickBottomListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_title)).setText(strTitle);
        RecyclerView recyObjects = findViewById(R.id.recy_objects);
        recyObjects.setLayoutManager(new LinearLayoutManager(getContext()));
        recyObjects.setAdapter(new EasyAdapter<>(getContext(), R.layout.recy_common_dialog_item, lstMessage, (holder, data, position, broccoli) -> {
            // A missing id reads as 0; a missing "ch" reads as "", which hides the letter.
            long id = data.getJSONValue("id", 0L);
            String letter = data.getJSONValue("ch", "");
            String[] friend = friend(id);
            holder.setVisible(R.id.tv_letter, !letter.isEmpty());
            holder.setText(R.id.tv_letter, letter);
            // friend[1] is the hint when it is non-empty, otherwise the name.
            holder.setText(R.id.tv_name, friend[1]);
            Glide.with(getContext()).load(friend[0]).into((ImageView) holder.getView(R.id.img_head));
            holder.setVisible(R.id.img_checked, sPicked.contains(id));
            // In single mode the set is cleared and remove() returns false, so the tapped id is
            // always added. In multi mode, tapping a picked id 5 removes it and skips the add,
            // while tapping an unpicked id adds it. The preferences change only on an add, so the
            // last friend added wins and un-picking leaves them as they were.
            holder.getRootView().setOnClickListener(v -> {
                if (isSingle) sPicked.clear();
                if (!sPicked.remove(id) || isSingle) {
                    sPicked.add(id);
                    SharedPreferencesUtil.put(getContext(), "chatId", id);
                    SharedPreferencesUtil.put(getContext(), "chatHeadImageUrl", friend[0]);
                }
                // A full refresh also clears the earlier checkmark after a single-mode switch.
                recyObjects.getAdapter().notifyDataSetChanged();
            });
        }));
        // The listener is called without a check, so it must be set before the buttons are tapped.
        findViewById(R.id.tv_positive).setOnClickListener(v -> onClickBottomListener.onPositiveClick());
        findViewById(R.id.tv_negtive).setOnClickListener(v -> onClickBottomListener.onNegtiveClick());
    }

    /**
     * The head picture and the shown name of a friend of the dialog's object.
     */
    private String[] friend(long id) {
        // Both friend types expose the same getters and are built from the id the same way.
        if ("weChat".equals(strObject)) {
            com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend friend = new com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend(id, true);
            // A non-empty hint is shown in place of the name.
            return new String[]{friend.getHeadImageUrl(), friend.getHint().isEmpty() ? friend.getName() : friend.getHint()};
        }
        com.IxriNo.WeBusiness.MVP_Model.AliPay.Friend friend = new com.IxriNo.WeBusiness.MVP_Model.AliPay.Friend(id, true);
        return new String[]{friend.getHeadImageUrl(), friend.getHint().isEmpty() ? friend.getName() : friend.getHint()};
    }
}
