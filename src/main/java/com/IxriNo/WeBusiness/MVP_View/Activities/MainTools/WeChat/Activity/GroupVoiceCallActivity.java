/*
 * Shows a group voice-call screen. It reads a list of avatar sources from the launching intent and
 * draws them in one of two layouts: three fixed slots when there are two or three entries, or a
 * three-column grid for any other count. A Timer thread advances the hour, minute and second
 * counters once a second and passes the formatted text to mHandler, which writes it into tvTime on
 * the main thread. Tapping the clock lets the user pick a new time to count on from. Hang-up
 * returns the elapsed seconds as the activity result. Avatars and control buttons cycle or toggle
 * overlay icons when tapped.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.Dialog.TimeSeletorDialog;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

//多人语音
public class GroupVoiceCallActivity extends BaseActivity {
    @BindView(R.id.img_hang_up)
    ImageView imgHangUp;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.img_1_center)
    ImageView imgCenter1;
    @BindView(R.id.img_1_bottom)
    ImageView imgBottom1;

    @BindView(R.id.img_2_center)
    ImageView imgCenter2;
    @BindView(R.id.img_2_bottom)
    ImageView imgBottom2;

    @BindView(R.id.img_3_center)
    ImageView imgCenter3;
    @BindView(R.id.img_3_bottom)
    ImageView imgBottom3;

    @BindView(R.id.img_scaling)
    ImageView imgScaling;

    @BindView(R.id.img_silence)
    ImageView imgSilence;
    @BindView(R.id.img_loudspeaker)
    ImageView imgLoudspeaker;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.ll_few)
    LinearLayout llFew;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.rl_voice_call_group)
    RecyclerView rlGroup;

    /**
     * Created and started in initView and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * num counts total elapsed seconds and never wraps, and it is what hang-up returns; hour,
     * minute and second make up the displayed clock. Both the Timer thread and the time-picker
     * callback change all four inside blocks synchronized on the activity.
     */
    int num = 0;
    int hour = 0;
    int minute = 0;
    int second = 0;

    /**
     * Each toggle is 1 while the normal icon is shown and 2 while the "_no" icon is shown;
     * onViewClicked flips it on every tap.
     */
    private int cameraFlag =1;
    private int loudspeakerFlag =1;
    private int silenceFlag =1;



    /**
     * Four-step cycle per avatar; each grid cell keeps its own. imgFlag1 to imgFlag3 belong to the
     * fixed slots img1 to img3.
     */
    private int imgFlag1= 1;
    private int imgFlag2= 1;
    private int imgFlag3= 1;
    /**
     * Raw list of avatar sources. initView replaces this empty initial list with the "headUrl"
     * parcelable list extra, and the list's size decides which layout is used.
     */
    public ArrayList lstHeadUrl=new ArrayList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_voice_call_group;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
         lstHeadUrl=getIntent().getParcelableArrayListExtra("headUrl");


                //四个圆角，左上，右上，左下，右下
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));

                timer = new Timer();
                // Fires at once (delay 0) and then every 1000 ms on the Timer's own thread, so the
                // first tick already shows 0:00:01.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (GroupVoiceCallActivity.this) {
                            num++;
                            second++;
                            // Carries ripple from second to minute to hour, and hour wraps to 0 at
                            // 12. Example: at 11:59:59 the second becomes 60, which gives minute
                            // 60 and second 0, then hour 12 and minute 0, then hour 0, shown as
                            // "0:00:00".
                            if (second == 60) {
                                minute++;
                                second = 0;
                            }
                            if (minute == 60) {
                                hour++;
                                minute = 0;
                            }
                            if (hour == 12) {
                                hour = 0;
                            }
                            // Hour is unpadded while minute and second always take two digits,
                            // e.g. 1:05:09. The text travels to mHandler as msg.obj because views
                            // may only be touched on the main thread.
                            String time = String.format("%d:%02d:%02d", hour, minute, second);
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = time;
                            mHandler.sendMessage(msg);
                        }
                    }
                }, 0L, 1000L);

                imgHangUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Anonymous Intent subclass whose instance initializer adds "time" = num,
                        // the elapsed seconds, before the activity finishes with RESULT_OK.
                        setResult(Activity.RESULT_OK, new Intent() {{
                            putExtra("time", num);
                }});
                finish();
            }
        });
        // The picker returns milliseconds, which are formatted as HH:mm:ss and split back into the
        // clock fields.
        tvTime.setOnClickListener(view -> new TimeSeletorDialog(GroupVoiceCallActivity.this, "发送时间", new TimeSeletorDialog.OnSelectTimeListener() {
            @Override
            public void onSelectTime(long mls) {
                synchronized (GroupVoiceCallActivity.this) {
                    // SimpleDateFormat applies the default time zone. The fixed substring ranges
                    // 0-2, 3-5 and 6-8 match the HH:mm:ss pattern. Example: "01:02:03" gives hour
                    // 1, minute 2, second 3 and num 3723, and the timer keeps counting from there.
                    String timeStr = new SimpleDateFormat("HH:mm:ss").format(mls);
                    hour = Integer.valueOf(timeStr.substring(0, 2));
                    minute = Integer.valueOf(timeStr.substring(3, 5));
                    second = Integer.valueOf(timeStr.substring(6, 8));
                    num = hour * 60 * 60 + minute * 60 + second;
                }
            }
        }).show());
        // Two or three avatars use the fixed slots in llFew and hide the grid. Any other count,
        // including 0, 1 or more than 3, takes the grid branch.
        if (lstHeadUrl.size()==2){
            llFew.setVisibility(View.VISIBLE);
            rlGroup.setVisibility(View.GONE);
            Glide.with(context)
                    .load(lstHeadUrl.get(0)).apply(options).into(img1);
            Glide.with(context)
                    .load(lstHeadUrl.get(1)).apply(options).into(img2);

        }else if (lstHeadUrl.size()==3){
            llFew.setVisibility(View.VISIBLE);
            rlGroup.setVisibility(View.GONE);
            Glide.with(context)
                    .load(lstHeadUrl.get(0)).apply(options).into(img1);
            Glide.with(context)
                    .load(lstHeadUrl.get(1)).apply(options).into(img2);
            Glide.with(context)
                    .load(lstHeadUrl.get(2)).apply(options).into(img3);


        }else {
            llFew.setVisibility(View.GONE);
            rlGroup.setVisibility(View.VISIBLE);

            // Three columns, so for example 5 avatars fill one full row and two cells of a second
            // row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            rlGroup.setLayoutManager(gridLayoutManager);

            rlGroup.setAdapter(new EasyAdapter(context, R.layout.recy_img_item_voice,
                    lstHeadUrl, new EasyAdapter.IEasyAdapter() {
                        @Override
                        public void convert(final EasyViewHolder viewHolder, Object model , int position, Broccoli broccoli) {
                            Glide.with(context)
                                    .load(model)
                                    .apply(options)
                                    .into(viewHolder.getViewAsImageView(R.id.img_item));
                            // Cycle: 1 hides both overlays, 2 shows icon_voice_bottom_1, 3 shows
                            // icon_voice_bottom_2, 4 restores the center overlay. Each cell keeps
                            // its own step.
                            viewHolder.getView(R.id.img_item).setOnClickListener(new View.OnClickListener() {
                                // The step lives in the listener instance. Each time convert runs
                                // for a row, a fresh listener starting at step 1 is attached.
                                int imgFlag = 1;

                                @Override
                                public void onClick(View v) {
                                if (imgFlag==1){
                                    viewHolder.getView(R.id.img_item_center).setVisibility(View.GONE);
                                    viewHolder.getView(R.id.img_item_bottom).setVisibility(View.GONE);
                                        imgFlag=2;
                                }else if (imgFlag==2){
                                    viewHolder.getView(R.id.img_item_center).setVisibility(View.GONE);
                                    viewHolder.getView(R.id.img_item_bottom).setVisibility(View.VISIBLE);
                                    Glide.with(context)
                                            .load(R.drawable.icon_voice_bottom_1)//根据资源的id来显示图片的
                                            .into((ImageView)viewHolder.getView(R.id.img_item_bottom));
                                    imgFlag=3;

                                }else if (imgFlag==3){
                                    viewHolder.getView(R.id.img_item_center).setVisibility(View.GONE);
                                    viewHolder.getView(R.id.img_item_bottom).setVisibility(View.VISIBLE);
                                    Glide.with(context)
                                            .load(R.drawable.icon_voice_bottom_2)//根据资源的id来显示图片的
                                            .into((ImageView)viewHolder.getView(R.id.img_item_bottom));
                                    imgFlag=4;
                                }else if (imgFlag==4){
                                    viewHolder.getView(R.id.img_item_center).setVisibility(View.VISIBLE);
                                    viewHolder.getView(R.id.img_item_bottom).setVisibility(View.GONE);
                                    imgFlag=1;
                                }

                            }});

                        }

                    }));

        }


        // Uses the same four steps as the grid cells, with the step kept in imgFlag1 and the
        // overlays in imgCenter1 and imgBottom1. These three slot listeners are set whatever the
        // list size is.
        img1.setOnClickListener(view -> {
            if (imgFlag1==1){
                imgCenter1.setVisibility(View.GONE);
                imgBottom1.setVisibility(View.GONE);
                imgFlag1=2;
            }else if (imgFlag1==2){
                imgCenter1.setVisibility(View.GONE);
                imgBottom1.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.icon_voice_bottom_1)//根据资源的id来显示图片的
                        .into(imgBottom1);
                imgFlag1=3;

            }else if (imgFlag1==3){
                imgCenter1.setVisibility(View.GONE);
                imgBottom1.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.icon_voice_bottom_2)//根据资源的id来显示图片的
                        .into(imgBottom1);
                imgFlag1=4;
            }else if (imgFlag1==4){
                imgCenter1.setVisibility(View.VISIBLE);
                imgBottom1.setVisibility(View.GONE);
                imgFlag1=1;
            }

        });
        img2.setOnClickListener(view -> {
            if (imgFlag2==1){
                imgCenter2.setVisibility(View.GONE);
                imgBottom2.setVisibility(View.GONE);
                imgFlag2=2;
            }else if (imgFlag2==2){
                imgCenter2.setVisibility(View.GONE);
                imgBottom2.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.icon_voice_bottom_1)//根据资源的id来显示图片的
                        .into(imgBottom2);
                imgFlag2=3;

            }else if (imgFlag2==3){
                imgCenter2.setVisibility(View.GONE);
                imgBottom2.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.icon_voice_bottom_2)//根据资源的id来显示图片的
                        .into(imgBottom2);
                imgFlag2=4;
            }else if (imgFlag2==4){
                imgCenter2.setVisibility(View.VISIBLE);
                imgBottom2.setVisibility(View.GONE);
                imgFlag2=1;
            }

        });
        img3.setOnClickListener(view -> {
            if (imgFlag3==1){
                imgCenter3.setVisibility(View.GONE);
                imgBottom3.setVisibility(View.GONE);
                imgFlag3=2;
            }else if (imgFlag3==2){
                imgCenter3.setVisibility(View.GONE);
                imgBottom3.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.icon_voice_bottom_1)//根据资源的id来显示图片的
                        .into(imgBottom3);
                imgFlag3=3;

            }else if (imgFlag3==3){
                imgCenter3.setVisibility(View.GONE);
                imgBottom3.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.icon_voice_bottom_2)//根据资源的id来显示图片的
                        .into(imgBottom3);
                imgFlag3=4;
            }else if (imgFlag3==4){
                imgCenter3.setVisibility(View.VISIBLE);
                imgBottom3.setVisibility(View.GONE);
                imgFlag3=1;
            }

        });



    }


    /**
     * Created with the activity, so it uses the main thread's Looper and writes each tick's text
     * into tvTime there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String time = (String) msg.obj;
            tvTime.setText(time);

        }
    };



    /**
     * Each branch switches one button between its normal icon and its "_no" icon and flips the
     * matching flag; only the image changes.
     */
    @OnClick({R.id.img_silence, R.id.img_loudspeaker, R.id.img_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_silence:
                if (silenceFlag==1){
                    Glide.with(context)
                            .load(R.drawable.icon_silence_no)//根据资源的id来显示图片的
                            .into(imgSilence);
                    silenceFlag=2;
                }else {
                    Glide.with(context)
                            .load(R.drawable.icon_silence_voice)//根据资源的id来显示图片的
                            .into(imgSilence);
                    silenceFlag=1;
                }
                break;
            case R.id.img_loudspeaker:
                if (loudspeakerFlag==1){
                    Glide.with(context)
                            .load(R.drawable.icon_loudspeaker_no)//根据资源的id来显示图片的
                            .into(imgLoudspeaker);
                    loudspeakerFlag=2;
                }else {
                    Glide.with(context)
                            .load(R.drawable.icon_loudspeaker)//根据资源的id来显示图片的
                            .into(imgLoudspeaker);
                    loudspeakerFlag=1;
                }
                break;
            case R.id.img_camera:
                if (cameraFlag==1){
                    Glide.with(context)
                            .load(R.drawable.icon_camera_voice_no)//根据资源的id来显示图片的
                            .into(imgCamera);
                    cameraFlag=2;
                }else {
                    Glide.with(context)
                            .load(R.drawable.icon_camera_voice)//根据资源的id来显示图片的
                            .into(imgCamera);
                    cameraFlag=1;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, so the Timer thread no longer posts into mHandler once
        // the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
