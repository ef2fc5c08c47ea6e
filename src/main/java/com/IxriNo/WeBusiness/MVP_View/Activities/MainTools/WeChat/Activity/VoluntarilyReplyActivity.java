/*
 * Lists the stored automatic replies and lets the user add, edit or delete them. initRecyData
 * walks the stored chain of replies from its head, sorts them and refreshes the RecyclerView.
 * EasyAdapter's convert binds each row and attaches its click and long-press handlers. Adding and
 * editing both open SettingVoluntarilyActivity with request code 1001 and reload the list only on
 * RESULT_OK, while deleting reloads straight after the removal.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.VoluntarilyReply;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import priv.songxusheng.easydialog.EasyDialog;

public class VoluntarilyReplyActivity extends BaseActivity {
    /**
     * Shared by the adapter and initRecyData. It is refilled in place, so the adapter keeps the
     * same list instance.
     */
    final List<VoluntarilyReply> lstData = new ArrayList<>();
    @BindView(R.id.img_left_wechat_voluntarily)
    ImageView             imgLeft;
    @BindView(R.id.ll_right_wechat_voluntarily)
    LinearLayout          llright;
    @BindView(R.id.rl_voluntarily_reply)
    RecyclerView          recyReply;
    EasyAdapter<VoluntarilyReply> adapter;
    @Override
    public int getContentViewResId() {
        return R.layout.activity_voluntarily_reply;
    }

    @Override
    public void initView() {
        // Hides the base activity's title bar; this screen uses imgLeft and llright instead.
        clTitleBar.setVisibility(View.GONE);
        recyReply.setLayoutManager(new LinearLayoutManager(context));
        recyReply.setAdapter(adapter = new EasyAdapter<VoluntarilyReply>(context, R.layout.item_voluntarily_reply, lstData, new EasyAdapter.IEasyAdapter<VoluntarilyReply>() {
            @Override
            public void convert(EasyViewHolder holder, VoluntarilyReply data, int position, Broccoli broccoli) {
               // The keyword is always shown. The second line depends on type: text shows the
               // content, while transMoney, redPackage and voice show a bracketed label instead.
               holder.setText(R.id.tv_keyword,data.getTitle());
               String type=data.getType();
               if("text".equals(type)){
                   holder.setText(R.id.tv_voluntarily_reply, data.getContent());
               }else if("transMoney".equals(type)){
                   holder.setText(R.id.tv_voluntarily_reply, "[转账]");
               }else if("redPackage".equals(type)){
                   holder.setText(R.id.tv_voluntarily_reply, "[红包]");
               }else if("voice".equals(type)){
                   holder.setText(R.id.tv_voluntarily_reply, "[语音]");
               }
                // A long press asks for confirmation. Returning true consumes the event, so the
                // click listener does not also fire.
                holder.getRootView().setOnLongClickListener(view -> {
                    EasyDialog easyDialog = new EasyDialog(R.layout.dialog_wechat_chattings_delete_tips, context);
                    easyDialog.setOnBindDialogListener(holder1 -> {
                        holder1.setText(R.id.tv_title_delete, "确认删除该自动回复吗？");
                        holder1.setOnClickListener(R.id.tv_cancel, view1 -> holder1.dismissDialog());
                        holder1.setOnClickListener(R.id.tv_delete, view1 -> {
                            // Removes the reply from storage by id, then rebuilds the list from
                            // storage instead of removing the row locally.
                            VoluntarilyReply.removeVoluntarilyReply(data.id);
                            holder1.dismissDialog();
                            initRecyData();
                        });
                    });
                    easyDialog.setOnConfigDialogListener((dialog1, layoutParams) -> {
                        // Width is four fifths of the screen, with the division done first in
                        // integer arithmetic; for example, 1080 / 5 * 4 = 864.
                        layoutParams.width = VoluntarilyReplyActivity.SCREEN_WIDTH / 5 * 4;
                        layoutParams.height = dp2px(108);
                        layoutParams.horizontalMargin = 0;
                        layoutParams.verticalMargin = 0;
                        layoutParams.gravity = Gravity.CENTER;
                        dialog1.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
                    });
                    easyDialog.showDialog();
                    return true;
                });
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the reply's id, type and all its fields to
                        // SettingVoluntarilyActivity. The list reloads only when that screen
                        // returns RESULT_OK.
                        VoluntarilyReplyActivity.this.startActivityForResult(
                                SettingVoluntarilyActivity.class,
                                new BundleBuilder()
                                        .put("id", data.id)
                                        .put("type", type)
                                        .put("title", data.getTitle())
                                        .put("content", data.getContent())
                                        .put("money", data.getMoney())
                                        .put("remark", data.getRemark())
                                        .put("voiceTime", data.getVoiceTime())
                                        .build(),
                                1001,
                                new OnActivityResultItemCallBack() {
                                    @Override
                                    public void OnActivityRequestResult(int resultCode, Intent activityData) {
                                        if(resultCode==RESULT_OK){
                                            initRecyData();
                                        }
                                    }
                                });
                    }
                });
            }
        }));
        initRecyData();
    }

    /**
     * Rebuilds lstData from storage in sorted order and redraws the list.
     */
    private void initRecyData() {
        lstData.clear();
        VoluntarilyReply voluntarilyReply=new VoluntarilyReply(VoluntarilyReply.getHeadVoluntarilyReply());
        lstData.clear();
        // The chain starts at getHeadVoluntarilyReply, and each step loads the next entry from
        // getPNext. An entry whose id is 0 ends the chain, so an empty store leaves the list
        // empty.
        while(voluntarilyReply.id!=0){
            lstData.add(voluntarilyReply);
            voluntarilyReply=new VoluntarilyReply(voluntarilyReply.getPNext());
        }
        // The order comes from VoluntarilyReply's own comparison, not from the order of the chain.
        Collections.sort(lstData);
        // Setting the adapter again and calling notifyDataSetChanged redraws every row with the
        // reloaded data.
        recyReply.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.img_left_wechat_voluntarily, R.id.ll_right_wechat_voluntarily})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left_wechat_voluntarily:
                finish();
                break;
            case R.id.ll_right_wechat_voluntarily:
                // Opens the settings screen without extras, unlike a row click, which passes the
                // reply's id and fields.
                startActivityForResult(SettingVoluntarilyActivity.class,1001,new OnActivityResultItemCallBack() {
                    @Override
                    public void OnActivityRequestResult(int resultCode, Intent activityData) {
                        if(resultCode==RESULT_OK){
                            initRecyData();
                        }
                    }
                });
                break;
        }
    }
}
