/*
 * Shows one stored chat as a list of message ids and lets the user add, edit, delete and
 * re-attribute messages of many kinds, saving each change through the ChatMessage and Chat
 * objects. initView loads the chat, its possible senders and the auto-replies, then fills
 * lstMessages by walking the chat's message chain. For each row the adapter's convert reloads the
 * message by id as its own kind and lays out a centred line, a bubble or a money card. New
 * messages go through addRecyMsgData, which also moves the chat's latest or time-stamp pointer and
 * schedules matching auto-replies on mHandler. Deletions rebuild the whole list from storage.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.PayMessage;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.VoluntarilyReply;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.PhotoSelectorActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Util.TimeUtil;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.Impl.WeChatMessageAdapter;
import com.IxriNo.WeBusiness.Widget.Emoji.spannable.WeChatEmojiSpannable;
import com.IxriNo.WeBusiness.Widget.SlideButton;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.IEasyDialogConfig;
import priv.songxusheng.easyjson.ESONArray;

/**
 * A WeChat chat (extra "chat_id"), one row a message. Messages are sent as the sender that the
 * sender bar shows (me, the friend, or a member of a group), from the input bar and the more
 * board; a long press changes, deletes or swaps one, a tap receives or returns a transfer and opens
 * a red packet. A text of mine that holds an auto-reply's keyword gets that reply after its delay.
 * "function" 4 from the home starts a transfer to the friend, 5 a red packet.
 */
public class ChatDetailActivity extends BaseActivity {
    /**
     * Both formats the time shown in the edit dialog and parses the edited text, so a shown value
     * reads back to the same minute; any seconds in a stored time are lost on edit.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * The kinds that a typed value (or a picked image) makes and changes.
     */
    private static final Set<ChatMessage.MessageType> EDITABLE = EnumSet.of(ChatMessage.MessageType.Text, ChatMessage.MessageType.Image,
            ChatMessage.MessageType.Voice, ChatMessage.MessageType.VoiceCall, ChatMessage.MessageType.VideoCall,
            ChatMessage.MessageType.CommonTimeStamp, ChatMessage.MessageType.SystemMessage);

    /**
     * These views are looked up in initView, and nothing below may touch them before it runs.
     */
    RecyclerView recyWechat;
    View llRankTop;
    View llInput;
    View llMoreBoard;
    View llEditBar;
    TextView tvCurrRole;
    EditText edtInput;

    /**
     * The "chat_id" extra, or 0 when the intent has none.
     */
    long chatId;
    Chat chat;
    /**
     * Built for every chat type, groups included; its message holder id is what friend is created
     * from.
     */
    Chat.SingleChat singleChat;
    /**
     * The friend of a single chat.
     */
    Friend friend;
    /**
     * Binds rows of lstMessages through convert; every insert, change and reload is reported to it
     * by index in that list.
     */
    WeChatMessageAdapter<Long> adapter;
    /**
     * The ids of the chat's messages, oldest first.
     */
    final List<Long> lstMessages = new ArrayList<>();
    /**
     * Read once in initView in chain order. AutoReplyPoster finds its reply by index at run time,
     * so this list must keep its order and length while a reply is pending.
     */
    final List<VoluntarilyReply> lstVoluntarilyReply = new ArrayList<>();
    /**
     * 0: the input bar; 1 (多选): a check box on each row and the bar that deletes those checked.
     */
    int mEditMode;
    /**
     * Ids ticked in multi-select mode. setMode empties it on every mode change, so ticks never
     * carry over into or out of 多选.
     */
    final Set<Long> setSelected = new HashSet<>();
    /**
     * Who may send here, -1 being me: me and the friend, or me and each member of a group.
     */
    private final List<Long> lstSenders = new ArrayList<>();
    /**
     * Index into lstSenders. Tapping the role label moves it on with wraparound: with three
     * senders, index 2 goes back to 0 (me).
     */
    private int iSender;

    private interface OnTextConfirmed {
        /**
         * Returns false to keep the dialog open after a wrong entry.
         */
        boolean onConfirmed(String text);
    }

    /**
     * amount comes from Money.toHundredLong of the typed value, text from the words field, mine
     * from the radio buttons and status from the slide button.
     */
    private interface OnMoneyConfirmed {
        void onConfirmed(long amount, String text, boolean mine, boolean status);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_chat_detail;
    }

    @Override
    public void initView() {
        // A missing extra falls back to chat id 0.
        chatId = getIntent().getLongExtra("chat_id", 0);
        chat = new Chat(chatId);
        singleChat = new Chat.SingleChat(chatId);
        friend = new Friend(singleChat.getMsgHolderId());
        // Type 1 is titled by the group's name, type 2 as the mass-send helper, and any other type
        // by the friend's shown name.
        setTitle(chat.getType() == 1 ? new Chat.GroupChat(chatId).getGroupName() : chat.getType() == 2 ? "群发助手" : friend.getShowName());
        recyWechat = findViewById(R.id.recy_wechat);
        llRankTop = findViewById(R.id.ll_rank_top);
        llInput = findViewById(R.id.ll_input);
        llMoreBoard = findViewById(R.id.ll_more_board);
        llEditBar = findViewById(R.id.ll_edit_bar);
        tvCurrRole = findViewById(R.id.tv_curr_role);
        edtInput = findViewById(R.id.edt_input);

        // Index 0 is always me (-1), so setCurrentSender(0) below starts every visit with me as
        // the sender.
        lstSenders.add(-1L);
        // Type 2 adds no one, so me is then the only sender and the role label stays on me.
        if (chat.getType() == 0) {
            lstSenders.add(friend.id);
        } else if (chat.getType() == 1) {
            ESONArray members = new ESONArray(new Chat.GroupChat(chatId).getMembers());
            // Members follow me in array order, so the label cycles me, then each member in that
            // order.
            for (int i = 0; i < members.length(); i++) lstSenders.add(members.getArrayValue(i, 0L));
        }
        setCurrentSender(0);
        tvCurrRole.setOnClickListener(v -> setCurrentSender((iSender + 1) % lstSenders.size()));
        // Walks the auto-reply chain from its head through each reply's next id until 0.
        for (long id = VoluntarilyReply.getHeadVoluntarilyReply(); id != 0; ) {
            VoluntarilyReply reply = new VoluntarilyReply(id);
            lstVoluntarilyReply.add(reply);
            id = reply.getPNext();
        }

        recyWechat.setLayoutManager(new LinearLayoutManager(context));
        // The adapter holds lstMessages itself, so later changes to that list only need the
        // matching notify calls.
        recyWechat.setAdapter(adapter = new WeChatMessageAdapter<>(context, R.layout.recy_a_wechat_chatting, lstMessages, chat, this::convert));
        loadRecyMsgData();
        // The result is set up front, so leaving this screen reports RESULT_OK unless something
        // sets a different result later.
        setResult(RESULT_OK);

        llRankTop.setOnClickListener(v -> llRankTop.setVisibility(View.GONE));
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Blank input sends nothing and leaves the field as it is.
            if (StringUtils.isEmptyT(edtInput.getText())) return;
            // This is the only call that passes bReply true, so only texts typed here can set off
            // auto-replies.
            addRecyMsgData(withSender(ChatMessage.TextMessage.create(chat, getCurrentProvider(), edtInput.getText().toString())), true);
            edtInput.setText("");
        });
        findViewById(R.id.tv_more).setOnClickListener(v -> llMoreBoard.setVisibility(llMoreBoard.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // A null message with position -1 tells createOrEditRecy to create rather than edit.
        findViewById(R.id.tv_more_image).setOnClickListener(v -> createOrEditRecy(ChatMessage.MessageType.Image, null, -1));
        findViewById(R.id.tv_more_voice).setOnClickListener(v -> createOrEditRecy(ChatMessage.MessageType.Voice, null, -1));
        findViewById(R.id.tv_more_voice_call).setOnClickListener(v -> call(ChatMessage.MessageType.VoiceCall));
        findViewById(R.id.tv_more_video_call).setOnClickListener(v -> call(ChatMessage.MessageType.VideoCall));
        findViewById(R.id.tv_more_time).setOnClickListener(v -> createOrEditRecy(ChatMessage.MessageType.CommonTimeStamp, null, -1));
        findViewById(R.id.tv_more_system).setOnClickListener(v -> createOrEditRecy(ChatMessage.MessageType.SystemMessage, null, -1));
        findViewById(R.id.tv_more_trans_money).setOnClickListener(v -> createOrEditRecyTransMoney(null, -1));
        findViewById(R.id.tv_more_red_package).setOnClickListener(v -> createOrEditRecyRedPackage(null, -1));
        findViewById(R.id.tv_cancel_selected).setOnClickListener(v -> {
            mEditMode = 0;
            setMode();
        });
        findViewById(R.id.tv_delete_selected).setOnClickListener(v -> {
            // Removes every ticked id from storage, then reloads everything from the chain, since
            // rows shift once any are removed.
            for (long id : setSelected) ChatMessage.removeMessage(chat, id);
            reloadRecyMsgData();
            mEditMode = 0;
            setMode();
        });

        // Function 4 opens the new-transfer screen with request code 1002; only a RESULT_OK return
        // adds a message.
        int function = getIntent().getIntExtra("function", 0);
        if (function == 4) {
            startActivityForResult(NewCreateTransMoneyActivity.class, BundleBuilder.create("friend_id", otherId()).build(), 1002, (resultCode, data) -> {
                if (resultCode != RESULT_OK) return;
                ChatMessage.TransMoneyMessage transMoneyMessage = ChatMessage.TransMoneyMessage.create(chat, ChatMessage.MessageProvider.Myself,
                        data.getLongExtra("money", 0), false, false, data.getStringExtra("hint"), true).saveTransTime(System.currentTimeMillis());
                // The transfer is always mine: provider id -1 and transfer provider Myself mark
                // both the bubble and the money as mine, as an origin transfer.
                addRecyMsgData(transMoneyMessage.saveMessageProviderId(-1L).saveMessageTransMoneyProvider(ChatMessage.MessageProvider.Myself), false);
            });
        } else if (function == 5) {
            // Function 5 opens the red packet dialog at once, as a new packet.
            createOrEditRecyRedPackage(null, -1);
        }
    }

    Chat getChat() {
        return chat;
    }

    long getCurrentSenderId() {
        return lstSenders.get(iSender);
    }

    private ChatMessage.MessageProvider getCurrentProvider() {
        // Sender id -1 maps to Myself; any member or friend id maps to Opponent.
        return getCurrentSenderId() == -1 ? ChatMessage.MessageProvider.Myself : ChatMessage.MessageProvider.Opponent;
    }

    /**
     * The friend that an opponent's message is from: the current sender, or the last one who may
     * send.
     */
    private long otherId() {
        // For example, in a single chat with senders [-1, friend] and me selected, this gives the
        // friend. In a group it gives the last member. In a mass-send chat, with only [-1], it
        // gives -1 itself.
        return getCurrentSenderId() != -1 ? getCurrentSenderId() : lstSenders.get(lstSenders.size() - 1);
    }

    private void setCurrentSender(int index) {
        iSender = index;
        // Friend(-1) stands for me here, as it does in senderOf.
        tvCurrRole.setText("发送者：" + new Friend(getCurrentSenderId()).getShowName());
    }

    private <T extends ChatMessage> T withSender(T message) {
        // Returns the message as its own type T so that callers can pass it straight on.
        return message.saveMessageProviderId(getCurrentSenderId());
    }

    /**
     * Who a message is from: me, the member of a group that sent it, or the friend of the chat.
     */
    static Friend senderOf(Chat chat, ChatMessage message) {
        // Id -1 is me, matching the id used in lstSenders.
        if (message.getMessageProvider() == ChatMessage.MessageProvider.Myself) return new Friend(-1);
        // Only a group uses the stored provider id. In any other chat the head comes from the
        // chat's holder, whatever id the message stored.
        return new Friend(chat.getType() == 1 ? message.getMessageProviderId() : chat.getMsgHolderId());
    }

    /**
     * Reads the chat's messages again; the chat's latest message is its last one that is not a time.
     */
    void loadRecyMsgData() {
        // Stays 0 when the chat has no messages or holds only time stamps.
        long latest = 0;
        for (long id = ChatMessage.getHeadMessage(chatId); id != 0; ) {
            ChatMessage message = new ChatMessage(chat, id, true);
            // Ids are appended without clearing first, so lstMessages must be empty before each
            // call; reloadRecyMsgData clears it for that reason.
            lstMessages.add(id);
            if (message.getMessageType() != ChatMessage.MessageType.CommonTimeStamp) latest = id;
            id = message.getPNext();
        }
        // Every load rewrites the pointer. For example, a chain of text then time leaves latest at
        // the text's id, as the time is skipped.
        chat.savePLatestMessageId(latest);
        adapter.notifyDataSetChanged();
        recyWechat.scrollToPosition(lstMessages.size() - 1);
    }

    private void reloadRecyMsgData() {
        lstMessages.clear();
        recyWechat.setAdapter(adapter);
        loadRecyMsgData();
    }

    /**
     * Shows a new message; a text of mine sent from the input bar (bReply) gets each auto-reply
     * whose keyword it holds.
     */
    void addRecyMsgData(ChatMessage message, boolean bReply) {
        // A time stamp moves only the chat's time-stamp pointer and any other kind moves the
        // latest-message pointer, the same rule loadRecyMsgData keeps.
        if (message.getMessageType() == ChatMessage.MessageType.CommonTimeStamp) chat.savePTimeStampId(message.id);
        else chat.savePLatestMessageId(message.id);
        lstMessages.add(message.id);
        adapter.notifyItemInserted(lstMessages.size() - 1);
        recyWechat.scrollToPosition(lstMessages.size() - 1);
        // Only the send button passes bReply true, and it always creates a TextMessage, so the
        // cast below holds there.
        if (bReply && message.getMessageProvider() == ChatMessage.MessageProvider.Myself) {
            String text = ((ChatMessage.TextMessage) message).getText();
            for (int i = 0; i < lstVoluntarilyReply.size(); i++) {
                String keyword = lstVoluntarilyReply.get(i).getTitle();
                // Keywords match as plain substrings, and an empty keyword never matches. For
                // example, keyword "价格" in the text "请问价格" schedules that reply.
                if (!StringUtils.isEmptyT(keyword) && text.contains(keyword)) {
                    // Each matching reply is posted on its own, so two matching keywords give two
                    // replies. The delay is in seconds, so 3 waits 3000 ms.
                    mHandler.postDelayed(new AutoReplyPoster(this, i), lstVoluntarilyReply.get(i).getVoluntarilyTime() * 1000);
                }
            }
        }
    }

    /**
     * The message of its own kind.
     */
    ChatMessage load(long id) {
        // Reads the base record once only to learn its type, then builds the typed view of the
        // same id.
        switch (new ChatMessage(chat, id, true).getMessageType()) {
            case Image: return new ChatMessage.ImageMessage(chat, id);
            case Voice: return new ChatMessage.VoiceMessage(chat, id);
            case VoiceCall: return new ChatMessage.VoiceCallMessage(chat, id);
            case Video: return new ChatMessage.VideoMessage(chat, id);
            case VideoCall: return new ChatMessage.VideoCallMessage(chat, id);
            case TransMoney: return new ChatMessage.TransMoneyMessage(chat, id);
            case RedPackage: return new ChatMessage.RedPackageMessage(chat, id);
            case CommonTimeStamp: return new ChatMessage.CommonTimeStampMessage(chat, id);
            case CommonRedPackageRecieved: return new ChatMessage.CommonRedPackageRecievedMessage(chat, id);
            case File: return new ChatMessage.FileMessage(chat, id);
            case SystemMessage: return new ChatMessage.SystemMessage(chat, id);
            case BusinessCard: return new ChatMessage.BusinessCardMessage(chat, id);
            case EmojiImage: return new ChatMessage.EmojiImageMessage(chat, id);
            case Location: return new ChatMessage.LocationMessage(chat, id);
            case VirtualVideo: return new ChatMessage.VirtualVideoMessage(chat, id);
            // These four payment kinds all read through PayMessage.
            case WITHDRAW: case Evidence: case Arriva: case Receipt: return new PayMessage(chat, id);
            // Text and every type not listed above read as a text message.
            default: return new ChatMessage.TextMessage(chat, id);
        }
    }

    private static String clock(int seconds) {
        // For example, 125 seconds gives "02:05". Minutes are not capped at 59, so 3725 gives
        // "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A time, a system line or a red packet taken show centred; the rest is a bubble of text, a
     * picture, or a transfer or red packet card, on the friend's side or mine.
     */
    private void convert(EasyViewHolder holder, Long id, int position) {
        ChatMessage message = load(id);
        // Common rows, such as time stamps and system lines, use only the centred tv_common line
        // and skip all the bubble work below.
        boolean common = message.getMessageProvider() == ChatMessage.MessageProvider.Common;
        boolean mine = message.getMessageProvider() == ChatMessage.MessageProvider.Myself;
        holder.setVisible(R.id.tv_common, common);
        holder.setVisible(R.id.ll_msg, !common);
        holder.setVisible(R.id.cb_select, mEditMode == 1);
        CheckBox cbSelect = holder.getView(R.id.cb_select);
        // Rows are reused, so the tick is always reset from setSelected and never left from an
        // earlier row.
        cbSelect.setChecked(setSelected.contains(id));
        cbSelect.setOnClickListener(v -> {
            if (cbSelect.isChecked()) setSelected.add(id);
            else setSelected.remove(id);
        });
        // position is captured when the row is bound, so later inserts or removals that are not
        // followed by a rebind leave it stale.
        holder.getRootView().setOnClickListener(v -> onMessageClicked(message, position));
        holder.getRootView().setOnLongClickListener(v -> {
            showMessageMenu(holder, message, position);
            return true;
        });
        if (common) {
            // A common row that is neither a time nor a system line, such as a red-packet-taken
            // notice, shows its toString.
            holder.setText(R.id.tv_common, message instanceof ChatMessage.CommonTimeStampMessage ? TimeUtil.weChatTimeFormat(message.getTimestamp())
                    : message instanceof ChatMessage.SystemMessage ? ((ChatMessage.SystemMessage) message).getText() : message.toString());
            return;
        }
        // The friend's row reads head, bubble, fail mark from the left; mine the same from the right.
        LinearLayout llRow = holder.getView(R.id.ll_row);
        llRow.setGravity(mine ? Gravity.END : Gravity.START);
        // Reorders only when the row faces the wrong way: head first on my row, or head not first
        // on the friend's. Reversing the three children then flips the row; for example head,
        // bubble, fail becomes fail, bubble, head.
        if ((llRow.getChildAt(0).getId() == R.id.img_head) == mine) {
            View[] views = {llRow.getChildAt(2), llRow.getChildAt(1), llRow.getChildAt(0)};
            llRow.removeAllViews();
            for (View view : views) llRow.addView(view);
        }
        Glide.with(context).load(senderOf(chat, message).getHeadImageUrl()).into(holder.getViewAsImageView(R.id.img_head));
        // Text and image may both be set, as for video and location, which show a picture with a
        // caption.
        String text = null;
        String image = null;
        if (message instanceof ChatMessage.TextMessage) {
            text = ((ChatMessage.TextMessage) message).getText();
        } else if (message instanceof ChatMessage.ImageMessage) {
            image = ((ChatMessage.ImageMessage) message).getImagePath();
        } else if (message instanceof ChatMessage.EmojiImageMessage) {
            image = ((ChatMessage.EmojiImageMessage) message).getEmojiImagePath();
        } else if (message instanceof ChatMessage.VoiceMessage) {
            // For example, a length of 5 reads 5".
            text = ((ChatMessage.VoiceMessage) message).getVoiceLength() + "\"";
        } else if (message instanceof ChatMessage.VoiceCallMessage) {
            ChatMessage.VoiceCallMessage call = (ChatMessage.VoiceCallMessage) message;
            // An answered call shows its length through clock; an unanswered one shows its stored
            // status text.
            text = call.getListenStatus() ? "通话时长 " + clock(call.getVoiceCallLength()) : call.getStatus();
        } else if (message instanceof ChatMessage.VideoCallMessage) {
            ChatMessage.VideoCallMessage call = (ChatMessage.VideoCallMessage) message;
            text = call.getVideoCallStatus() ? "通话时长 " + clock(call.getVideoCallLength()) : call.getVideoStatus();
        } else if (message instanceof ChatMessage.VideoMessage) {
            image = ((ChatMessage.VideoMessage) message).getVideoPath();
            text = ((ChatMessage.VideoMessage) message).getVideoLength();
        } else if (message instanceof ChatMessage.VirtualVideoMessage) {
            image = ((ChatMessage.VirtualVideoMessage) message).getVirtualVideoPath();
            text = ((ChatMessage.VirtualVideoMessage) message).getVirtualVideoLength();
        } else if (message instanceof ChatMessage.LocationMessage) {
            ChatMessage.LocationMessage location = (ChatMessage.LocationMessage) message;
            image = location.getBitmapPath();
            text = location.getLocationPlaceName() + "\n" + location.getLocationPlace();
        } else if (message instanceof ChatMessage.FileMessage) {
            ChatMessage.FileMessage file = (ChatMessage.FileMessage) message;
            text = file.getFileName() + "\n" + file.getFileSize() + "K";
        } else if (message instanceof ChatMessage.BusinessCardMessage) {
            text = ((ChatMessage.BusinessCardMessage) message).getRecommendName() + "\n个人名片";
        } else if (message instanceof PayMessage) {
            PayMessage pay = (PayMessage) message;
            text = pay + "\n￥" + new Money(pay.getMoney()) + "\n" + pay.getRemark();
        }
        TextView tvMsg = holder.getViewAsTextView(R.id.tv_msg);
        // Green for mine and white for the friend's. It is set on every bind because rows are
        // reused.
        tvMsg.setBackgroundColor(mine ? 0xFF95EC69 : 0xFFFFFFFF);
        // A transfer or red packet leaves text and image null, so only the money card shows for
        // it.
        holder.setVisible(R.id.tv_msg, text != null);
        holder.setVisible(R.id.img_msg, image != null);
        holder.setVisible(R.id.ll_money, message instanceof ChatMessage.TransMoneyMessage || message instanceof ChatMessage.RedPackageMessage);
        if (text != null) {
            tvMsg.setText(text);
            // The emoji spans are attached after setText, so they apply to the new text.
            WeChatEmojiSpannable.attachToTextView(tvMsg);
        }
        if (image != null) Glide.with(context).load(image).into(holder.getViewAsImageView(R.id.img_msg));
        if (message instanceof ChatMessage.TransMoneyMessage) {
            ChatMessage.TransMoneyMessage transMoney = (ChatMessage.TransMoneyMessage) message;
            // The bubble of whoever sent the money reads "已被接收"; the receipt of the other reads "已收款".
            boolean origin = transMoney.getMessageProvider() == transMoney.getMessageTransMoneyProvider();
            // An empty hint falls back by side: "你发起了一笔转账" on my bubble and "请收款" on the friend's.
            String hint = StringUtils.isEmptyT(transMoney.getTransHint()) ? (mine ? "你发起了一笔转账" : "请收款") : transMoney.getTransHint();
            // A return outranks taking. For example, a returned transfer reads "已被退还" on the
            // origin bubble and "已退还" on the receipt. The card is drawn as done only when taken.
            bindMoneyCard(holder, "¥" + new Money(transMoney.getTransAmount()), transMoney.getTransStatusReturn() ? (origin ? "已被退还" : "已退还")
                    : transMoney.getTransStatus() ? (origin ? "已被接收" : "已收款") : hint, transMoney.getTransStatus(), "微信转账", R.drawable.icon_wechat_trans_money);
        } else if (message instanceof ChatMessage.RedPackageMessage) {
            ChatMessage.RedPackageMessage redPackage = (ChatMessage.RedPackageMessage) message;
            // A red packet shows its title and "已领取" once taken, and an empty status before that.
            bindMoneyCard(holder, redPackage.getRedPackageTitle(), redPackage.getRedPackageStatus() ? "已领取" : "", redPackage.getRedPackageStatus(), "微信红包", R.drawable.hongbao);
        }
    }

    private void bindMoneyCard(EasyViewHolder holder, String title, String status, boolean done, String kind, int icon) {
        // The lighter orange marks a card that is taken or received, and the stronger orange a
        // pending one.
        holder.setBackgroundColor(R.id.ll_money_top, done ? 0xFFFDCB94 : 0xFFFA9D3B);
        holder.setText(R.id.tv_money_title, title);
        holder.setText(R.id.tv_money_status, status);
        holder.setText(R.id.tv_money_kind, kind);
        holder.setImageResource(R.id.img_money, icon);
    }

    /**
     * A pending transfer opens for receiving or returning it (TransferResultCallBack records which),
     * a done one for its details; a red packet opens.
     */
    private void onMessageClicked(ChatMessage message, int position) {
        if (message instanceof ChatMessage.TransMoneyMessage) {
            ChatMessage.TransMoneyMessage transMoney = (ChatMessage.TransMoneyMessage) message;
            // A receipt tells whose the money was by its transfer provider.
            boolean finalIsMine = (transMoney.getTransStatus() ? transMoney.getMessageTransMoneyProvider() : transMoney.getMessageProvider()) == ChatMessage.MessageProvider.Myself;
            // friend_id is the stored provider id, which is -1 when the transfer is mine.
            BundleBuilder builder = BundleBuilder.create("friend_id", transMoney.getMessageProviderId()).put("chat_id", chatId)
                    .put("msg_id", transMoney.id).put("message_provider", finalIsMine).put("isReturn", transMoney.getTransStatusReturn());
            // A finished transfer only shows its details, with no result handler.
            if (transMoney.getTransStatus()) {
                startActivity(TransMoneyDetailActivity.class, builder.build());
            } else {
                // Request code 1001; the callback is given the row's position and whose the money
                // was, so it can update this row.
                startActivityForResult(TransMoneyDetailActivity.class, builder.build(), 1001, new TransferResultCallBack(this, transMoney, position, finalIsMine));
            }
        } else if (message instanceof ChatMessage.RedPackageMessage) {
            openRecyRedPackage((ChatMessage.RedPackageMessage) message, position);
        }
    }

    /**
     * The first tap takes the packet (the friend takes mine) and says so in the chat; each tap
     * shows the loading, then the packet's details.
     */
    private void openRecyRedPackage(ChatMessage.RedPackageMessage redPackage, int position) {
        if (!redPackage.getRedPackageStatus()) {
            // A packet of mine is taken by otherId, and anyone else's by me (-1).
            long receiver = redPackage.getMessageProvider() == ChatMessage.MessageProvider.Myself ? otherId() : -1L;
            // Saved before the notice is added, so later taps skip this block and only show the
            // details.
            redPackage.saveRedPackageStatus(true).saveReceivePeopleId(receiver);
            adapter.notifyItemChanged(position);
            // The taken notice is added without auto-replies and moves the chat's latest pointer
            // to itself.
            addRecyMsgData(ChatMessage.CommonRedPackageRecievedMessage.create(chat, redPackage.id, receiver), false);
        }
        EasyDialog dialog = new EasyDialog(context);
        dialog.setRootView(R.layout.wechat_loading);
        // Once bound, the config starts RedPackageDetailOpener, which opens the details and closes
        // the dialog.
        dialog.setDialogConfig(new RedPackageLoadingDialog(this, redPackage));
        dialog.showDialog();
    }

    /**
     * Transfers and red packets get their given menus; the other rows the same items.
     */
    private void showMessageMenu(EasyViewHolder holder, ChatMessage message, int position) {
        View menu = LayoutInflater.from(context).inflate(R.layout.popup_wechat_chatting_menu, null);
        PopupWindow popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (message instanceof ChatMessage.TransMoneyMessage) {
            ChatMessage.TransMoneyMessage transMoney = (ChatMessage.TransMoneyMessage) message;
            menu.findViewById(R.id.tv_menu_edit).setOnClickListener(new TransferEditClick(this, transMoney, position, popupWindow));
            menu.findViewById(R.id.tv_menu_top).setOnClickListener(new PinToTopClick(this, popupWindow));
            menu.findViewById(R.id.tv_menu_delete).setOnClickListener(new TransferDeleteClick(this, transMoney, popupWindow));
            menu.findViewById(R.id.tv_menu_multi).setOnClickListener(new MultiSelectClick(this, popupWindow));
            menu.findViewById(R.id.tv_menu_switch).setOnClickListener(new SwitchSenderClick(this, position, popupWindow));
            menu.findViewById(R.id.tv_menu_fail).setOnClickListener(new SendFailToggleClick(this, holder, popupWindow));
        } else if (message instanceof ChatMessage.RedPackageMessage) {
            ChatMessage.RedPackageMessage redPackage = (ChatMessage.RedPackageMessage) message;
            menu.findViewById(R.id.tv_menu_edit).setOnClickListener(new RedPackageEditClick(this, redPackage, position, popupWindow));
            menu.findViewById(R.id.tv_menu_top).setOnClickListener(new RedPackagePinToTopClick(this, popupWindow));
            menu.findViewById(R.id.tv_menu_delete).setOnClickListener(new RedPackageDeleteClick(this, redPackage, popupWindow));
            menu.findViewById(R.id.tv_menu_multi).setOnClickListener(new RedPackageMultiSelectClick(this, popupWindow));
            menu.findViewById(R.id.tv_menu_switch).setOnClickListener(new RedPackageSwitchSenderClick(this, position, popupWindow));
            menu.findViewById(R.id.tv_menu_fail).setOnClickListener(new RedPackageSendFailToggleClick(this, holder, popupWindow));
        } else {
            boolean common = message.getMessageProvider() == ChatMessage.MessageProvider.Common;
            // Edit appears only for EDITABLE kinds. Switch and fail are hidden on common rows,
            // since those belong to neither side.
            menu.findViewById(R.id.tv_menu_edit).setVisibility(EDITABLE.contains(message.getMessageType()) ? View.VISIBLE : View.GONE);
            menu.findViewById(R.id.tv_menu_switch).setVisibility(common ? View.GONE : View.VISIBLE);
            menu.findViewById(R.id.tv_menu_fail).setVisibility(common ? View.GONE : View.VISIBLE);
            menu.findViewById(R.id.tv_menu_edit).setOnClickListener(v -> {
                createOrEditRecy(message.getMessageType(), message, position);
                popupWindow.dismiss();
            });
            menu.findViewById(R.id.tv_menu_top).setOnClickListener(new PinToTopClick(this, popupWindow));
            menu.findViewById(R.id.tv_menu_delete).setOnClickListener(v -> {
                ChatMessage.removeMessage(chat, message.id);
                // Rebuilds from storage instead of removing a single row, so later rows are bound
                // again with new positions.
                reloadRecyMsgData();
                popupWindow.dismiss();
            });
            menu.findViewById(R.id.tv_menu_multi).setOnClickListener(new MultiSelectClick(this, popupWindow));
            menu.findViewById(R.id.tv_menu_switch).setOnClickListener(new SwitchSenderClick(this, position, popupWindow));
            menu.findViewById(R.id.tv_menu_fail).setOnClickListener(new SendFailToggleClick(this, holder, popupWindow));
        }
        // The popup opens below the row's content view.
        popupWindow.showAsDropDown(holder.getView(R.id.ll_content));
    }

    void setMode() {
        // Every mode change, either way, empties the selection.
        setSelected.clear();
        llInput.setVisibility(mEditMode == 0 ? View.VISIBLE : View.GONE);
        // The more board is hidden whichever mode is entered.
        llMoreBoard.setVisibility(View.GONE);
        llEditBar.setVisibility(mEditMode == 1 ? View.VISIBLE : View.GONE);
        // Rebinding every row shows or hides each check box for the new mode.
        adapter.notifyDataSetChanged();
    }

    /**
     * The message at position is then from the other side: mine becomes the friend's and the
     * friend's mine; a transfer's money changes hands with it.
     */
    void setMessageProvider(int position) {
        ChatMessage message = load(lstMessages.get(position));
        boolean mine = message.getMessageProvider() == ChatMessage.MessageProvider.Myself;
        // For example, a message of mine becomes the Opponent's with otherId's id, and the
        // friend's becomes Myself with id -1.
        message.saveMessageProvider(mine ? ChatMessage.MessageProvider.Opponent : ChatMessage.MessageProvider.Myself);
        message.saveMessageProviderId(mine ? otherId() : -1L);
        if (message instanceof ChatMessage.TransMoneyMessage) {
            // The money side is flipped on its own, so the row stays an origin bubble or stays a
            // receipt.
            boolean mineMoney = message.getMessageTransMoneyProvider() == ChatMessage.MessageProvider.Myself;
            message.saveMessageTransMoneyProvider(mineMoney ? ChatMessage.MessageProvider.Opponent : ChatMessage.MessageProvider.Myself);
        }
        adapter.notifyItemChanged(position);
    }

    private void showEditTextDialog(String title, String text, OnTextConfirmed onConfirmed) {
        new EasyDialog(R.layout.dialog_wechat_chattings_edit_text, context).setOnBindDialogListener(holder -> {
            EditText edtText = holder.getView(R.id.edt_text);
            edtText.setHint(title);
            edtText.setText(text);
            holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_confirm, v -> {
                // The dialog stays open on empty input. Otherwise the trimmed text goes to the
                // callback, whose false return also keeps it open.
                if (StringUtils.isEmptyT(edtText.getText())) {
                    ToastUtils.showCenter("内容不能为空~");
                } else if (onConfirmed.onConfirmed(edtText.getText().toString().trim())) {
                    holder.dismissDialog();
                }
            });
        }).showDialog();
    }

    private static int parseSeconds(String text) {
        try {
            // A negative number such as -5 also parses; the caller's seconds < 0 check then
            // rejects it without a toast.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            ToastUtils.showCenter("请输入秒数~");
            return -1;
        }
    }

    /**
     * Adds a message of type from the current sender (message null) or changes message (at
     * position): a text, a voice or a call of so many seconds, a time, a system line or an image.
     */
    void createOrEditRecy(ChatMessage.MessageType type, ChatMessage message, int position) {
        if (type == ChatMessage.MessageType.Image) {
            // Images go through the photo picker and not a text dialog. A null message creates a
            // new image, and a given one gets its picture replaced.
            PhotoSelectorActivity.jumpToSelectSinglePhoto(this, new ImagePicked((ChatMessage.ImageMessage) message, position));
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA);
        String title;
        String value;
        switch (type) {
            case Text: title = "文字"; value = message == null ? "" : ((ChatMessage.TextMessage) message).getText(); break;
            case Voice: title = "语音秒数"; value = message == null ? "" : String.valueOf(((ChatMessage.VoiceMessage) message).getVoiceLength()); break;
            case VoiceCall: title = "语音通话秒数"; value = message == null ? "" : String.valueOf(((ChatMessage.VoiceCallMessage) message).getVoiceCallLength()); break;
            case VideoCall: title = "视频通话秒数"; value = message == null ? "" : String.valueOf(((ChatMessage.VideoCallMessage) message).getVideoCallLength()); break;
            // A new time starts at the current moment, and an edited one at its stored time, both
            // written in TIME_FORMAT.
            case CommonTimeStamp: title = "时间"; value = format.format(message == null ? System.currentTimeMillis() : message.getTimestamp()); break;
            // Only SystemMessage reaches the default, since the callers pass EDITABLE kinds and
            // Image has already returned.
            default: title = "系统消息"; value = message == null ? "" : ((ChatMessage.SystemMessage) message).getText(); break;
        }
        showEditTextDialog(title, value, text -> {
            ChatMessage changed;
            if (type == ChatMessage.MessageType.Text) {
                changed = message == null ? withSender(ChatMessage.TextMessage.create(chat, getCurrentProvider(), text)) : ((ChatMessage.TextMessage) message).saveText(text);
            } else if (type == ChatMessage.MessageType.CommonTimeStamp) {
                long time;
                try {
                    // SimpleDateFormat is lenient by default, so out-of-range fields roll over and
                    // do not fail; only text that does not fit the pattern fails.
                    time = format.parse(text).getTime();
                } catch (ParseException e) {
                    ToastUtils.showCenter("时间格式如 2020-01-01 12:00~");
                    // Returning false keeps the dialog open so the time can be corrected.
                    return false;
                }
                changed = message == null ? ChatMessage.CommonTimeStampMessage.create(chat, ChatMessage.MessageProvider.Common, time, true) : ((ChatMessage.CommonTimeStampMessage) message).saveTimestamp(time);
            } else if (type == ChatMessage.MessageType.SystemMessage) {
                changed = message == null ? ChatMessage.SystemMessage.create(chat, ChatMessage.MessageProvider.Common, text) : ((ChatMessage.SystemMessage) message).saveSystemMessage(text);
            } else {
                int seconds = parseSeconds(text);
                // Bad or negative seconds keep the dialog open.
                if (seconds < 0) return false;
                if (type == ChatMessage.MessageType.Voice) {
                    changed = message == null ? withSender(ChatMessage.VoiceMessage.create(chat, getCurrentProvider(), seconds, false)) : ((ChatMessage.VoiceMessage) message).saveVoiceLength(seconds);
                } else if (type == ChatMessage.MessageType.VoiceCall) {
                    changed = message == null ? newCall(type, seconds) : ((ChatMessage.VoiceCallMessage) message).saveVoiceCallLength(seconds);
                } else {
                    changed = message == null ? newCall(type, seconds) : ((ChatMessage.VideoCallMessage) message).saveVideoCallLength(seconds);
                }
            }
            // A new message is appended at the end, while an edit rebinds only its own row.
            if (message == null) addRecyMsgData(changed, false);
            else adapter.notifyItemChanged(position);
            return true;
        });
    }

    /**
     * An answered call of type, so many seconds long, from the current sender.
     */
    private ChatMessage newCall(ChatMessage.MessageType type, int seconds) {
        // Calls made here are always answered, with status "已接听", and are sent as the current
        // sender.
        return withSender(type == ChatMessage.MessageType.VoiceCall ? ChatMessage.VoiceCallMessage.create(chat, getCurrentProvider(), seconds, true, "已接听")
                : ChatMessage.VideoCallMessage.create(chat, getCurrentProvider(), seconds, true, "已接听"));
    }

    /**
     * Opens the call screen of type with the friend (a group's voice call with its members' heads);
     * the time it hangs up with becomes the call, and backing out adds nothing.
     */
    private void call(ChatMessage.MessageType type) {
        Class<?> screen = VoiceCallActivity.class;
        // By default this is a voice call with the friend, by name and head.
        BundleBuilder extras = BundleBuilder.create("name", friend.getShowName()).put("headurl", friend.getHeadImageUrl());
        if (type == ChatMessage.MessageType.VideoCall) {
            screen = VideoCallActivity.class;
            // A video call passes only the friend's head as its background, whatever the chat
            // type.
            extras = BundleBuilder.create("imgPathBg", friend.getHeadImageUrl());
        } else if (chat.getType() == 1) {
            ArrayList<String> heads = new ArrayList<>();
            // subList(1, …) skips me at index 0, so only the members' heads are passed.
            for (long id : lstSenders.subList(1, lstSenders.size())) heads.add(new Friend(id).getHeadImageUrl());
            screen = GroupVoiceCallActivity.class;
            extras = BundleBuilder.create("headUrl", heads);
        }
        startActivityForResult(screen, extras.build(), 1003, (resultCode, data) -> {
            // A missing "time" extra gives a call of 0 seconds.
            if (resultCode == RESULT_OK) addRecyMsgData(newCall(type, data.getIntExtra("time", 0)), false);
        });
    }

    /**
     * The picked image is a new image message of the current sender, or the new picture of the one
     * changed.
     */
    class ImagePicked implements PhotoSelectorActivity.OnSelectSinglePhotoResult {
        final ChatMessage.ImageMessage message;
        final int position;

        ImagePicked(ChatMessage.ImageMessage message, int position) {
            this.message = message;
            this.position = position;
        }

        @Override
        public void onSelected(String imgPath) {
            if (message == null) {
                addRecyMsgData(withSender(ChatMessage.ImageMessage.create(chat, getCurrentProvider(), imgPath)), false);
            } else {
                message.saveImagePath(imgPath);
                adapter.notifyItemChanged(position);
            }
        }

        @Override
        public void onCanceled() {
        }
    }

    /**
     * The money dialog of a transfer or a red packet: its sender (the friend or me), whether it is
     * taken, its words and its amount.
     */
    private void showMoneyDialog(String title, String words, ChatMessage message, long amount, boolean status, OnMoneyConfirmed onConfirmed) {
        new EasyDialog(R.layout.dialog_wechat_chattings_edit_red_package, context).setOnBindDialogListener(holder -> {
            holder.setText(R.id.tv_view, title);
            holder.getViewAsEditText(R.id.edt_title).setHint(words);
            // The other side's head is otherId's, so it follows the current sender.
            Glide.with(context).load(new Friend(otherId()).getHeadImageUrl()).into(holder.getViewAsImageView(R.id.img_dialog_other));
            RadioButton mineBtn = holder.getView(R.id.radio_btn_mine);
            mineBtn.setChecked(message == null ? getCurrentSenderId() == -1 : message.getMessageProvider() == ChatMessage.MessageProvider.Myself);
            ((RadioButton) holder.getView(R.id.radio_btn_other)).setChecked(!mineBtn.isChecked());
            SlideButton slideButton = holder.getView(R.id.slideButton);
            if (message != null) {
                // Only an edit fills in the stored amount and status; a new entry starts with
                // these fields empty.
                holder.setText(R.id.edt_money, new Money(amount).toString());
                slideButton.setChecked(status);
            }
            holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_confirm, v -> {
                if (StringUtils.isEmptyT(holder.getViewAsEditText(R.id.edt_money).getText())) {
                    ToastUtils.showCenter("金额不能为空！");
                    return;
                }
                // Blank amounts are stopped above; the typed amount is converted by
                // Money.toHundredLong, then the dialog closes after the callback.
                onConfirmed.onConfirmed(new Money(holder.getViewAsEditText(R.id.edt_money).getText().toString()).toHundredLong(),
                        holder.getViewAsEditText(R.id.edt_title).getText().toString(), mineBtn.isChecked(), slideButton.isChecked());
                holder.dismissDialog();
            });
        }).showDialog();
    }

    void createOrEditRecyTransMoney(ChatMessage.TransMoneyMessage message, int position) {
        showMoneyDialog("转账", "转账说明", message, message == null ? 0 : message.getTransAmount(), message != null && message.getTransStatus(), (amount, text, mine, status) -> {
            ChatMessage.MessageProvider provider = mine ? ChatMessage.MessageProvider.Myself : ChatMessage.MessageProvider.Opponent;
            // A new transfer is stamped with the current time. An edit keeps its time and saves
            // amount, hint, status and side.
            ChatMessage.TransMoneyMessage transMoney = message == null ? ChatMessage.TransMoneyMessage.create(chat, provider, amount, status, false, text, mine).saveTransTime(System.currentTimeMillis())
                    : message.saveTransAmount(amount).saveTransHint(text).saveTransStatus(status).saveTransIsMine(mine);
            // The sender and the money provider are both set to the chosen side, so an edited
            // transfer becomes an origin bubble again even if it was a receipt.
            transMoney.saveMessageProvider(provider).saveMessageProviderId(mine ? -1L : otherId());
            transMoney.saveMessageTransMoneyProvider(provider);
            if (message == null) addRecyMsgData(transMoney, false);
            else adapter.notifyItemChanged(position);
        });
    }

    void createOrEditRecyRedPackage(ChatMessage.RedPackageMessage message, int position) {
        showMoneyDialog("红包", "恭喜发财，大吉大利", message, message == null ? 0 : message.getRedPackageAmount(), message != null && message.getRedPackageStatus(), (amount, text, mine, status) -> {
            ChatMessage.MessageProvider provider = mine ? ChatMessage.MessageProvider.Myself : ChatMessage.MessageProvider.Opponent;
            // Empty words fall back to the default blessing, which is also the dialog's hint.
            String title = StringUtils.isEmptyT(text) ? "恭喜发财，大吉大利" : text;
            ChatMessage.RedPackageMessage redPackage = message == null ? ChatMessage.RedPackageMessage.create(chat, provider, amount, status, title, "", "", 1L)
                    : message.saveRedPackageAmount(amount).saveRedPackageTitle(title).saveRedPackageStatus(status);
            // The chosen side decides the provider id: -1 for mine, otherId otherwise.
            redPackage.saveMessageProvider(provider).saveMessageProviderId(mine ? -1L : otherId());
            if (message == null) addRecyMsgData(redPackage, false);
            else adapter.notifyItemChanged(position);
        });
    }

    /**
     * Posted on mHandler after a reply's delay. It builds the friend's message for reply index
     * finalI and adds it without auto-replies, so replies never set off more replies.
     */
    static class AutoReplyPoster implements Runnable {
        final  ChatDetailActivity outer;
        final  int finalI;

        AutoReplyPoster(ChatDetailActivity activity, int finalI) {
            this.outer = activity;
            this.finalI = finalI;
        }

        @Override
        public void run() {
            // Reply types other than the four handled here add nothing.
            if ("text".equals(outer.lstVoluntarilyReply.get(finalI).getType())) {
                ChatMessage.TextMessage textMessage = ChatMessage.TextMessage.create(outer.getChat(), ChatMessage.MessageProvider.Opponent, outer.lstVoluntarilyReply.get(finalI).getContent());
                textMessage.saveText(outer.lstVoluntarilyReply.get(finalI).getContent());
                outer.addRecyMsgData(textMessage, false);
            } else if ("transMoney".equals(outer.lstVoluntarilyReply.get(finalI).getType())) {
                ChatMessage.TransMoneyMessage transMoneyMessage = ChatMessage.TransMoneyMessage.create(outer.getChat(), ChatMessage.MessageProvider.Opponent, outer.lstVoluntarilyReply.get(finalI).getMoney(), false, false, outer.lstVoluntarilyReply.get(finalI).getRemark(), false);
                ChatMessage chatMessage = transMoneyMessage.saveTransTime(System.currentTimeMillis());
                // The provider id is the sender selected when this runs, not when the reply was
                // scheduled.
                chatMessage.saveMessageProviderId(outer.getCurrentSenderId());
                // The money provider equals the message provider (Opponent), so the row is drawn
                // as the friend's own transfer.
                chatMessage.saveMessageTransMoneyProvider(transMoneyMessage.getMessageProvider());
                outer.addRecyMsgData(transMoneyMessage, false);
            } else if ("redPackage".equals(outer.lstVoluntarilyReply.get(finalI).getType())) {
                // A red packet reply is always from the single chat's holder, whoever is selected.
                long provider = new Friend(outer.singleChat.getMsgHolderId()).id;
                String message = StringUtils.isEmptyT(outer.lstVoluntarilyReply.get(finalI).getRemark()) ? "恭喜发财，大吉大利" : outer.lstVoluntarilyReply.get(finalI).getRemark();
                ChatMessage redPackageMessage = ChatMessage.RedPackageMessage.create(outer.getChat(), ChatMessage.MessageProvider.Opponent, outer.lstVoluntarilyReply.get(finalI).getMoney(), false, message, "", "", 1L);
                redPackageMessage.saveMessageProviderId(provider);
                outer.addRecyMsgData(redPackageMessage, false);
            } else if ("voice".equals(outer.lstVoluntarilyReply.get(finalI).getType())) {
                int time = outer.lstVoluntarilyReply.get(finalI).getVoiceTime();
                ChatMessage voiceMessage = ChatMessage.VoiceMessage.create(outer.getChat(), ChatMessage.MessageProvider.Opponent, time, false);
                // Like the transfer, the voice message takes the sender selected at run time.
                voiceMessage.saveMessageProviderId(outer.getCurrentSenderId());
                outer.addRecyMsgData(voiceMessage, false);
            }
        }
    }

    static class RedPackageEditClick implements View.OnClickListener {
        final  ChatDetailActivity outer;
        final  ChatMessage.RedPackageMessage redPackageMessage;
        final  int position;
        final  PopupWindow popupWindow;

        RedPackageEditClick(ChatDetailActivity activity, ChatMessage.RedPackageMessage redPackageMessage, int position, PopupWindow popupWindow) {
            this.outer = activity;
            this.redPackageMessage = redPackageMessage;
            this.position = position;
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View view) {
            // The edit dialog is shown before the popup is dismissed; each menu action ends by
            // dismissing its popup.
            outer.createOrEditRecyRedPackage(redPackageMessage, position);
            popupWindow.dismiss();

        }
    }

    static class RedPackagePinToTopClick implements View.OnClickListener {
        final  ChatDetailActivity outer;
        final  PopupWindow popupWindow;

        RedPackagePinToTopClick(ChatDetailActivity activity, PopupWindow popupWindow) {
            this.outer = activity;
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View view) {
            // Shows the pinned bar, which initView hides again when tapped; nothing is stored.
            outer.llRankTop.setVisibility(View.VISIBLE);
            popupWindow.dismiss();
        }
    }

    static class RedPackageDeleteClick implements View.OnClickListener {
        final  ChatDetailActivity outer;
        final  ChatMessage.RedPackageMessage redPackageMessage;
        final  PopupWindow popupWindow;

        RedPackageDeleteClick(ChatDetailActivity activity, ChatMessage.RedPackageMessage redPackageMessage, PopupWindow popupWindow) {
            this.outer = activity;
            this.redPackageMessage = redPackageMessage;
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View view) {
            ChatMessage.removeMessage(outer.chat, redPackageMessage.id);
            // Clears the ids, sets the adapter again and reloads, the same steps as
            // reloadRecyMsgData.
            outer.lstMessages.clear();
            outer.recyWechat.setAdapter(outer.adapter);
            outer.loadRecyMsgData();
            popupWindow.dismiss();

        }
    }

    static class RedPackageMultiSelectClick implements View.OnClickListener {
        final  ChatDetailActivity outer;
        final  PopupWindow popupWindow;

        RedPackageMultiSelectClick(ChatDetailActivity activity, PopupWindow popupWindow) {
            this.outer = activity;
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View view) {
            // Mode 1 is 多选; setMode swaps the input bar for the delete bar.
            outer.mEditMode = 1;
            outer.setMode();
            popupWindow.dismiss();
        }
    }

    static class RedPackageSwitchSenderClick implements View.OnClickListener {
        final  ChatDetailActivity outer;
        final  int position;
        final  PopupWindow popupWindow;

        RedPackageSwitchSenderClick(ChatDetailActivity activity, int position, PopupWindow popupWindow) {
            this.outer = activity;
            this.position = position;
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View view) {
            // Flips the side of the message at the captured position.
            outer.setMessageProvider(position);
            popupWindow.dismiss();
        }
    }

    static class RedPackageSendFailToggleClick implements View.OnClickListener {
        final  ChatDetailActivity outer;
        final  EasyViewHolder targetHolder;
        final  PopupWindow popupWindow;

        RedPackageSendFailToggleClick(ChatDetailActivity activity, EasyViewHolder targetHolder, PopupWindow popupWindow) {
            this.outer = activity;
            this.targetHolder = targetHolder;
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View view) {
            // Toggles the fail mark on this bound row's view only; nothing is saved, so a later
            // rebind of the row decides what it shows.
            if (targetHolder.getView(R.id.img_send_fail).getVisibility() == View.GONE)
                targetHolder.getView(R.id.img_send_fail).setVisibility(View.VISIBLE);
            else
                targetHolder.getView(R.id.img_send_fail).setVisibility(View.GONE);
            popupWindow.dismiss();

        }
    }

    static class RedPackageLoadingDialog implements IEasyDialogConfig {
        AlertDialog dialog;
        ImageView img;
        final  ChatDetailActivity outer;
        final  ChatMessage.RedPackageMessage redPackageMessage;

        RedPackageLoadingDialog(ChatDetailActivity activity, ChatMessage.RedPackageMessage redPackageMessage) {
            this.outer = activity;
            this.redPackageMessage = redPackageMessage;
        }

        @Override
        public void onBindDialog(View view, AlertDialog dialog) {
            // Kept for onConfigDialog and for the opener thread, which dismisses it.
            this.dialog = dialog;

            view.setBackgroundResource(R.color.transparent);
            img = view.findViewById(R.id.img_loading);

            // Loads the loading gif into the dialog's image.
            Glide.with(outer.context)
                    .load(R.drawable.gif_wechat_loading)
                    .into(img);
            // opens the red package details after a short loading animation
            new RedPackageDetailOpener(this).start();

        }

        @Override
        public void onConfigDialog(WindowManager.LayoutParams params) {
            // A 122 dp square centred on the screen.
            params.width = outer.dp2px(122);
            params.height = outer.dp2px(122);
            params.horizontalMargin = 0;
            params.verticalMargin = 0;
            params.gravity = Gravity.CENTER;
            // Relies on onBindDialog having run first, since dialog is only set there.
            dialog.getWindow().setBackgroundDrawable(null);
        }

        @Override
        public boolean onHandleMessage(Message msg) {
            // This dialog handles no messages.
            return false;
        }
    }

    static class RedPackageDetailOpener extends Thread {
        final  RedPackageLoadingDialog outer;

        RedPackageDetailOpener(RedPackageLoadingDialog outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            super.run();
            try {
                // The one-second wait runs on this thread, so the UI thread keeps showing the gif;
                // an interrupt only prints and moves on at once.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            BundleBuilder builder = BundleBuilder.create("chat_id", Long.valueOf(outer.outer.chatId));
            builder.put("msg_id", outer.redPackageMessage.id);

            // Opens the red packet details for this chat and message id, then closes the loading
            // dialog.
            outer.outer.startActivity(RedPackageDetailActivity.class, builder.build());

            outer.dialog.dismiss();
        }
    }
}
