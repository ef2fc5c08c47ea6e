/*
 * Lets the user pick one media file and type a time, then returns both to the caller. The picker's
 * callback stores the path and shows it in imgHead. The add button checks that a path and a time
 * are present and, if so, finishes with RESULT_OK and the two values in a list.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.YGApplication;
import com.bumptech.glide.Glide;
import com.cmcy.medialib.utils.MediaSelector;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class VirtualVideoActivity extends BaseActivity {
    @BindView(R.id.ll_choose_virtual_video)
    LinearLayout llChooseVideo;

    @BindView(R.id.img_head)
    ImageView imgHead;

    @BindView(R.id.edt_time)
    ClearEditTextView edtTime;

    @BindView(R.id.tv_add)
    RTextView tvAdd;

    /**
     * Starts empty and changes only when the picker returns a path.
     */
    private String headUrl = "";
    @Override
    public void initView() {
        imgTitleLeft.setVisibility(View.VISIBLE);
        tvTitleCenter.setText("添加视频");

        llChooseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The builder takes the application context and has showCamera enabled. The count
                // is capped at 1, so the callback reads only the first path.
                MediaSelector.ImageBuilder imageVideoBuild = MediaSelector.get(YGApplication.CONTEXT);
                imageVideoBuild.showCamera(true);
                imageVideoBuild.setSelectMode(1);
                imageVideoBuild.setMaxCount(1);
                imageVideoBuild.setMediaType(1);
                imageVideoBuild.setListener(new MediaSelector.MediaSelectorListener() {
                    @Override
                    public void onMediaResult(List<String> paths) {
                        headUrl = paths.get(0);
                        Glide.with(context).load(headUrl).into(imgHead);
                    }
                });
                imageVideoBuild.jump();
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image is checked before the time, so with both missing only the image prompt
                // shows. Each failed check returns without setting a result.
                if(StringUtils.isEmptyT(headUrl)){
                    ToastUtils.showCenter("请选择一张图片");
                    return;
                }else if(StringUtils.isEmptyT(edtTime.getText())){
                    ToastUtils.showCenter("请输入视频时间");
                    return;
                }
                // List order is fixed: index 0 is the picked path and index 1 is the time text
                // exactly as typed, e.g. [path, "30"], sent under "dataList".
                ArrayList<String> data = new ArrayList<>();
                data.add(headUrl);
                data.add(edtTime.getText().toString());
                setResult(RESULT_OK, new Intent() {
                    {
                        putStringArrayListExtra("dataList", data);
                    }
                });
                finish();
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_virtual_video;
    }
}
