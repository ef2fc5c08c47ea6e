package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;

import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * Reloads the moment list through initMomentList, but only when the child screen reports RESULT_OK
 * (-1).
 */
class MomentsActivity$12$2 implements BaseActivity.OnActivityResultItemCallBack {

    final MomentsActivity$12 outer;

    MomentsActivity$12$2(MomentsActivity$12 momentsactivity1) {
        outer = momentsactivity1;
    }

    public void OnActivityRequestResult(int requestCode, Intent data) {
        if (requestCode == -1) {
            outer.this$0.initMomentList();
        }
    }
}
