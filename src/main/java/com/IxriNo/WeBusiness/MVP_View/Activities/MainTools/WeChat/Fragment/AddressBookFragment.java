/*
 * Builds the contacts tab: a 新的朋友 row, then the friends whose isShowAddressBooks flag is set.
 * Friends are read by following the friend chain from its head, sorted by the first pinyin letter
 * of the shown name, with the '#' group last. Each row shows a letter header above the first row
 * of its group. loadFriends, letterOf and bindFriend are static and take their list as an
 * argument, so they depend on no state of the fragment.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Glide.CropCornerTransformation;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.PinyinUtils;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.AddFriendActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The WeChat home's contacts tab: 新的朋友, then the friends the address book lists, under the
 * first letters of their names.
 */
public class AddressBookFragment extends BaseFragment {
    private final List<Friend> lstFriends = new ArrayList<>();
    private EasyAdapter<Friend> adapter;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_wechat_address_book;
    }

    @Override
    public void initView() {
        // 新的朋友 opens the add-friend screen.
        vParent.findViewById(R.id.ll_new_friends).setOnClickListener(v -> startActivity(AddFriendActivity.class));
        RecyclerView recyFriends = vParent.findViewById(R.id.recy_friends);
        recyFriends.setLayoutManager(new LinearLayoutManager(context));
        recyFriends.setAdapter(adapter = new EasyAdapter<>(context, R.layout.recy_a_wechat_address_book, lstFriends,
                (holder, friend, position, broccoli) -> bindFriend(holder, lstFriends, position)));
        initFriendList();
    }

    /**
     * Rebuilds the list from storage. The adapter check allows a call before initView has made it.
     */
    public void initFriendList() {
        lstFriends.clear();
        lstFriends.addAll(loadFriends());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The listed friends sorted by letter, '#' last; friends of one letter keep the chain's order.
     */
    public static List<Friend> loadFriends() {
        List<Friend> friends = new ArrayList<>();
        // Reads each friend with its chain link and stops when the next id is 0; every friend is
        // visited, even hidden ones, to reach the next.
        for (long id = Friend.getHeadFriend(); id != 0; ) {
            Friend friend = new Friend(id, true);
            if (friend.isShowAddressBooks()) {
                friends.add(friend);
            }
            id = friend.getPNext();
        }
        // Collections.sort is stable, so friends with the same key keep their chain order.
        Collections.sort(friends, (a, b) -> Character.compare(sortKey(a), sortKey(b)));
        return friends;
    }

    private static char sortKey(Friend friend) {
        char letter = letterOf(friend.getShowName());
        // '[' follows 'Z' in char order, while '#' sorts before 'A'. Mapping '#' to '[' puts that
        // group after Z.
        return letter == '#' ? '[' : letter;
    }

    /**
     * A name's group: the upper-case first letter of its pinyin, or '#' for anything else.
     */
    public static char letterOf(String name) {
        String letter = PinyinUtils.getPinyinFirstLetter(name);
        // A null pinyin result falls into '#'.
        char ch = letter == null ? '#' : Character.toUpperCase(letter.charAt(0));
        // Digits, symbols and any other first letter outside A to Z are grouped under '#'.
        return ch >= 'A' && ch <= 'Z' ? ch : '#';
    }

    /**
     * One friend row, with its letter over the first of each group.
     */
    public static void bindFriend(EasyViewHolder holder, List<Friend> friends, int position) {
        Friend friend = friends.get(position);
        char letter = letterOf(friend.getShowName());
        holder.setText(R.id.tv_letter, String.valueOf(letter));
        // Assumes the list is sorted as loadFriends sorts it, so each letter's rows are adjacent.
        // The header shows on row 0 and wherever the letter changes.
        holder.setVisible(R.id.tv_letter, position == 0 || letterOf(friends.get(position - 1).getShowName()) != letter);
        holder.setText(R.id.tv_name, friend.getShowName());
        // The head image gets its corners rounded with a radius value of 8.
        Glide.with(holder.getRootView()).load(friend.getHeadImageUrl())
                .transform(new CropCornerTransformation(holder.getRootView().getContext(), 8)).into(holder.getViewAsImageView(R.id.img_icon));
    }
}
