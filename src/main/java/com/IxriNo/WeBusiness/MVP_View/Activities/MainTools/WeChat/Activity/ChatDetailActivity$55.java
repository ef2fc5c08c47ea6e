package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.bumptech.glide.Glide;

import priv.songxusheng.easydialog.IEasyDialogConfig;

/**
 * Loading dialog shown before the red package details open. It holds the dialog so the worker
 * thread can dismiss it.
 */
class ChatDetailActivity$55 implements IEasyDialogConfig {
    AlertDialog dialog;
    ImageView img;
    final  ChatDetailActivity outer;
    final  ChatMessage.RedPackageMessage redPackageMessage;

    ChatDetailActivity$55(ChatDetailActivity activity, ChatMessage.RedPackageMessage redPackageMessage) {
        this.outer = activity;
        this.redPackageMessage = redPackageMessage;
    }

    @Override
    public void onBindDialog(View view, AlertDialog dialog) {
        // The dialog is kept here because the worker thread and onConfigDialog both use this
        // field.
        this.dialog = dialog;

        view.setBackgroundResource(R.color.transparent);
        img = (ImageView) view.findViewById(R.id.img_loading);

        Glide.with((Context) outer.context)
                .load(R.drawable.gif_wechat_loading)
                .into(img);
        // opens the red package details after a short loading animation
        new ChatDetailActivity$55$1(this).start();

    }

    @Override
    public void onConfigDialog(WindowManager.LayoutParams params) {
        // A 122 dp square, for example 244 px at density 2.0.
        params.width = outer.dp2px(122);
        params.height = outer.dp2px(122);
        params.horizontalMargin = 0;
        params.verticalMargin = 0;
        params.gravity = Gravity.CENTER;
        // This relies on onBindDialog having assigned dialog already, because the field is null
        // until then.
        dialog.getWindow().setBackgroundDrawable(null);
    }

    @Override
    public boolean onHandleMessage(Message msg) {
        // Returns false, so no message is consumed here.
        return false;
    }
}
