/*
 * The two fields start from the stored values and change only in this screen; the other inputs are
 * read straight from their views. Nothing reaches Constants.WeChat until 完成 is tapped, so leaving
 * without tapping it writes nothing and sets no result.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.MineFragment;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.WeChatFragmentsActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.SlideButton;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the Mine tab's state: one of MineFragment's state icons, what the user says, where, and a
 * background picture (blurred or not); 完成 saves it to Constants.WeChat and returns RESULT_OK.
 */
public class AddMineStateActivity extends BaseActivity {
    /**
     * Index into MineFragment's icon and name arrays, not a resource id; it marks the highlighted
     * cell.
     */
    private int statePic = Constants.WeChat.getStatePic();
    private String backgroundPath = Constants.WeChat.getStateBackgroundImagePath();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_add_mine_state;
    }

    @Override
    public void initView() {
        setTitle("设置状态");
        EditText edtContent = findViewById(R.id.edt_content);
        EditText edtLocation = findViewById(R.id.edt_location);
        SlideButton sbVague = findViewById(R.id.sb_vague);
        ImageView imgBg = findViewById(R.id.img_bg);
        edtContent.setText(Constants.WeChat.getStateContent());
        edtLocation.setText(Constants.WeChat.getStateLocation());
        sbVague.setChecked(Constants.WeChat.getIsVague());
        // Loads the stored background path into the preview. The blur switch only has its checked
        // value saved; the preview is not blurred here.
        Glide.with(this).load(backgroundPath).into(imgBg);

        // One entry per name in MineFragment.tvResIds, each holding its own index, so
        // iDrawableResIds needs at least as many entries.
        List<Integer> states = new ArrayList<>();
        for (int i = 0; i < MineFragment.tvResIds.length; i++) {
            states.add(i);
        }
        RecyclerView recyState = findViewById(R.id.recy_state);
        recyState.setLayoutManager(new GridLayoutManager(context, 4));
        recyState.setAdapter(new EasyAdapter<>(context, R.layout.recy_a_wechat_state, states, (holder, state, position, broccoli) -> {
            holder.setImageResource(R.id.img_icon, MineFragment.iDrawableResIds[state]);
            holder.setText(R.id.tv_name, MineFragment.tvResIds[state]);
            // Gray for the chosen index, white for the rest.
            holder.getRootView().setBackgroundColor(Color.parseColor(state == statePic ? "#D9D9D9" : "#FFFFFF"));
            holder.getRootView().setOnClickListener(v -> {
                statePic = state;
                // Redraws every cell, so the old choice loses its gray and the new one gains it.
                recyState.getAdapter().notifyDataSetChanged();
            });
        }));

        findViewById(R.id.tv_bg).setOnClickListener(v -> WeChatFragmentsActivity.pickImage(context, paths -> {
            // Only the first picked path is used. The preview reloads at once, but the path is
            // saved only on 完成.
            backgroundPath = paths.get(0);
            Glide.with(this).load(backgroundPath).into(imgBg);
        }));

        setRightText("完成");
        tvTitleRight.setOnClickListener(v -> {
            // Turns the state on even if it was off, then stores each value; the caller then sees
            // RESULT_OK.
            Constants.WeChat.setIsState(true);
            Constants.WeChat.setStatePic(statePic);
            Constants.WeChat.setStateContent(edtContent.getText().toString());
            Constants.WeChat.setStateLocation(edtLocation.getText().toString());
            Constants.WeChat.setStateBackgroundImagePath(backgroundPath);
            Constants.WeChat.setIsVague(sbVague.isChecked());
            setResult(RESULT_OK);
            finish();
        });
    }
}
