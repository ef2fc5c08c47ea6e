/*
 * Lists the Alipay friends in a RecyclerView. First it has _3_FriendFragment rebuild its shared
 * lstDatas, then it binds each row of that list. A row shows an optional letter header, the
 * friend's display name and the friend's head image loaded with Glide.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.Friend;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Fragments._3_FriendFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.bumptech.glide.Glide;

import priv.songxusheng.easyjson.ESONObject;

/**
 * The Alipay contacts (通讯录): the friends under the letters of _3_FriendFragment's index.
 */
public class AddressBookActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_alipay_address_book;
    }

    @Override
    public void initView() {
        setTitle("通讯录");
        // Runs before the adapter is built, so the shared lstDatas that the adapter is given has
        // been prepared by the time rows are bound.
        _3_FriendFragment.initFriendList();
        RecyclerView recyFriends = findViewById(R.id.recy_friends);
        recyFriends.setLayoutManager(new LinearLayoutManager(context));
        recyFriends.setAdapter(new EasyAdapter<ESONObject>(context, R.layout.recy_a_alipay_address_book, _3_FriendFragment.lstDatas, (holder, data, position, broccoli) -> {
            // A missing or empty "ch" hides the header, giving a plain friend row; a value such as
            // "A" shows that letter above the friend.
            String letter = data.getJSONValue("ch", "");
            holder.setVisible(R.id.tv_letter, !letter.isEmpty());
            holder.setText(R.id.tv_letter, letter);
            // Only "id" is read from the row, defaulting to 0L; the name and the head URL come
            // from the Friend built on that id.
            Friend friend = new Friend(data.getJSONValue("id", 0L));
            holder.setText(R.id.tv_name, friend.getShowName());
            Glide.with(context).load(friend.getHeadImageUrl()).into(holder.getViewAsImageView(R.id.img_head));
        }));
    }
}
