/*
 * Loads the chat named by the extra and its friend. initRecy walks the stored messages from the
 * head id through getPNext into lstMessages, and convert renders each row by provider and type.
 * New messages go through addRecyMsgData, which updates the chat's stored pointer, the list and
 * the view together. Edits save on the message and redraw its row. bMineSend picks the sender of
 * new messages. onPause has _3_FriendFragment rebuild its chat list, and onResume redraws every
 * row.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StatusBarUtil;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.Chat;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.Friend;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.PhotoSelectorActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Fragments._3_FriendFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.Dialog.AliRedPackageDialog;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.IxriNo.WeBusiness.Widget.Emoji.spannable.AliPayEmojiSpannable;
import com.IxriNo.WeBusiness.Widget.FixedViewPager;
import com.bumptech.glide.Glide;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import priv.songxusheng.easydialog.EasyDialog;

/**
 * An AliPay single chat (extra "chat_id"): messages are sent as me or as the friend (tv_curr_role
 * switches), added from the input bar, the red packet and transfer shortcuts and the more board,
 * and changed or deleted from a long press.
 */
public class ChatDetailActivity extends BaseActivity {
    /**
     * Used both to show time stamps and to parse edited ones, so typed times must match it, e.g.
     * "2020-01-01 12:00".
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * The faces of the emoji board; AliPayEmojiSpannable shows "[name]" as emotion_small_<name>.
     */
    private static final String[] FACES = {"smile", "laugh", "cry", "shy", "angry", "wow", "like", "bye"};
    /**
     * Parallel to FACES: index i holds the image of FACES[i], so both arrays must stay the same
     * length and order or initEmoji fails with ArrayIndexOutOfBoundsException.
     */
    private static final int[] FACE_IMAGES = {R.drawable.emotion_small_smile, R.drawable.emotion_small_laugh,
            R.drawable.emotion_small_cry, R.drawable.emotion_small_shy, R.drawable.emotion_small_angry,
            R.drawable.emotion_small_wow, R.drawable.emotion_small_like, R.drawable.emotion_small_bye};

    ImageView imgChatBg;
    TextView tvCurrRole;
    RecyclerView recyChatting;
    ImageView imgChatFg;
    ImageView imgRecord;
    EditText edtInput;
    ImageView imgTransMoney;
    ImageView imgFaces;
    ImageView imgMore;
    TextView tvSend;
    FrameLayout flRight;
    ConstraintLayout clInput;
    ImageView imgDelete;
    FixedViewPager viewPager;
    LinearLayout llMoreBoard;
    LinearLayout llRoot;
    FrameLayout flEmojiRoot;
    View vChat;
    View vStatusBar;
    SmartRefreshLayout mSmartRefreshLayout;
    ImageView imgLeft;
    TextView tvLeft;
    ImageView imgAliRight;
    LinearLayout llRedPackageChatSmall;
    LinearLayout llTransMoneyChatSmall;
    View vShortcutLine;
    ConstraintLayout clShortcut;
    LinearLayout llStranger;
    ImageView imgHead;
    RTextView tvAddFriend;
    View v0;
    View v1;

    /**
     * Set once in initView and read by every handler afterwards; friend is the holder of this
     * single chat.
     */
    Chat chat;
    Friend friend;
    EasyAdapter<ChatMessage> adapter;
    /**
     * Holds the chat's messages in display order; adapter positions are indexes into this list, so
     * every change here must be followed by a matching notify call.
     */
    final List<ChatMessage> lstMessages = new ArrayList<>();
    /**
     * true means new messages are sent as Myself, false as Opponent.
     */
    private boolean bMineSend = true;

    /**
     * Callback of showEditTextDialog; it receives only non-empty text.
     */
    private interface OnTextConfirmed {
        /**
         * Returns false to keep the dialog open after a wrong entry.
         */
        boolean onConfirmed(String text);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_alipay_chat_detail;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        // A missing extra falls back to chat id 0L.
        chat = new Chat.SingleChat(getIntent().getLongExtra("chat_id", 0L));
        friend = new Friend(chat.getMsgHolderId());
        // The screen has no title bar, so this spacer is given the status bar's height to keep the
        // header below it.
        vStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
        tvLeft.setText(friend.getShowName());
        imgLeft.setOnClickListener(v -> finish());
        Glide.with(context).load(friend.getHeadImageUrl()).into(imgHead);
        // The stranger banner is shown until tvAddFriend saves the friend as not a stranger.
        llStranger.setVisibility(friend.getIsStranger() ? View.VISIBLE : View.GONE);
        tvAddFriend.setOnClickListener(v -> {
            friend.saveIsStranger(false);
            llStranger.setVisibility(View.GONE);
        });
        // Every visit starts by sending as me, whatever role was chosen last time.
        setCurrentSender(true);
        tvCurrRole.setOnClickListener(v -> setCurrentSender(!bMineSend));

        AliPayEmojiSpannable.attachToEditText(edtInput);
        edtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button and the more button share one slot: send while there is text,
                // more while the input is empty.
                tvSend.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                imgMore.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        tvSend.setOnClickListener(v -> {
            // Sends as the current role, then clears the input, which swaps the more button back
            // in through the watcher.
            addRecyMsgData(ChatMessage.TextMessage.create(chat, getCurrentProvider(), edtInput.getText().toString()));
            edtInput.setText("");
        });
        imgFaces.setOnClickListener(v -> toggleBoard(flEmojiRoot));
        imgMore.setOnClickListener(v -> toggleBoard(llMoreBoard));
        // The createOrEdit methods take a null message and -1 to mean a new message instead of an
        // edit.
        imgRecord.setOnClickListener(v -> createOrEditRecyVoice(null, -1));
        imgTransMoney.setOnClickListener(v -> showMoneyDialog(false));
        llTransMoneyChatSmall.setOnClickListener(v -> showMoneyDialog(false));
        llRedPackageChatSmall.setOnClickListener(v -> showMoneyDialog(true));
        findViewById(R.id.tv_more_image).setOnClickListener(v -> createOrEditRecyImage(null, -1));
        findViewById(R.id.tv_more_time).setOnClickListener(v -> createOrEditRecyCommonTimeStamp(null, -1));
        findViewById(R.id.tv_more_text).setOnClickListener(v -> createOrEditRecyCommonText(null, -1));
        // Both run last because they use the views and the chat set above; initRecy also creates
        // the adapter that onResume uses.
        initEmoji();
        initRecy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A result (a collected transfer) may have changed a message.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Rebuilds the chat list on every pause so it reflects what was added, changed or deleted
        // here.
        _3_FriendFragment.initChatList();
    }

    private void setCurrentSender(boolean mine) {
        // Only this method changes bMineSend, so the role label always matches the sender used.
        bMineSend = mine;
        tvCurrRole.setText("发送者：" + (mine ? "我" : friend.getShowName()));
    }

    long getCurrentSenderId() {
        // -1 stands for me; otherwise the friend's id.
        return bMineSend ? -1 : friend.id;
    }

    private ChatMessage.MessageProvider getCurrentProvider() {
        return bMineSend ? ChatMessage.MessageProvider.Myself : ChatMessage.MessageProvider.Opponent;
    }

    private void toggleBoard(View board) {
        // Worked example: tapping faces while the emoji board is shown hides it; tapping faces
        // while the more board is shown hides that board and shows the emoji board. Both boards
        // are hidden first, so at most one is ever visible.
        boolean show = board.getVisibility() != View.VISIBLE;
        flEmojiRoot.setVisibility(View.GONE);
        llMoreBoard.setVisibility(View.GONE);
        board.setVisibility(show ? View.VISIBLE : View.GONE);
        // Hidden on every toggle so the keyboard and a board are not open together.
        hideKeyboard();
    }

    private void initEmoji() {
        LinearLayout llFaces = new LinearLayout(context);
        // Each face becomes one equal-width column, 60dp tall; tapping it appends its key, e.g.
        // "[smile]", to the end of the input.
        for (int i = 0; i < FACES.length; i++) {
            String key = "[" + FACES[i] + "]";
            TextView tvFace = new TextView(context);
            tvFace.setCompoundDrawablesWithIntrinsicBounds(0, FACE_IMAGES[i], 0, 0);
            tvFace.setGravity(Gravity.CENTER);
            tvFace.setText(FACES[i]);
            tvFace.setOnClickListener(v -> edtInput.getText().append(key));
            llFaces.addView(tvFace, new LinearLayout.LayoutParams(0, dp2px(60), 1));
        }
        // A single page holds every face, so the pager never swipes.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(llFaces);
                return llFaces;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Deletes a whole "[name]" face, or else one character.
        imgDelete.setOnClickListener(v -> {
            Editable text = edtInput.getText();
            int end = text.length();
            if (end == 0) return;
            // Worked example: in "hi[smile]" (length 9) the last char is ']', so text from
            // lastIndexOf('[') = 2 to 9 is deleted, leaving "hi". If a ']' has no '[' before it,
            // lastIndexOf gives -1, Math.max makes it 0, and the whole text is deleted.
            text.delete(text.charAt(end - 1) == ']' ? Math.max(0, text.toString().lastIndexOf('[')) : end - 1, end);
        });
    }

    private void initRecy() {
        // The messages form a linked chain of ids: 0 as the head means an empty chat, and the walk
        // stops when getPNext returns 0.
        for (long id = ChatMessage.getHeadMessage(chat.id); id != 0L; ) {
            ChatMessage message = new ChatMessage(chat, id).typed();
            lstMessages.add(message);
            id = message.getPNext();
        }
        recyChatting.setLayoutManager(new LinearLayoutManager(context));
        // convert gets every row; the adapter reads lstMessages directly, so later list changes
        // only need notify calls.
        recyChatting.setAdapter(adapter = new EasyAdapter<>(context, R.layout.recy_a_alipay_chatting, lstMessages, this::convert));
        // Opens scrolled to the newest message.
        recyChatting.scrollToPosition(lstMessages.size() - 1);
    }

    private void convert(EasyViewHolder holder, ChatMessage message, int position, Broccoli broccoli) {
        ChatMessage.MessageProvider provider = message.getMessageProvider();
        // Common messages, such as time stamps and notes, use the centred tv_common; Opponent rows
        // use ll_left and Myself rows use ll_right.
        boolean common = provider == ChatMessage.MessageProvider.Common;
        boolean mine = provider == ChatMessage.MessageProvider.Myself;
        holder.setVisible(R.id.tv_common, common);
        holder.setVisible(R.id.ll_left, provider == ChatMessage.MessageProvider.Opponent);
        holder.setVisible(R.id.ll_right, mine);
        // The text view is picked in the same order as the visibility above, so the text lands in
        // the shown row.
        TextView tvMessage = holder.getViewAsTextView(common ? R.id.tv_common : mine ? R.id.tv_msg_right : R.id.tv_msg_left);
        ImageView imgMessage = holder.getViewAsImageView(mine ? R.id.img_msg_right : R.id.img_msg_left);
        boolean image = message instanceof ChatMessage.ImageMessage;
        tvMessage.setVisibility(image ? View.GONE : View.VISIBLE);
        imgMessage.setVisibility(image ? View.VISIBLE : View.GONE);
        // Image messages show only the picture; every other type shows only bubble text.
        if (image) {
            Glide.with(context).load(((ChatMessage.ImageMessage) message).getImagePath()).into(imgMessage);
        } else {
            tvMessage.setText(getBubbleText(message));
            // Turns "[name]" keys in the bubble into face images.
            AliPayEmojiSpannable.attachToTextView(tvMessage);
        }
        // The left head is always the friend's, because only the friend sends Opponent messages in
        // a single chat.
        Glide.with(context).load(friend.getHeadImageUrl()).into(holder.getViewAsImageView(R.id.img_head_left));
        // Listeners capture the position at bind time; deleting a row calls notifyDataSetChanged,
        // so every row is rebound with fresh positions.
        holder.getRootView().setOnClickListener(v -> onMessageClicked(message, position));
        holder.getRootView().setOnLongClickListener(v -> {
            onMessageLongClicked(message, position);
            return true;
        });
    }

    /**
     * Worked examples: a voice of 5 seconds shows "5''"; an uncollected transfer shows "转账 ¥" with
     * its amount on one line and its remark on the next, and "已收钱" replaces the remark once
     * collected.
     */
    private String getBubbleText(ChatMessage message) {
        if (message instanceof ChatMessage.VoiceMessage)
            return ((ChatMessage.VoiceMessage) message).getVoiceLength() + "''";
        if (message instanceof ChatMessage.CommonTimeStampMessage)
            return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date(((ChatMessage.CommonTimeStampMessage) message).getTimestamp()));
        if (message instanceof ChatMessage.RedPackageMessage) {
            ChatMessage.RedPackageMessage redPackage = (ChatMessage.RedPackageMessage) message;
            return redPackage.getRedPackageTitle() + "\n" + (redPackage.getRedPackageStatus() ? "红包已领取" : "领取红包");
        }
        if (message instanceof ChatMessage.TransMoneyMessage) {
            ChatMessage.TransMoneyMessage transMoney = (ChatMessage.TransMoneyMessage) message;
            return "转账 ¥" + new Money(transMoney.getTransAmount()) + "\n" + (transMoney.getIntegralStatus() ? "已收钱" : transMoney.getTransRemark());
        }
        // Text messages and any other type fall back to toString().
        return message.toString();
    }

    /**
     * Only transfers and red packets react to a tap; other types ignore it. Details screens get
     * the chat and message ids through the bundle.
     */
    private void onMessageClicked(ChatMessage message, int position) {
        Bundle bundle = BundleBuilder.create("chat_id", chat.id).put("msg_id", message.id).build();
        if (message instanceof ChatMessage.TransMoneyMessage) {
            // Any transfer opens its details, where an uncollected one can be confirmed; the
            // listener gets the message to act on the result.
            startActivityForResult(AliMoneyDetailActivity.class, bundle, 1001, new TransMoneyActivityResultListener(this, (ChatMessage.TransMoneyMessage) message));
        } else if (message instanceof ChatMessage.RedPackageMessage) {
            ChatMessage.RedPackageMessage redPackage = (ChatMessage.RedPackageMessage) message;
            // A collected packet, from either side, only shows its details.
            if (redPackage.getRedPackageStatus()) {
                startActivityForResult(AliMoneyDetailActivity.class, bundle, 1002, new EmptyActivityResultListener(this));
            } else if (redPackage.getMessageProvider() == ChatMessage.MessageProvider.Opponent) {
                AliRedPackageDialog dialog = new AliRedPackageDialog(context, friend.getShowName(), redPackage.getRedPackageTitle());
                dialog.setOnClickBottomListener(new RedPackageDialogListener(this, dialog, redPackage, position));
                dialog.show();
            } else {
                // My packet: the friend takes it, and its details open.
                redPackage.saveRedPackageStatus(true);
                startActivityForResult(AliMoneyDetailActivity.class, bundle, 1002, new RedPackageReceivedActivityResultListener(this, redPackage, position));
            }
        }
    }

    /**
     * Long-press menus exist only for text, note, time stamp, image and voice messages; red
     * packets and transfers get none.
     */
    private void onMessageLongClicked(ChatMessage message, int position) {
        if (message instanceof ChatMessage.TextMessage) {
            showMenu(position, new TextMessageMenuListener(this, (ChatMessage.TextMessage) message), "修改", "复制", "删除");
        } else if (message instanceof ChatMessage.CommonTextMessage) {
            showMenu(position, new CommonTextMenuListener(this, (ChatMessage.CommonTextMessage) message), "修改", "删除");
        } else if (message instanceof ChatMessage.CommonTimeStampMessage) {
            showMenu(position, new CommonTimeStampMenuListener(this, (ChatMessage.CommonTimeStampMessage) message), "修改", "删除");
        } else if (message instanceof ChatMessage.ImageMessage) {
            showMenu(position, new ImageMessageMenuListener(this, (ChatMessage.ImageMessage) message), "修改", "删除");
        } else if (message instanceof ChatMessage.VoiceMessage) {
            showMenu(position, new VoiceMessageMenuListener(this, (ChatMessage.VoiceMessage) message), "修改", "删除");
        }
    }

    /**
     * BottomMenuDialog tells the index of the menu item; the listeners act on the message's row, so
     * they are told the row's position.
     */
    private void showMenu(int position, BottomMenuDialog.OnMenuItemClickListener listener, String... menus) {
        BottomMenuDialog dialog = new BottomMenuDialog();
        dialog.setMenus(Arrays.asList(menus));
        // The menu's own index is dropped on purpose; the listener receives the message's row
        // position instead.
        dialog.setOnMenuItemClickListener((menu, index) -> listener.onMenuItemClick(menu, position));
        dialog.show(getSupportFragmentManager(), "menu");
    }

    void addRecyMsgData(ChatMessage message) {
        // Time stamps update the chat's stored time stamp id and every other message updates its
        // latest message id, so a time stamp never becomes the latest message.
        if (message instanceof ChatMessage.CommonTimeStampMessage) chat.savePTimeStampId(message.id);
        else chat.savePLatestMessageId(message.id);
        lstMessages.add(message);
        // The message was appended at the end, so only that new last row is inserted and scrolled
        // to.
        adapter.notifyItemInserted(lstMessages.size() - 1);
        recyChatting.scrollToPosition(lstMessages.size() - 1);
    }

    /**
     * Shared by every text edit: empty input gets a toast and keeps the dialog open, and so does a
     * callback that returns false.
     */
    private void showEditTextDialog(String text, OnTextConfirmed onConfirmed) {
        new EasyDialog(R.layout.dialog_alipay_edit_text, context).setOnBindDialogListener(holder -> {
            EditText edtText = holder.getView(R.id.edt_text);
            edtText.setText(text);
            holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_confirm, v -> {
                if (StringUtils.isEmptyT(edtText.getText())) {
                    ToastUtils.showCenter("内容不能为空~");
                } else if (onConfirmed.onConfirmed(edtText.getText().toString())) {
                    holder.dismissDialog();
                }
            });
        }).showDialog();
    }

    /**
     * Creates a message from the current role or, for an edit, saves the new text and redraws only
     * that row.
     */
    void createOrEditRecyText(ChatMessage.TextMessage message, int position) {
        showEditTextDialog(message == null ? "" : message.getText(), text -> {
            if (message == null) {
                addRecyMsgData(ChatMessage.TextMessage.create(chat, getCurrentProvider(), text));
            } else {
                message.saveText(text);
                adapter.notifyItemChanged(position);
            }
            return true;
        });
    }

    /**
     * Notes have no sender, so the current role does not apply to them.
     */
    void createOrEditRecyCommonText(ChatMessage.CommonTextMessage message, int position) {
        showEditTextDialog(message == null ? "" : message.getText(), text -> {
            if (message == null) {
                addRecyMsgData(ChatMessage.CommonTextMessage.create(chat, text));
            } else {
                message.saveText(text);
                adapter.notifyItemChanged(position);
            }
            return true;
        });
    }

    void createOrEditRecyCommonTimeStamp(ChatMessage.CommonTimeStampMessage message, int position) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA);
        // A new time stamp starts with the current time; an edit starts with the stored one.
        showEditTextDialog(format.format(new Date(message == null ? System.currentTimeMillis() : message.getTimestamp())), text -> {
            long time;
            try {
                // SimpleDateFormat is lenient by default and parse ignores trailing text, so
                // "2020-13-01 12:00" is taken as January 2021 and "2020-01-01 12:00xyz" is
                // accepted.
                time = format.parse(text).getTime();
            } catch (ParseException e) {
                ToastUtils.showCenter("时间格式如 2020-01-01 12:00~");
                // Returning false keeps the dialog open so the time can be corrected.
                return false;
            }
            if (message == null) {
                // New time stamps are always Common, whatever the current role.
                addRecyMsgData(ChatMessage.CommonTimeStampMessage.create(chat, ChatMessage.MessageProvider.Common, time));
            } else {
                message.saveTimestamp(time);
                adapter.notifyItemChanged(position);
            }
            return true;
        });
    }

    void createOrEditRecyImage(ChatMessage.ImageMessage message, int position) {
        // A canceled pick changes nothing; a picked path either creates an image from the current
        // role or replaces the edited message's image.
        PhotoSelectorActivity.jumpToSelectSinglePhoto(this, new PhotoSelectorActivity.OnSelectSinglePhotoResult() {
            @Override
            public void onSelected(String imgPath) {
                if (message == null) {
                    addRecyMsgData(ChatMessage.ImageMessage.create(chat, getCurrentProvider(), imgPath));
                } else {
                    message.saveImagePath(imgPath);
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onCanceled() {
            }
        });
    }

    void createOrEditRecyVoice(ChatMessage.VoiceMessage message, int position) {
        showEditTextDialog(message == null ? "" : String.valueOf(message.getVoiceLength()), text -> {
            int length;
            try {
                // The text is trimmed first, so "12 " is accepted; "1.5" is refused, and negative
                // numbers pass.
                length = Integer.parseInt(text.trim());
            } catch (NumberFormatException e) {
                ToastUtils.showCenter("请输入语音秒数~");
                return false;
            }
            if (message == null) {
                addRecyMsgData(ChatMessage.VoiceMessage.create(chat, getCurrentProvider(), length));
            } else {
                message.saveVoiceLength(length);
                adapter.notifyItemChanged(position);
            }
            return true;
        });
    }

    /**
     * A red packet (its blessing) or a transfer (its remark) from the current sender.
     */
    private void showMoneyDialog(boolean redPackage) {
        new EasyDialog(R.layout.dialog_alipay_chat_money, context).setOnBindDialogListener(holder -> {
            holder.setText(R.id.tv_dialog_title, redPackage ? "红包" : "转账");
            holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_confirm, v -> {
                String money = holder.getViewAsEditText(R.id.edt_money).getText().toString();
                String title = holder.getViewAsEditText(R.id.edt_title).getText().toString();
                // Only the amount is required; the blessing or remark may be left empty.
                if (StringUtils.isEmptyT(money)) {
                    ToastUtils.showCenter("金额不能为空！");
                    return;
                }
                long amount = new Money(money).toHundredLong();
                if (redPackage) {
                    // An empty blessing is replaced by "恭喜发财，大吉大利", while a transfer keeps an
                    // empty remark as it is.
                    addRecyMsgData(ChatMessage.RedPackageMessage.create(chat, getCurrentProvider(), amount, StringUtils.isEmptyT(title) ? "恭喜发财，大吉大利" : title));
                } else {
                    addRecyMsgData(ChatMessage.TransMoneyMessage.create(chat, getCurrentProvider(), amount, title));
                }
                holder.dismissDialog();
            });
        }).showDialog();
    }

    /**
     * The message is removed from the store first, then from the list, so lstMessages and the
     * stored chat stay in step.
     */
    void showDeleteTipsDialog(long msgId, int position) {
        new EasyDialog(R.layout.dialog_alipay_chat_list_clear_friend_tips, context).setOnBindDialogListener(holder -> {
            holder.setText(R.id.tv_tips, "确定删除这条消息吗？");
            holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_delete, v -> {
                ChatMessage.removeMessage(chat, msgId);
                // remove(int) deletes by index, so position must still point at this message's
                // row.
                lstMessages.remove(position);
                // If the deleted message was the latest one, the chat's latest id moves to
                // whatever getTailMessage returns.
                if (chat.getPLatestMessageId() == msgId) chat.savePLatestMessageId(ChatMessage.getTailMessage(chat.id));
                // Redraws every row so the positions captured in click listeners are rebound after
                // the shift.
                adapter.notifyDataSetChanged();
                holder.dismissDialog();
            });
        }).showDialog();
    }
}
