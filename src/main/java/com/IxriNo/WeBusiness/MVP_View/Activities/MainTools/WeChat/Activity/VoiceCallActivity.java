/*
 * Shows a simulated voice call screen with a contact's avatar, name and a running call timer.
 * initView reads the starting state from the launching Intent. It then starts a one-second Timer
 * whose background task advances the counters and posts formatted text to mHandler, which sets
 * tvTime on the main thread. Tapping the time resets the counters from a picked time. Hang-up
 * returns the elapsed seconds, while the scaling button returns the whole state as a string list.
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
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.Dialog.TimeSeletorDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceCallActivity extends BaseActivity {

    @BindView(R.id.img_scaling)
    ImageView imgScaling;
    @BindView(R.id.img_head_portrait)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_hang_up)
    ImageView imgHangUp;
    String strhead = "";
    String strName = "";
    /**
     * num is the total elapsed seconds. It increases with each tick and is recomputed when a time
     * is picked, so it does not wrap when hour does.
     */
    int    num     = 0;
    /**
     * hour, minute and second are the displayed clock. Both the timer thread and the time picker
     * write them, each while holding the activity's monitor.
     */
    int    hour=0;
    int    minute=0;
    int    second=0;
    /**
     * Owns the background thread that drives the clock and is cancelled in onDestroy.
     */
    private Timer   timer;
    @Override
    public int getContentViewResId() {
        return R.layout.activity_voice_call;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        // Missing string extras come back as null. Missing int extras fall back to 0, so a fresh
        // call starts at 00:00.
        strhead = getIntent().getStringExtra("headurl");
        strName = getIntent().getStringExtra("name");
        num=getIntent().getIntExtra("num",0);
        hour=getIntent().getIntExtra("hour",0);
        minute=getIntent().getIntExtra("minute",0);
        second=getIntent().getIntExtra("second",0);
        // Rounds the avatar's corners with a 10-pixel radius as Glide loads it into imgHead.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        Glide.with(context).load(strhead).apply(options).into(imgHead);
        tvName.setText(strName);
        timer = new Timer();
        // The task runs with zero delay and a 1000 ms period, so the first tick runs at once and
        // the first shown time is already one second past the starting values.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Locks on the activity so these updates cannot interleave with the picker's
                // writes to the same fields.
                synchronized (VoiceCallActivity.this) {
                    num++;
                   second++;
                   // Carries seconds into minutes and minutes into hours; for example, 0:59:59
                   // becomes 1:00:00 on the next tick.
                   if(second==60){
                     minute++;
                       second=0;
                   }
                   if(minute==60){
                     hour++;
                     minute=0;
                   }
                   // The hour wraps back to 0 after 11, so the display never passes 11:59:59.
                   if(hour==12){
                       hour=0;
                   }
                   String strTime="";
                    // Below one hour only minutes and seconds are shown, e.g. 05:09. From one hour
                    // on, the hour is added without padding, e.g. 1:05:09.
                    if(hour==0){
                        strTime=String.format("%02d:%02d",minute,second);
                    }else {
                        strTime=String.format("%d:%02d:%02d",hour,minute,second);
                    }
                    // The task runs on the Timer's thread, so the text has to go through mHandler
                    // to reach the view on the main thread.
                    Message msg = new Message();
                    msg.what = 0;//消息标志
                    msg.obj = strTime;//消息对象
                    mHandler.sendMessage(msg);
                }
            }
        }, 0, 1000);
        //挂掉电话
        imgHangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK with the total seconds stored under "time".
                setResult(RESULT_OK, new Intent() {{
                    putExtra("time", num);
                }});
                finish();
            }
        });
        imgScaling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Packs the state in a fixed order: head URL, name, num, hour, minute, second, all
                // as strings. It is returned with result code 1 rather than RESULT_OK.
                ArrayList<String> data=new ArrayList<>();
                data.add(strhead);
                data.add(strName);
                data.add(String.valueOf(num));
                data.add(String.valueOf(hour));
                data.add(String.valueOf(minute));
                data.add(String.valueOf(second));
                setResult(1,new Intent(){{
                    putStringArrayListExtra("dataList",data);
                }});
                finish();
            }
        });
        //修改时间
        tvTime.setOnClickListener(view -> {
            TimeSeletorDialog timeSeletorDialog=new TimeSeletorDialog(VoiceCallActivity.this, "发送时间", new TimeSeletorDialog.OnSelectTimeListener() {
                @Override
                public void onSelectTime(long millis) {
                    synchronized (VoiceCallActivity.this) {
                        // Formats the picked millis as HH:mm:ss in the default time zone, then
                        // splits the text at fixed positions.
                        SimpleDateFormat dateFormatYMD = new SimpleDateFormat("HH:mm:ss");
                        String strTime=dateFormatYMD.format(millis);
                        hour=Integer.valueOf(strTime.substring(0,2));
                        minute=Integer.valueOf(strTime.substring(3,5));
                        second=Integer.valueOf(strTime.substring(6,8));
                        // Recomputes the total from the picked time; for example, 01:02:03 gives
                        // 3600 + 120 + 3 = 3723.
                        num=hour*3600+minute*60+second;
                    }
                }
            });
            timeSeletorDialog.show();
        });
    }

    /**
     * The no-argument constructor binds this handler to the looper of the thread that creates the
     * activity. handleMessage therefore updates tvTime on that thread.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try{
                // Only String objects are posted here; a failed cast is caught and its stack trace
                // printed.
                String strTime=(String)msg.obj;
                tvTime.setText(strTime);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread so it no longer ticks or posts to mHandler once the activity is
        // destroyed.
        if(timer!=null){
            timer.cancel();
        }
    }
}
