package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import priv.songxusheng.easyjson.ESONArray;

/**
 * Shows the head image of the friend picked in the selector and records its URL in outer.imgUrl.
 */
class MomentsActivity$13$1 implements BaseActivity.OnActivityResultItemCallBack {

    final MomentsActivity$13 outer;
    final ImageView imgIcon;

    MomentsActivity$13$1(MomentsActivity$13 param1, ImageView imageview) {
        outer = param1;
        imgIcon = imageview;
    }

    public void OnActivityRequestResult(int requestCode, Intent data) {
        if (requestCode == -1) {
            // "data" is a JSON array of friend ids. Only the first id is used, and a missing id
            // becomes 0.
            ESONArray array=new ESONArray(data.getStringExtra("data"));
            long fromId = array.getArrayValue(0, Long.valueOf(0L)).longValue();
            Friend friend = new Friend(fromId);
            RequestManager manager = Glide.with((Context) outer.this$0.context);
            String headImageUrl = friend.getHeadImageUrl();
            outer.imgUrl = headImageUrl;
            manager.load(headImageUrl).into(imgIcon);
        }
    }
}
