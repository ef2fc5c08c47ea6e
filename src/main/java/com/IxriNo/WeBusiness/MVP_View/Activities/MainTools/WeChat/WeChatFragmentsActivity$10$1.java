package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import android.content.Intent;

import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

class WeChatFragmentsActivity$10$1 implements BaseActivity.OnActivityResultItemCallBack {
    final WeChatFragmentsActivity$10 parent;

    WeChatFragmentsActivity$10$1(WeChatFragmentsActivity$10 parent) {
        this.parent = parent;
    }

    @Override
    public void OnActivityRequestResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; a null intent is skipped, so getStringExtra never runs without
        // a result.
        if (resultCode == -1 && intent != null) {
            String data = intent.getStringExtra("data");
            this.parent.activity.Loge(data);
        }

    }
}
