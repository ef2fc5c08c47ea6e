package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;

/**
 * 新消息: the pill's head, a random user's or a friend's, and its number of messages.
 */
class MomentsActivity$13 implements EasyDialog.OnBindDialogListener {
    final MomentsActivity this$0;
    String imgUrl = "";

    MomentsActivity$13(MomentsActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onBindDialog(EasyDialogHolder dialog) {
        dialog.setText(R.id.tv_title, "新消息");
        dialog.setVisibility(R.id.img_official, View.GONE);
        dialog.setVisibility(R.id.edt_group_name, View.GONE);
        dialog.setText(R.id.img_local, "选择好友");
        ImageView imgIcon = dialog.getView(R.id.img_icon);
        EditText edtNumber = dialog.getView(R.id.edt_number);
        edtNumber.setHint("消息条数");
        dialog.setOnClickListener(R.id.img_net, v -> ApiProvider.getInstance().getRandomUserInfo(new MomentsActivity$13$2(this, imgIcon)));
        dialog.setOnClickListener(R.id.img_local, v -> this$0.startActivityForResult(SelectAddressBookActivity.class,
                BundleBuilder.create("mode", true).build(), 1006, new MomentsActivity$13$1(this, imgIcon)));
        dialog.setOnClickListener(R.id.tv_cancel, v -> dialog.dismissDialog());
        dialog.setOnClickListener(R.id.tv_confirm, v -> {
            if (StringUtils.isEmptyT(imgUrl)) {
                ToastUtils.showCenter("请选择头像~");
                return;
            }
            if (StringUtils.isEmptyT(edtNumber.getText())) {
                ToastUtils.showCenter("请输入消息条数~");
                return;
            }
            this$0.showNewMessage(imgUrl, edtNumber.getText().toString());
            dialog.dismissDialog();
        });
    }
}
