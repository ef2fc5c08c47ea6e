package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment;

import android.widget.EditText;
import android.widget.ImageView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.bumptech.glide.Glide;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;

/**
 * The dialog of the first person: a head image and a name, filled at random by the server or
 * typed, shown on the month page on 确定. $10 and $11 are the second and third person's.
 */
class MonthBillFragment$9 implements EasyDialog.OnBindDialogListener {
    final MonthBillFragment this$0;
    final int slot;
    String imgUrlPath;
    ImageView imgIcon;
    EditText edtGroupName;

    MonthBillFragment$9(MonthBillFragment fragment, int slot) {
        this.this$0 = fragment;
        this.slot = slot;
    }

    /** The answer to the random button, which fills this dialog. */
    EasyListener randomUserListener() {
        return new MonthBillFragment$9$1(this);
    }

    @Override
    public void onBindDialog(EasyDialogHolder holder) {
        imgIcon = holder.getView(R.id.img_icon);
        edtGroupName = holder.getView(R.id.edt_group_name);
        imgUrlPath = this$0.headPaths[slot];
        Glide.with(this$0.context).load(imgUrlPath).error(R.drawable.moren).into(imgIcon);
        edtGroupName.setText(this$0.tvPersons[slot].getText());
        holder.setOnClickListener(R.id.tv_random, v -> ApiProvider.getInstance().getRandomUserInfo(randomUserListener()));
        holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
        holder.setOnClickListener(R.id.tv_confirm, v -> {
            this$0.setPerson(slot, imgUrlPath, edtGroupName.getText().toString());
            holder.dismissDialog();
        });
    }
}
