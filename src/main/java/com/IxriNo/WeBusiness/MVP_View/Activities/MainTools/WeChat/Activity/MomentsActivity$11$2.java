package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.widget.EditText;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Moment;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;

/**
 * 一键点赞: asks how many random users like the moment.
 */
class MomentsActivity$11$2 implements EasyDialog.OnBindDialogListener {
    final MomentsActivity$11 this$1;
    final Moment moment;
    final EasyViewHolder holder;

    MomentsActivity$11$2(MomentsActivity$11 parent, Moment moment, EasyViewHolder holder) {
        this$1 = parent;
        this.moment = moment;
        this.holder = holder;
    }

    @Override
    public void onBindDialog(EasyDialogHolder dialog) {
        dialog.setText(R.id.tv_title, "一键点赞");
        EditText edtNum = dialog.getView(R.id.edt_text);
        edtNum.setHint("点赞人数");
        dialog.setOnClickListener(R.id.tv_cancel, v -> dialog.dismissDialog());
        dialog.setOnClickListener(R.id.tv_confirm, new MomentsActivity$11$2$1(this, dialog, edtNum, moment, holder));
    }
}
