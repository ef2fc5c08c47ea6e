package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.bumptech.glide.Glide;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;

/**
 * 创建单聊: a head (a random user's, or a picture of the phone's) and a name make a new friend and
 * a chat with them.
 */
class WeChatFragmentsActivity$2 implements EasyDialog.OnBindDialogListener {
    final WeChatFragmentsActivity activity;
    String imgUrlPath = "";
    ImageView imgIcon;
    EditText edtGroupName;

    WeChatFragmentsActivity$2(WeChatFragmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindDialog(EasyDialogHolder holder) {
        holder.setText(R.id.tv_title, "创建单聊");
        holder.setVisibility(R.id.img_official, View.GONE);
        holder.setVisibility(R.id.ll_number, View.GONE);
        imgIcon = holder.getView(R.id.img_icon);
        edtGroupName = holder.getView(R.id.edt_group_name);
        holder.setOnClickListener(R.id.img_net, v -> ApiProvider.getInstance().getRandomUserInfo(new WeChatFragmentsActivity$2$2(this)));
        holder.setOnClickListener(R.id.img_local, v -> WeChatFragmentsActivity.pickImage(activity.context, paths -> {
            imgUrlPath = paths.get(0);
            Glide.with(activity.context).load(imgUrlPath).into(imgIcon);
        }));
        holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
        holder.setOnClickListener(R.id.tv_confirm, v -> {
            if (StringUtils.isEmptyT(imgUrlPath)) {
                ToastUtils.showCenter("请选择图片~");
                return;
            }
            if (StringUtils.isEmptyT(edtGroupName.getText())) {
                ToastUtils.showCenter("请输入昵称~");
                return;
            }
            activity.createSingleChat(imgUrlPath, edtGroupName.getText().toString());
            holder.dismissDialog();
        });
    }
}
