package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import android.content.Context;
import android.content.Intent;

import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.List;

class WeChatFragmentsActivity$9$1 implements BaseActivity.OnActivityResultItemCallBack {
    final WeChatFragmentsActivity$9 parent;

    WeChatFragmentsActivity$9$1(WeChatFragmentsActivity$9 parent) {
        this.parent = parent;
    }

    @Override
    public void OnActivityRequestResult(int resultCode, Intent intent) {
        if (resultCode == -1) {
            // The URL is cleared and isImgPath set, so the picked image replaces any earlier URL.
            this.parent.imgUrlPath = "";
            this.parent.isImgPath = true;
            List dataList = intent.getStringArrayListExtra("dataList");
            // dataList holds a resource id as text at index 0 and the group name at index 1; a
            // non-numeric first entry throws NumberFormatException.
            this.parent.imgPath = Integer.valueOf((String)dataList.get(0));
            Glide.with((Context) this.parent.activity.context).load(Integer.valueOf(this.parent.imgPath)).into(this.parent.imgIcon);
            this.parent.edtGroupName.setText((CharSequence)dataList.get(1));
        }

    }
}
