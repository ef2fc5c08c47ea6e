package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment;

import android.content.Context;

import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import org.json.JSONArray;
import org.json.JSONObject;

import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

class MonthBillFragment$11$1
implements EasyListener {
    final MonthBillFragment$11 parent;

    MonthBillFragment$11$1(MonthBillFragment$11 parent) {
        this.parent = parent;
    }

    /**
     * With no "data", or no first entry, the defaults passed below give an empty object, so head
     * and name fall back to empty strings.
     */
    @Override
    public void onSuccess(int code, Object object) {
        // first entry of "data" holds the head image and the name
        ESONObject entry = ESONObject.getESONObject(ESONArray.getESONArray(ESONObject.getESONObject(object)
                .getJSONValue("data", new JSONArray())).getArrayValue(0, new JSONObject()));
        RequestManager manager = Glide.with((Context) parent.this$0.context);
        String head = entry.getJSONValue("head", "");
        parent.imgUrlPath = head;
        manager.load(head).into(parent.imgIcon);
        parent.edtGroupName.setText(entry.getJSONValue("name", ""));
        // This must follow setText. It puts the cursor after the new name, and an index past the
        // previous text's length would throw.
        parent.edtGroupName.setSelection(((String) entry.getJSONValue("name", "")).length());
    }
}
