package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Context;
import android.widget.ImageView;

import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import org.json.JSONArray;
import org.json.JSONObject;

import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

/**
 * Fills imgIcon with a random head image from the network response and keeps that URL in
 * outer.imgUrl.
 */
class MomentsActivity$13$2 implements EasyListener {

    final MomentsActivity$13 outer;
    final ImageView imgIcon;

    MomentsActivity$13$2(MomentsActivity$13 param1, ImageView imageview) {
        outer = param1;
        imgIcon = imageview;
    }

    public void onSuccess(int code, Object response) {
        ESONObject aretObject = ESONObject.getESONObject(response);
        JSONArray randomdata = aretObject.getJSONValue("data", new JSONArray());
        // Only the first element of "data" is read. An empty array gives an empty object, so
        // headUrl becomes "" rather than throwing.
        ESONObject randomObject = ESONObject.getESONObject(ESONArray.getESONArray(randomdata).getArrayValue(0, new JSONObject()));
        RequestManager manager = Glide.with((Context) outer.this$0.context);
        String headUrl = randomObject.getJSONValue("head", "");
        outer.imgUrl = headUrl;
        manager.load(headUrl).into(imgIcon);
    }
}
