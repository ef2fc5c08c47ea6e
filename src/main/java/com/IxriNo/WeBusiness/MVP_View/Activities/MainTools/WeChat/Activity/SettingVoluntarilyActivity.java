/*
 * Keeps the reply being edited in fields (type, money, remark, voiceTime, voluntarilyTime) and in
 * the two text boxes. showReply redraws them after each change. An id of 0 means a new reply;
 * otherwise the fields start from the intent extras, except the delay, which is read from the
 * stored VoluntarilyReply. Type buttons switch the visible panel, small EasyDialogs edit seconds
 * and amounts, and the emoji keyboard edits edtContent. save checks the keyword, and the content
 * for text replies, then creates or updates the VoluntarilyReply and finishes.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.VoluntarilyReply;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.Emoji.spannable.WeChatEmojiSpannable;
import com.IxriNo.WeBusiness.Widget.Emoji.ui.emoji.EmojiKeyBoard;

import butterknife.BindView;
import butterknife.OnClick;
import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easyjson.ESONObject;

/**
 * Sets one auto-reply (extras of the one changed: id, type, title, content, money, remark,
 * voiceTime): the keyword it answers, what it answers with (a text with faces, a transfer, a red
 * packet or a voice) and how many seconds later. 完成 saves it and hands back RESULT_OK.
 */
public class SettingVoluntarilyActivity extends BaseActivity {
    /**
     * The order must match the buttons and panels arrays in showReply, because they are matched
     * index by index.
     */
    private static final String[] TYPES = {"text", "transMoney", "redPackage", "voice"};

    @BindView(R.id.edt_setting_voluntarily_key)
    EditText edtKey;
    @BindView(R.id.edt_content_voluntarily)
    EditText edtContent;
    @BindView(R.id.img_emoji)
    ImageView imgEmoji;
    @BindView(R.id.layout_type_text)
    LinearLayout llText;
    @BindView(R.id.layout_type_trans_money)
    FrameLayout llTransMoney;
    @BindView(R.id.layout_type_red_package)
    FrameLayout llRedPackage;
    @BindView(R.id.layout_type_voice)
    FrameLayout llVoice;
    @BindView(R.id.ll_set_voluntarily_reply_voice)
    LinearLayout llvoiceBtn;
    @BindView(R.id.ll_set_voluntarily_reply_trans_money)
    LinearLayout llTransMoneyBtn;
    @BindView(R.id.ll_set_voluntarily_reply_red_package)
    LinearLayout llRedPackageBtn;
    @BindView(R.id.ll_set_voluntarily_reply_text)
    LinearLayout llTextBtn;
    @BindView(R.id.ll_set_voluntarily_reply_time)
    LinearLayout llTimeBtn;
    @BindView(R.id.tv_trans_money_sel)
    TextView tvChangeTransMoney;
    @BindView(R.id.tv_setting_trans_content)
    TextView tvTransMoney;
    @BindView(R.id.tv_setting_trans_title)
    TextView tvTransRemark;
    @BindView(R.id.tv_setting_voice_length)
    TextView tvVoiceLength;
    @BindView(R.id.tv_red_package_sel)
    TextView tvChangeRedPackage;
    @BindView(R.id.tv_voice_sel)
    TextView tvChangeVoice;
    @BindView(R.id.fl_emoji_root)
    FrameLayout flEmojiRoot;

    /**
     * 0 means a new reply; it is not changed after initView.
     */
    private long id;
    private String type = "text";
    /**
     * Hundredths, as Money.toHundredLong produces them. The transfer and red-packet panels share
     * this value.
     */
    private long money;
    private String remark = "";
    private int voiceTime;
    /**
     * Seconds before the reply is sent. It is not among the extras, so it comes from the stored
     * reply.
     */
    private long voluntarilyTime;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_setting_voluntarily;
    }

    @Override
    public void initView() {
        setTitle("设置自动回复");
        setRightText("完成");
        tvTitleRight.setOnClickListener(v -> save());
        Intent intent = getIntent();
        id = intent.getLongExtra("id", 0);
        // Only an existing reply is loaded from the extras; a new one keeps the field defaults.
        if (id != 0) {
            type = intent.getStringExtra("type");
            edtKey.setText(intent.getStringExtra("title"));
            edtContent.setText(intent.getStringExtra("content"));
            money = intent.getLongExtra("money", 0);
            remark = intent.getStringExtra("remark");
            voiceTime = intent.getIntExtra("voiceTime", 0);
            voluntarilyTime = new VoluntarilyReply(id).getVoluntarilyTime();
        }
        WeChatEmojiSpannable.attachToEditText(edtContent);
        ((EmojiKeyBoard) flEmojiRoot.getChildAt(0)).setOnEmojiSelectedListener(new EmojiKeyBoard.OnEmojiSelectedListener() {
            @Override
            public void onEmojiSelected(String emoji) {
                // The face code is inserted at the cursor, not appended.
                edtContent.getText().insert(edtContent.getSelectionStart(), emoji);
            }

            /**
             * Deletes the "[face]" or the one character before the cursor.
             */
            @Override
            public void onEmojiDeleted() {
                int end = edtContent.getSelectionStart();
                // Nothing is deleted at the start of the text.
                if (end == 0) return;
                String text = edtContent.getText().toString();
                // Example: "hi[微笑]" with the cursor at 6 has ']' at 5 and '[' at 2, so 2..6 is
                // deleted, leaving "hi". A ']' with no '[' before it gives −1, and only that
                // character goes.
                int start = text.charAt(end - 1) == ']' ? text.lastIndexOf('[', end) : -1;
                edtContent.getText().delete(start < 0 ? end - 1 : start, end);
            }
        });
        showReply();
    }

    private void showReply() {
        LinearLayout[] buttons = {llTextBtn, llTransMoneyBtn, llRedPackageBtn, llvoiceBtn};
        View[] panels = {llText, llTransMoney, llRedPackage, llVoice};
        for (int i = 0; i < TYPES.length; i++) {
            // The chosen type's button turns light green and the others white, and only its panel
            // is visible.
            buttons[i].setBackgroundColor(TYPES[i].equals(type) ? 0xFFDFF5E7 : 0xFFFFFFFF);
            panels[i].setVisibility(TYPES[i].equals(type) ? View.VISIBLE : View.GONE);
        }
        // Both the transfer and red-packet texts come from the same money and remark, so switching
        // type keeps the amount.
        tvTransMoney.setText("¥" + new Money(money));
        tvTransRemark.setText(remark);
        ((TextView) findViewById(R.id.tv_setting_red_package)).setText("¥" + new Money(money) + "  " + (StringUtils.isEmptyT(remark) ? "恭喜发财，大吉大利" : remark));
        tvVoiceLength.setText(voiceTime + "\"");
        ((TextView) findViewById(R.id.tv_setting_time)).setText(voluntarilyTime + "秒后回复");
    }

    @OnClick({R.id.img_emoji, R.id.ll_set_voluntarily_reply_voice, R.id.ll_set_voluntarily_reply_trans_money, R.id.ll_set_voluntarily_reply_red_package,
            R.id.ll_set_voluntarily_reply_text, R.id.ll_set_voluntarily_reply_time, R.id.tv_trans_money_sel, R.id.tv_red_package_sel, R.id.tv_voice_sel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_emoji:
                // Toggles the face panel and hides the system keyboard so the two do not show
                // together.
                flEmojiRoot.setVisibility(flEmojiRoot.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                hideKeyboard();
                return;
            case R.id.ll_set_voluntarily_reply_time:
                // Each seconds dialog writes back through its own lambda, so one editSeconds
                // serves both the delay and the voice length.
                editSeconds(voluntarilyTime, seconds -> voluntarilyTime = seconds);
                return;
            case R.id.tv_voice_sel:
                editSeconds(voiceTime, seconds -> voiceTime = seconds);
                return;
            case R.id.tv_trans_money_sel:
            case R.id.tv_red_package_sel:
                editMoney();
                return;
            default:
                // The remaining ids are the four type buttons; any view not matched counts as
                // text.
                type = view == llvoiceBtn ? "voice" : view == llTransMoneyBtn ? "transMoney" : view == llRedPackageBtn ? "redPackage" : "text";
                showReply();
        }
    }

    private interface OnSeconds {
        void onSeconds(int seconds);
    }

    /**
     * Shows the current value. Confirm parses the trimmed text as an int. Empty text, non-digits
     * or a number beyond int range give a toast, and the dialog stays open.
     */
    private void editSeconds(long seconds, OnSeconds onSeconds) {
        new EasyDialog(R.layout.dialog_wechat_chattings_edit_text, context).setOnBindDialogListener(holder -> {
            EditText edtText = holder.getViewAsEditText(R.id.edt_text);
            edtText.setHint("秒数");
            edtText.setText(String.valueOf(seconds));
            holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_confirm, v -> {
                try {
                    onSeconds.onSeconds(Integer.parseInt(edtText.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    ToastUtils.showCenter("请输入秒数~");
                    return;
                }
                // Redraws before closing so the new value shows at once.
                showReply();
                holder.dismissDialog();
            });
        }).showDialog();
    }

    /**
     * The amount and words of the transfer or red packet replied.
     */
    private void editMoney() {
        new EasyDialog(R.layout.dialog_wechat_chattings_edit_red_package, context).setOnBindDialogListener(holder -> {
            // Any type other than transMoney is labelled 红包.
            holder.setText(R.id.tv_view, "transMoney".equals(type) ? "转账" : "红包");
            // The shared red-packet dialog's sender and state rows are not used here.
            holder.setVisible(R.id.ll_sender, false);
            holder.setVisible(R.id.ll_state, false);
            holder.setText(R.id.edt_money, new Money(money).toString());
            holder.setText(R.id.edt_title, remark);
            holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_confirm, v -> {
                // "8.88" becomes 888. The new amount and words replace the old ones only on
                // confirm.
                money = new Money(holder.getViewAsEditText(R.id.edt_money).getText().toString()).toHundredLong();
                remark = holder.getViewAsEditText(R.id.edt_title).getText().toString();
                showReply();
                holder.dismissDialog();
            });
        }).showDialog();
    }

    private void save() {
        // The keyword is trimmed but the content is not, so content of spaces alone passes the
        // check.
        String title = edtKey.getText().toString().trim();
        String content = edtContent.getText().toString();
        if (title.isEmpty()) {
            ToastUtils.showCenter("请输入关键词~");
            return;
        }
        // Only a text reply needs content; the other types save with whatever the box holds.
        if ("text".equals(type) && content.isEmpty()) {
            ToastUtils.showCenter("请输入回复内容~");
            return;
        }
        if (id == 0) {
            // A new reply is built from a JSON object of all the fields; nothing here keeps the
            // object.
            new VoluntarilyReply(new ESONObject().putValue("title", title).putValue("type", type).putValue("content", content).putValue("money", money)
                    .putValue("remark", remark).putValue("voiceTime", voiceTime).putValue("VoluntarilyTime", voluntarilyTime));
        } else {
            // An existing reply has each field written through the chained save calls.
            new VoluntarilyReply(id).saveTitle(title).saveType(type).saveContent(content).saveMoney(money).saveRemark(remark)
                    .saveVoiceTime(voiceTime).saveVoluntarilyTime(voluntarilyTime);
        }
        // No data is returned; only RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
