package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;

import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Moment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;

import java.util.List;

/**
 * Receives the result of the comment editor, appends the comment to this moment, then redraws the
 * row's comment area.
 */
class MomentsActivity$11$1 implements BaseActivity.OnActivityResultItemCallBack {

    final MomentsActivity$11 outer;
    final Moment moment;
    final EasyViewHolder holder;

    MomentsActivity$11$1(MomentsActivity$11 momentsActivity$11, Moment moment, EasyViewHolder easyviewholder) {
        outer = momentsActivity$11;
        this.moment = moment;
        holder = easyviewholder;
    }

    public void OnActivityRequestResult(int requestCode, Intent data) {
        // -1 equals Activity.RESULT_OK, so any other result leaves the moment unchanged.
        if (requestCode == -1) {
            // The list must hold at least five entries, passed to addNewComment in this order.
            List datalist = data.getStringArrayListExtra("dataList");
            // An empty first entry is replaced by Constants.WeChat.getNickname().
            moment.addNewComment(StringUtils.isEmptyT((CharSequence)datalist.get(0)) ? Constants.WeChat.getNickname() : (String)datalist.get(0), (String)datalist.get(1), (String)datalist.get(2), (String)datalist.get(3), (String)datalist.get(4));
            outer.this$0.setComments(holder, moment);
        }
    }
}
