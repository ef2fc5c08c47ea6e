package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.YGApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

class WeChatFragmentsActivity$3$1 implements EasyListener {
    final WeChatFragmentsActivity$3 parent;

    WeChatFragmentsActivity$3$1(WeChatFragmentsActivity$3 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int code, Object result) {
        ESONObject response = ESONObject.getESONObject(result);
        JSONArray dataJson = response.getJSONValue("data", new JSONArray());
        ESONArray dataArray = ESONArray.getESONArray(dataJson);

        // Loops parent.number times whatever the response size; missing entries become empty
        // objects, so friends are made with an empty head and name.
        for(int index = 0; index < this.parent.number; ++index) {
            JSONObject itemJson = dataArray.getArrayValue(index, new JSONObject());
            ESONObject item = ESONObject.getESONObject(itemJson);
            String head = item.getJSONValue("head", "");
            String name = item.getJSONValue("name", "");
            Friend friend = Friend.createFriend(head, name, false);
            this.parent.esonArray.putValue(friend.id);
            WeChatFragmentsActivity activity = this.parent.activity;
            // createCount lives on the activity and is shared by every response; the group chat is
            // built once, on the main handler, when it equals number.
            ++activity.createCount;
            if (this.parent.activity.createCount == this.parent.number) {
                YGApplication.HANDLER.post(() -> {
                    this.parent.createGroupChat();
                });
            }
        }

    }
}
