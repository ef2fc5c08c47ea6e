/*
 * Loads the templates of one class from the server and writes a chosen one into a chat with a
 * picked friend. The class id comes in the "classId" argument. Each entry of the reply's "data"
 * array becomes a row showing its "title". A tap opens SelectAddressBookActivity, and the first
 * friend id returned goes to apply. apply searches the chat chain for a single chat held by that
 * friend, or creates one. It then sends each template message in order and refreshes the WeChat
 * chat list.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.TemplateMessageBean;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.SelectAddressBookActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

/**
 * The chat templates of one class (0: all) from the server. Tapping one and picking a friend
 * writes its lines into the single chat with that friend, made if there is none.
 */
public class TemplateFragment extends BaseFragment {
    private final List<JSONObject> lstItems = new ArrayList<>();
    private EasyAdapter<JSONObject> adapter;

    public static Fragment newInstance(int classId) {
        return withClassId(new TemplateFragment(), classId);
    }

    /**
     * Shared with OfficialIconFragment, which reads the same "classId" key.
     */
    static Fragment withClassId(Fragment fragment, int classId) {
        Bundle bundle = new Bundle();
        bundle.putInt("classId", classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_wechat_template_list;
    }

    @Override
    public void initView() {
        RecyclerView recyList = vParent.findViewById(R.id.recy_list);
        recyList.setLayoutManager(new LinearLayoutManager(context));
        recyList.setAdapter(adapter = new EasyAdapter<>(context, R.layout.recy_a_wechat_template, lstItems, (holder, item, position, broccoli) -> {
            holder.setText(R.id.tv_content, textOf(item));
            holder.getRootView().setOnClickListener(v -> onItemClicked(item));
        }));
        // Entries are appended and never cleared, since the load runs once per initView.
        load(requireArguments().getInt("classId"), (code, result) -> {
            ESONArray array = ESONArray.getESONArray(ESONObject.getESONObject(result).getJSONValue("data", new JSONArray()));
            for (int i = 0; i < array.length(); i++) {
                // An entry that is not an object becomes an empty object, which shows as an empty
                // title.
                lstItems.add(array.getArrayValue(i, new JSONObject()));
            }
            adapter.notifyDataSetChanged();
        });
    }

    void load(int classId, EasyListener listener) {
        ApiProvider.getInstance().getTemplateList(listener, classId);
    }

    String textOf(JSONObject item) {
        // optString gives an empty string when "title" is missing.
        return item.optString("title");
    }

    void onItemClicked(JSONObject template) {
        // Opens the friend picker with mode true; a cancelled pick is ignored.
        startActivityForResult(SelectAddressBookActivity.class, BundleBuilder.create("mode", true).build(), 1005, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                // The result is a JSON array string of friend ids, and only the first is used; an
                // empty array gives id 0 by default.
                apply(template, new Friend(new ESONArray(data.getStringExtra("data")).getArrayValue(0, 0L)));
            }
        });
    }

    private static void apply(JSONObject template, Friend friend) {
        Chat chat = null;
        // The chat == null condition stops the walk at the first match.
        for (long id = Chat.getHeadChat(); id != 0 && chat == null; ) {
            Chat candidate = new Chat(id);
            // Only type 0 chats count as single chats, matched by the friend as their holder.
            if (candidate.getType() == 0 && candidate.getMsgHolderId() == friend.id) {
                chat = new Chat.SingleChat(id);
            }
            id = candidate.getPNext();
        }
        if (chat == null) {
            // Made with the friend's head image and id when no existing single chat matches.
            chat = Chat.SingleChat.create(false, friend.getHeadImageUrl(), (short) 0, friend.id);
        }
        JSONArray messages = template.optJSONArray("messages");
        // A failure in any message stops the rest; messages already sent stay, and the refresh and
        // toast still run.
        try {
            for (int i = 0; i < messages.length(); i++) {
                TemplateMessageBean.jsonToBean(messages.getJSONObject(i)).sendMessage(chat, friend);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Refreshes the chat list so the changed or new chat appears.
        WeChatFragment.initChatList();
        ToastUtils.showCenter("模板已应用~");
    }
}
