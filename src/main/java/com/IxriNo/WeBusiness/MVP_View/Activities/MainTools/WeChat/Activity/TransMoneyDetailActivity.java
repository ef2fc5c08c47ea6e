/*
 * Reads the transfer message and derives three flags. mine comes from message_provider, done from
 * the message's status, and returned counts only when done. The icon and headline choose among
 * waiting, returned and received, worded from the viewer's side. The pending rows (receive hint,
 * one-day notice, return link) show only while the transfer is not done. The other party's name is
 * friend_id in a chat of type 1 and the chat's holder otherwise. Receiving and returning only set
 * a result and finish; the caller acts on it.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import butterknife.BindView;

/**
 * A transfer's details (extras chat_id, msg_id; message_provider: the money is mine; isReturn;
 * friend_id: who sent the message). A pending one is received here (RESULT_OK) or returned
 * (result 1); a done one tells who received or returned it.
 */
public class TransMoneyDetailActivity extends BaseActivity {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.view_line)
    View vLine;
    @BindView(R.id.view_line_one)
    View vLineOne;
    @BindView(R.id.view_line_two)
    View vLineTwo;
    @BindView(R.id.tv_changeMoney)
    TextView tvChangeMoney;
    @BindView(R.id.tv_annual_yield)
    TextView tvAnnualYeld;
    @BindView(R.id.tv_trans_time_0)
    TextView tvTime0;
    @BindView(R.id.tv_trans_time_1)
    TextView tvTime1;
    @BindView(R.id.tv_trans_time)
    TextView tvTime;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.img_title)
    ImageView imgTitle;
    @BindView(R.id.tv_trans_time_title_1)
    TextView tvTitle1;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.tv_trans_hine)
    TextView tvTransHint;
    @BindView(R.id.v_height)
    View vHeight;
    @BindView(R.id.rl_hint)
    RelativeLayout rlHint;
    @BindView(R.id.ll_changeMoney)
    LinearLayout llChangeMoney;
    @BindView(R.id.ll_after)
    LinearLayout llAfter;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_trans_money_detail;
    }

    @Override
    public void initView() {
        vTitleLine.setVisibility(View.GONE);
        Chat chat = new Chat(getIntent().getLongExtra("chat_id", 0));
        ChatMessage.TransMoneyMessage message = new ChatMessage.TransMoneyMessage(chat, getIntent().getLongExtra("msg_id", 0));
        boolean mine = getIntent().getBooleanExtra("message_provider", false);
        boolean done = message.getTransStatus();
        // isReturn is ignored while the transfer is pending.
        boolean returned = done && getIntent().getBooleanExtra("isReturn", false);
        String name = new Friend(chat.getType() == 1 ? getIntent().getLongExtra("friend_id", 0) : chat.getMsgHolderId()).getShowName();
        // Dates show in Chinese form with seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);

        imgTitle.setImageResource(!done ? R.drawable.icon_wechat_trans_wait : returned ? R.drawable.icon_wechat_trans_return : R.drawable.icon_wechat_trans_done);
        // Example: mine and pending gives "待" + name + "收款"; not mine, done and not returned gives
        // "你已收款".
        tvHint.setText(!done ? (mine ? "待" + name + "收款" : "待你收款") : returned ? (mine ? name + "已退还" : "已退还") : (mine ? name + "已收款" : "你已收款"));
        tvChangeMoney.setText("¥" + new Money(message.getTransAmount()));
        tvTransHint.setText(message.getTransHint());
        // The words row hides when the transfer has no words.
        llHint.setVisibility(message.getTransHint().isEmpty() ? View.GONE : View.VISIBLE);
        tvTime.setText(mine ? "1天内朋友未确认，将退还给你。" : "1天内未确认，将退还给对方。");
        for (View pending : new View[]{rlHint, tvTime, tvReturn}) pending.setVisibility(done ? View.GONE : View.VISIBLE);
        // Shown only for a received transfer that is not mine.
        llAfter.setVisibility(done && !returned && !mine ? View.VISIBLE : View.GONE);
        // The first time row is when the transfer was made.
        tvTime0.setText(format.format(message.getTransTime()));
        // The model keeps no time of receiving, so it is the time the done details are shown.
        tvTitle1.setText(returned ? "退还时间" : "收款时间");
        tvTime1.setText(format.format(System.currentTimeMillis()));
        // The second time row and its line show only once the transfer is done.
        for (View row : new View[]{tvTitle1, tvTime1, vLineTwo}) row.setVisibility(done ? View.VISIBLE : View.GONE);

        rlHint.setOnClickListener(v -> {
            // Tapping the receive hint returns RESULT_OK.
            setResult(RESULT_OK);
            finish();
        });
        tvReturn.setOnClickListener(v -> {
            // 1 differs from both RESULT_OK (−1) and RESULT_CANCELED (0), so the caller can tell a
            // return apart.
            setResult(1);
            finish();
        });
    }
}
