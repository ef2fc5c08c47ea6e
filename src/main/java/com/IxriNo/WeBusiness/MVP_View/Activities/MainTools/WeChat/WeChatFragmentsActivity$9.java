package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.OfficialIconActivity;
import com.bumptech.glide.Glide;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;

/**
 * 创建群聊: a group icon (a preset one, or a picture of the phone's), a name, and the number of
 * random members the group gets.
 */
class WeChatFragmentsActivity$9 implements EasyDialog.OnBindDialogListener {
    final WeChatFragmentsActivity activity;
    String imgUrlPath = "";
    boolean isImgPath;
    int imgPath;
    ImageView imgIcon;
    EditText edtGroupName;

    WeChatFragmentsActivity$9(WeChatFragmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindDialog(EasyDialogHolder holder) {
        holder.setText(R.id.tv_title, "创建群聊");
        holder.setVisibility(R.id.img_net, View.GONE);
        imgIcon = holder.getView(R.id.img_icon);
        edtGroupName = holder.getView(R.id.edt_group_name);
        EditText edtNumber = holder.getView(R.id.edt_number);
        holder.setOnClickListener(R.id.img_official, v ->
                activity.startActivityForResult(OfficialIconActivity.class, 1004, new WeChatFragmentsActivity$9$1(this)));
        holder.setOnClickListener(R.id.img_local, v -> WeChatFragmentsActivity.pickImage(activity.context, paths -> {
            imgUrlPath = paths.get(0);
            isImgPath = false;
            Glide.with(activity.context).load(imgUrlPath).into(imgIcon);
        }));
        holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
        holder.setOnClickListener(R.id.tv_confirm, v -> {
            String head = isImgPath ? "android.resource://" + activity.getPackageName() + "/" + imgPath : imgUrlPath;
            if (StringUtils.isEmptyT(head)) {
                ToastUtils.showCenter("请选择图片~");
                return;
            }
            if (StringUtils.isEmptyT(edtGroupName.getText()) || StringUtils.isEmptyT(edtNumber.getText())) {
                ToastUtils.showCenter("请输入群名称和人数~");
                return;
            }
            new WeChatFragmentsActivity$3(activity, Integer.parseInt(edtNumber.getText().toString()), head, edtGroupName.getText().toString()).start();
            holder.dismissDialog();
        });
    }
}
