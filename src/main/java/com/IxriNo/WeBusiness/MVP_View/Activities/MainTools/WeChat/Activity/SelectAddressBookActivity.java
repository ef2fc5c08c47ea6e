/*
 * Lists the friends from AddressBookFragment.loadFriends, using that fragment's row binding, and
 * collects the picked ids in setPicked. In single mode the tick image is hidden, and a tap adds
 * the id and finishes at once. In multi mode a tap toggles the id and rebinds that row, and 完成 in
 * the title finishes. finishWithPicked writes the ids, in the order they were first picked, into a
 * JSON array string.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.AddressBookFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import priv.songxusheng.easyjson.ESONArray;

/**
 * The friend picker: returns RESULT_OK with "data", a JSON array of the picked friends' ids. With
 * "mode" true a tap picks one friend; otherwise taps tick friends and 完成 returns them.
 */
public class SelectAddressBookActivity extends BaseActivity {
    /**
     * A LinkedHashSet keeps each id once and in the order it was added, which is the order of the
     * returned array.
     */
    private final Set<Long> setPicked = new LinkedHashSet<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_select_address_book;
    }

    @Override
    public void initView() {
        setTitle("选择联系人");
        // Without the extra, the picker allows several friends.
        boolean single = getIntent().getBooleanExtra("mode", false);
        List<Friend> friends = AddressBookFragment.loadFriends();
        RecyclerView recyFriends = findViewById(R.id.recy_friends);
        recyFriends.setLayoutManager(new LinearLayoutManager(context));
        recyFriends.setAdapter(new EasyAdapter<>(context, R.layout.recy_a_wechat_address_book, friends, (holder, friend, position, broccoli) -> {
            AddressBookFragment.bindFriend(holder, friends, position);
            holder.setVisible(R.id.img_select, !single);
            // The tick is set from setPicked on every bind, so recycled rows show the right state.
            holder.setImageResource(R.id.img_select, setPicked.contains(friend.id)
                    ? R.drawable.icon_wechant_select_friend_selected : R.drawable.icon_wechant_select_friend_unselect);
            holder.getRootView().setOnClickListener(v -> {
                if (single) {
                    setPicked.add(friend.id);
                    finishWithPicked();
                } else {
                    // remove returns false when the id was not there, and the id is then added, so
                    // each tap flips it.
                    if (!setPicked.remove(friend.id)) {
                        setPicked.add(friend.id);
                    }
                    // Only this row is rebound to update its tick.
                    recyFriends.getAdapter().notifyItemChanged(position);
                }
            });
        }));
        if (!single) {
            setRightText("完成");
            // Finishing with nothing ticked returns an empty array.
            tvTitleRight.setOnClickListener(v -> finishWithPicked());
        }
    }

    private void finishWithPicked() {
        ESONArray array = new ESONArray();
        for (long id : setPicked) {
            array.putValue(id);
        }
        // The ids go back as one JSON string under "data".
        setResult(RESULT_OK, new Intent().putExtra("data", array.toString()));
        finish();
    }
}
