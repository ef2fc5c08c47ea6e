package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;

import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;

import priv.songxusheng.easyjson.ESONArray;

/**
 * Turns the friends picked in the selector into a "、"-joined name list in edtLikes and their head
 * URLs into arrayhead.
 */
class MomentsActivity$8$2 implements BaseActivity.OnActivityResultItemCallBack {

    final MomentsActivity$8 outer;
    final ClearEditTextView edtLikes;

    MomentsActivity$8$2(MomentsActivity$8 momentsactivity, ClearEditTextView cleareditextview) {
        outer = momentsactivity;
        edtLikes = cleareditextview;
    }

    public void OnActivityRequestResult(int requestCode, Intent data) {
        if (requestCode == -1) {
            ESONArray array=new ESONArray(data.getStringExtra("data"));
            String strName = "";
            // The picked friends replace the names and the heads alike, in the same order, so the
            // n-th name matches the n-th head URL.
            outer.this$0.arrayhead = new ESONArray();
            for (int n = 0; n < array.length(); n++) {
                long fromId = array.getArrayValue(n, Long.valueOf(0L)).longValue();
                Friend friend = new Friend(fromId);
                if (strName.length() > 0) {
                    strName = strName + "、";
                }
                strName = strName + friend.getShowName();
                outer.this$0.arrayhead.putValue(friend.getHeadImageUrl());
            }
            edtLikes.setText(strName);
        }
    }
}
