package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.EditText;

import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Moment;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;

import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easyjson.ESONArray;

/**
 * Asks for the number of random users typed; their names and heads follow the moment's likes.
 */
class MomentsActivity$11$2$1 implements View.OnClickListener {
    final MomentsActivity$11$2 this$2;
    final EasyDialogHolder dialog;
    final EditText edtNum;
    final Moment moment;
    final EasyViewHolder holder;

    MomentsActivity$11$2$1(MomentsActivity$11$2 parent, EasyDialogHolder dialog, EditText edtNum, Moment moment, EasyViewHolder holder) {
        this$2 = parent;
        this.dialog = dialog;
        this.edtNum = edtNum;
        this.moment = moment;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int number;
        try {
            number = Integer.parseInt(edtNum.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showCenter("请输入点赞人数~");
            return;
        }
        MomentsActivity activity = this$2.this$1.this$0;
        activity.randomName = moment.getLikeInfo();
        activity.arrayhead = new ESONArray(moment.getLikeHeadInfo());
        activity.randomOneKeyName = "";
        activity.forNum = 0;
        ESONArray arrayOneKeyhead = new ESONArray();
        for (int i = 0; i < number; i++) {
            ApiProvider.getInstance().getRandomUserInfo(new MomentsActivity$11$2$1$1(this, arrayOneKeyhead, edtNum, moment, holder));
        }
        dialog.dismissDialog();
    }
}
