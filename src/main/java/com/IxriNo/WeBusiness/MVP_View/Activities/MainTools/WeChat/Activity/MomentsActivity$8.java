package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Moment;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easyjson.ESONArray;

/**
 * 编辑点赞: the like names, typed or picked from the friends (whose heads go with them), saved as
 * "♡a、b"; empty names remove the likes.
 */
class MomentsActivity$8 implements EasyDialog.OnBindDialogListener {
    final MomentsActivity this$0;
    final EasyViewHolder holder;
    final Moment moment;

    MomentsActivity$8(MomentsActivity activity, EasyViewHolder holder, Moment moment) {
        this$0 = activity;
        this.holder = holder;
        this.moment = moment;
    }

    @Override
    public void onBindDialog(EasyDialogHolder dialog) {
        ClearEditTextView edtLikes = dialog.getView(R.id.edt_likes);
        edtLikes.setText(moment.getLikeInfo().replaceFirst("^♡", ""));
        this$0.arrayhead = new ESONArray(moment.getLikeHeadInfo());
        dialog.setOnClickListener(R.id.tv_select, v -> this$0.startActivityForResult(SelectAddressBookActivity.class, 1001, new MomentsActivity$8$2(this, edtLikes)));
        dialog.setOnClickListener(R.id.tv_cancel, v -> dialog.dismissDialog());
        dialog.setOnClickListener(R.id.tv_confirm, v -> {
            String names = edtLikes.getText().toString().trim();
            moment.saveLikeInfo(names.isEmpty() ? "" : "♡" + names);
            moment.saveLikeHeadInfo(names.isEmpty() ? "[]" : this$0.arrayhead.toString());
            this$0.setLikeInfo(holder, moment);
            dialog.dismissDialog();
        });
    }
}
