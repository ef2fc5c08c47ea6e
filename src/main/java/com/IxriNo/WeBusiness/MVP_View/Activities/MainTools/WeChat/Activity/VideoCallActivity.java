/*
 * Shows a call screen whose clock starts from counters passed in the Intent and advances each
 * second. A Timer thread updates the shared counters while holding the activity's lock and posts
 * the formatted text to mHandler for tvTime. A time picked in TimeSeletorDialog resets the same
 * counters under that lock. Photo buttons set the background and a side image, and the hang-up and
 * scaling buttons finish with different results.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.PhotoSelectorActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.Dialog.TimeSeletorDialog;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VideoCallActivity extends BaseActivity {
    @BindView(R.id.img_video_call)
    ImageView imgBackground;

    @BindView(R.id.img_scaling)
    ImageView imgScaling;

    @BindView(R.id.tv_time)
    TextView tvTime;//时间

    @BindView(R.id.img_hang_up)
    ImageView imgHangUp;

    @BindView(R.id.img_right)
    ImageView imgRight;

    @BindView(R.id.img_center)
    ImageView imgCenter;

    private Timer timer;

    /**
     * Total seconds shown, never wrapped. hour, minute and second below hold the same time split
     * up for display.
     */
    int num =0;    //记录秒数

    int hour=0;    //记录小时

    int minute=0;   //记录分钟

    int second=0;  //记录秒

    /**
     * Background path. The scaling button refuses to finish while it is null.
     */
    private String imagePathBg = null;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        imagePathBg = getIntent().getStringExtra("imgPathBg");
        // All counters default to 0, so without extras the count starts at zero and the first
        // tick, which runs at once, shows 00:01.
        num = getIntent().getIntExtra("num",0);
        hour = getIntent().getIntExtra("hour",0);
        minute = getIntent().getIntExtra("minute",0);
        second = getIntent().getIntExtra("second",0);
        if (!"".equals(imagePathBg)) {
            Glide.with(context).load(imagePathBg).into(imgBackground);
        }

        timer = new Timer();
        // With a delay of 0 and a period of 1000 ms, the first tick runs immediately and then one
        // runs per second, on the Timer's own thread rather than the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (VideoCallActivity.this) {
                    num++;
                    second++;
                    // Carries overflow upward: for example, 0:59:59 becomes 1:00:00 on the next
                    // tick, and hour wraps to 0 on reaching 12.
                    if(second==60){
                        minute++;
                        second=0;
                    }
                    if(minute==60){
                        hour++;
                        minute=0;
                    }
                    if(hour==12){
                        hour=0;
                    }
                    String time = null;
                    // Hours are left out while zero: 5 min 7 s shows as 05:07, and 1 h 5 min 7 s
                    // as 1:05:07.
                    if (hour==0) {
                        time= String.format("%02d:%02d",minute,second);
                    }
                    else{
                        time= String.format("%d:%02d:%02d",hour,minute,second);
                    }
                    Message message = new Message();
                    message.what = 0;
                    message.obj =time;
                    // Views may only be touched on the main thread, so the text travels through
                    // mHandler instead of being set here.
                    mHandler.sendMessage(message);
                }
            }
        }, 0, 1000);

        imgHangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent() {
                    {
                        putExtra("time",num);
                    }
                });
                finish();
            }
        });

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both photo buttons use request code 1001 with their own callback, and only the
                // first path of the "images" list is used.
                startActivityForResult(PhotoSelectorActivity.class, 1001, new OnActivityResultItemCallBack() {
                    @Override
                    public void OnActivityRequestResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            List<String> stringArrayListExtra = data.getStringArrayListExtra("images");
                            String imagePath = stringArrayListExtra.get(0);
                            Glide.with(context).load(imagePath).into(imgRight);
                        }
                    }
                });
            }
        });

        imgCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                startActivityForResult(PhotoSelectorActivity.class, 1001, new OnActivityResultItemCallBack() {
                    @Override
                    public void OnActivityRequestResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            List<String> stringArrayListExtra = data.getStringArrayListExtra("images");
                            imagePathBg = stringArrayListExtra.get(0);
                            Glide.with(context).load(imagePathBg).into(imgBackground);
                            imgCenter.setVisibility(View.INVISIBLE);
                        }
                    }
                });


            }
        });
        imgScaling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imagePathBg != null) {
                    ArrayList<String> data = new ArrayList<>();
                    data.add(imagePathBg);
                    data.add(String.valueOf(num));
                    // Result code 1 differs from RESULT_OK (-1), which hang-up uses. The list
                    // holds the background path and then the seconds as text, e.g. [path, "75"].
                    setResult(1, new Intent() {
                        {
                            putStringArrayListExtra("dataList", data);
                        }
                    });
                    finish();
                }else{
                    ToastUtils.showCenter("请先设置背景");
                }
            }
        });

        tvTime.setOnClickListener(view -> {
            new TimeSeletorDialog(VideoCallActivity.this, "发送时间", new TimeSeletorDialog.OnSelectTimeListener() {
                @Override
                public void onSelectTime(long timemillisecond) {
                    synchronized (VideoCallActivity.this) {
                        // The chosen instant is formatted as 24-hour HH:mm:ss in the default time
                        // zone and cut at fixed offsets. For 01:02:03 this gives hour 1, minute 2,
                        // second 3 and num 3723.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        String strTime = sdf.format(timemillisecond);
                        hour= Integer.valueOf(strTime.substring(0,2));
                        minute=Integer.valueOf(strTime.substring(3,5));
                        second=Integer.valueOf(strTime.substring(6,8));
                        num = hour*3600+minute*60+second;
                    }
                }
            }).show();
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so with no looper given it
     * handles messages there. Each message carries a ready-made string for tvTime.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String displayTime = (String)msg.obj;
            tvTime.setText(displayTime);
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without cancelling, the Timer thread would keep ticking and posting to mHandler after
        // the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_video_call;
    }
}
