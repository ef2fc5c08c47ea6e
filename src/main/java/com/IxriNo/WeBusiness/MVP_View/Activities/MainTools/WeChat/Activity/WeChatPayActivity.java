/*
 * Lists pay messages kept in one chat of their own, and lets the user add, edit and delete them.
 * The chat id is stored in Constants.WeChat; an id is taken from IDProvider the first time, and
 * later openings reuse it. lstMessages holds message ids, collected by walking the chat's chain of
 * messages. Each row reads its PayMessage again when it binds. 添加 and a tap on a card both go
 * through showMessageDialog: id 0 adds a message, a real id edits that message. A long press
 * deletes after a confirm. Every change ends in loadMessages, which rebuilds the whole list.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.PayMessage;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;
import com.IxriNo.WeBusiness.Provider.IDProvider;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;

/**
 * 微信支付: the account's messages, kept in a chat of their own, each shown as its card. 添加 adds
 * one of a kind, a tap on a card changes it, a long press deletes it.
 */
public class WeChatPayActivity extends BaseActivity {
    /**
     * The format of PayMessage's time texts; times are typed in it too.
     */
    private static final String TIME_FORMAT = "yy-MM-dd HH:mm:ss";
    /**
     * Kept in the same order as the menu labels in initView, so the menu's index picks the kind;
     * for example, item 2, 微信收款到账通知, gives Receipt.
     */
    private static final ChatMessage.MessageType[] KINDS = {ChatMessage.MessageType.WITHDRAW, ChatMessage.MessageType.Evidence,
            ChatMessage.MessageType.Receipt, ChatMessage.MessageType.Arriva};

    /**
     * Set in initView from the stored pay chat id; every read, write and delete on this screen
     * goes through it.
     */
    Chat chat;
    /**
     * The ids of the chat's messages, oldest first.
     */
    final List<Long> lstMessages = new ArrayList<>();
    /**
     * Must be assigned before the first loadMessages call, because that method notifies it.
     */
    EasyAdapter<Long> adapter;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_change_detail_list;
    }

    @Override
    public void initView() {
        setTitle("微信支付");
        // An id of 0 means no pay chat exists yet; the new id is stored, so every later opening
        // uses the same chat.
        if (Constants.WeChat.getPayChatId() == 0) {
            Constants.WeChat.setPayChatId(IDProvider.getInstance().getID(IDProvider.ID_TYPE.WeChat_Chat));
        }
        chat = new Chat(Constants.WeChat.getPayChatId());
        RecyclerView recy = findViewById(R.id.recy);
        recy.setBackgroundColor(0xFFEDEDED);
        recy.setLayoutManager(new LinearLayoutManager(context));
        // The adapter shares lstMessages, so loadMessages only refills the list and notifies. Each
        // row builds a PayMessage from its id at bind time, so a card shows what is stored now.
        recy.setAdapter(adapter = new EasyAdapter<>(context, R.layout.recy_wechat_pay_message, lstMessages, (holder, id, position, broccoli) -> {
            PayMessage message = new PayMessage(chat, id);
            holder.setText(R.id.tv_title, message.toString());
            holder.setText(R.id.tv_money, "￥" + new Money(message.getMoney()));
            holder.setText(R.id.tv_fields, fields(message));
            holder.setText(R.id.tv_remark, message.getRemark());
            // The remark line takes no space on cards whose remark is empty.
            holder.setVisible(R.id.tv_remark, !message.getRemark().isEmpty());
            // The card's own title becomes the dialog title, and passing the real id makes the
            // dialog edit this message instead of adding one.
            holder.getRootView().setOnClickListener(v -> showMessageDialog(message.getMessageType(), message.toString(), id));
            holder.getRootView().setOnLongClickListener(v -> {
                new EasyDialog(R.layout.dialog_wechat_chattings_delete_tips, context).setOnBindDialogListener(tips -> {
                    tips.setOnClickListener(R.id.tv_cancel, view -> tips.dismissDialog());
                    tips.setOnClickListener(R.id.tv_delete, view -> {
                        // Removing a message changes the chain links, so the ids are read again
                        // instead of dropping one entry from the list.
                        ChatMessage.removeMessage(chat, id);
                        tips.dismissDialog();
                        loadMessages();
                    });
                }).showDialog();
                return true;
            });
        }));
        // The first fill; this must come after the adapter is set above.
        loadMessages();
        setRightText("添加");
        tvTitleRight.setOnClickListener(v -> {
            BottomMenuDialog menu = new BottomMenuDialog();
            menu.setMenus(Arrays.asList("零钱提现发起", "微信支付凭证", "微信收款到账通知", "零钱提现到账"));
            // which indexes KINDS, the label text becomes the dialog title, and id 0 marks a new
            // message.
            menu.setOnMenuItemClickListener((kind, which) -> showMessageDialog(KINDS[which], kind, 0));
            menu.show(getSupportFragmentManager(), "payMenu");
        });
    }

    private void loadMessages() {
        lstMessages.clear();
        // Starts at the chat's head and follows each message's next link until it reaches 0; a
        // chat with no messages has head 0, so the list stays empty.
        for (long id = ChatMessage.getHeadMessage(chat.id); id != 0; id = new ChatMessage(chat, id, true).getPNext()) {
            lstMessages.add(id);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A payment's payee and way, a receipt's count and total of the day, a withdrawal's bank and
     * times.
     */
    private static String fields(PayMessage message) {
        // Any kind other than Evidence and Receipt, which includes WITHDRAW and Arriva, falls to
        // the withdrawal layout with two times.
        switch (message.getMessageType()) {
            case Evidence:
                return "收款方 " + message.getBeneficiary() + "\n支付方式 " + message.getPayType() + "\n支付时间 " + message.getTimeText0();
            case Receipt:
                return "汇总 今日第" + message.getNumber() + "笔收款，共计￥" + message.getTotalMoney() + "\n到账时间 " + message.getTimeText0();
            default:
                return "提现银行 " + message.getBank() + "\n提现时间 " + message.getTimeText0() + "\n到账时间 " + message.getTimeText1();
        }
    }

    private static String text(EasyDialogHolder holder, int id) {
        // Fields are trimmed, so stray spaces never reach a parse or a saved value.
        return holder.getViewAsEditText(id).getText().toString().trim();
    }

    /**
     * Adds a message of the kind (id 0) or changes message id: its amount, time and the fields of
     * its kind. Each is read afresh from storage, as the list links of a held one may be stale.
     */
    private void showMessageDialog(ChatMessage.MessageType kind, String title, long id) {
        // The locale is fixed, so typed and shown times do not depend on the device's language.
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA);
        // Only the two withdrawal kinds show a second time and a bank.
        boolean withdraw = kind == ChatMessage.MessageType.WITHDRAW || kind == ChatMessage.MessageType.Arriva;
        new EasyDialog(R.layout.dialog_wechat_pay_message, context).setOnBindDialogListener(holder -> {
            holder.setText(R.id.tv_view, title);
            // Visibility only hides fields; on 确定 every field is saved, so hidden ones keep what
            // was loaded into them.
            holder.setVisible(R.id.edt_time1, withdraw);
            holder.setVisible(R.id.edt_bank, withdraw);
            holder.setVisible(R.id.edt_beneficiary, kind == ChatMessage.MessageType.Evidence);
            holder.setVisible(R.id.edt_pay_type, kind == ChatMessage.MessageType.Evidence);
            holder.setVisible(R.id.edt_number, kind == ChatMessage.MessageType.Receipt);
            holder.setVisible(R.id.edt_total_money, kind == ChatMessage.MessageType.Receipt);
            // Id 0 reads as an empty message, whose times start at now.
            PayMessage message = new PayMessage(chat, id);
            // One now is used for both times, so a new message starts with equal times.
            long now = System.currentTimeMillis();
            holder.setText(R.id.edt_money, id == 0 ? "" : new Money(message.getMoney()).toString());
            holder.setText(R.id.edt_time, format.format(id == 0 ? now : message.getTime()));
            holder.setText(R.id.edt_time1, format.format(id == 0 ? now : message.getTime1()));
            holder.setText(R.id.edt_bank, message.getBank());
            holder.setText(R.id.edt_beneficiary, message.getBeneficiary());
            holder.setText(R.id.edt_pay_type, message.getPayType());
            holder.setText(R.id.edt_number, message.getNumber());
            holder.setText(R.id.edt_total_money, message.getTotalMoney());
            holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_confirm, v -> {
                long time;
                long time1;
                try {
                    // Both times are parsed even when the second field is hidden; it is prefilled
                    // in the same format, so it parses unless edited. On failure the toast shows,
                    // the dialog stays open and nothing is written.
                    time = format.parse(text(holder, R.id.edt_time)).getTime();
                    time1 = format.parse(text(holder, R.id.edt_time1)).getTime();
                } catch (ParseException e) {
                    ToastUtils.showCenter("时间格式如 20-01-01 12:00:00~");
                    return;
                }
                // A new message is created and given its kind only here, after both times have
                // parsed, so a bad time never leaves an empty message in the chat.
                PayMessage saved = id == 0 ? PayMessage.create(chat).saveMessageType(kind) : new PayMessage(chat, id);
                // The amount is stored as Money's hundred-long value, the form getMoney returns
                // and the cards turn back into text with new Money.
                saved.saveMoney(new Money(text(holder, R.id.edt_money)).toHundredLong()).saveTime(time).saveTime1(time1)
                        .saveBank(text(holder, R.id.edt_bank)).saveBeneficiary(text(holder, R.id.edt_beneficiary)).savePayType(text(holder, R.id.edt_pay_type))
                        .saveNumber(text(holder, R.id.edt_number)).saveTotalMoney(text(holder, R.id.edt_total_money));
                holder.dismissDialog();
                // Reloaded so that added or changed messages show in chain order.
                loadMessages();
            });
        }).showDialog();
    }
}
