package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import android.content.Context;

import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONObject;

import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

class WeChatFragmentsActivity$2$2 implements EasyListener {
    final WeChatFragmentsActivity$2 parent;

    WeChatFragmentsActivity$2$2(WeChatFragmentsActivity$2 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int code, Object result) {
        ESONObject response = ESONObject.getESONObject(result);
        JSONArray dataJson = response.getJSONValue("data", new JSONArray());
        ESONArray dataArray = ESONArray.getESONArray(dataJson);
        // Only the first entry of data is used; a missing or empty array falls back to an empty
        // object, giving an empty head and name.
        JSONObject firstJson = dataArray.getArrayValue(0, new JSONObject());
        ESONObject first = ESONObject.getESONObject(firstJson);
        String head = first.getJSONValue("head", "");
        this.parent.imgUrlPath = head;
        Glide.with((Context) this.parent.activity.context).load(this.parent.imgUrlPath).into(this.parent.imgIcon);
        String name = first.getJSONValue("name", "");
        this.parent.edtGroupName.setText(name);
        // Put the cursor at the end of the filled name; the same default keeps length() from
        // running on null.
        this.parent.edtGroupName.setSelection(((String)first.getJSONValue("name", "")).length());
    }
}
