/*
 * Each message is a node of a doubly linked list kept wholly in storage: pPrev and pNext in its
 * base record link it to its neighbours, and the chat's store holds the head and tail ids. The
 * protected constructor appends and links a new node before any field is written. The id
 * constructor only binds to an existing id and reads lazily. Records are parsed once per instance
 * and rewritten whole on each save, so a change made through one instance is not seen by another
 * instance already loaded for the same id. typed() turns a plain message into its subclass view.
 */
package com.IxriNo.WeBusiness.MVP_Model.AliPay;

import androidx.annotation.NonNull;

import com.IxriNo.WeBusiness.Provider.IDProvider;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

/**
 * A message of an AliPay chat, in the form of the WeChat ChatMessage: two JSON records per id (base:
 * type, provider and list links; message: each type's own fields) in the chat's store
 * "AliPay_ChatList_<chatId>", which also keeps the chat's head and tail message ids, so that
 * Chat.clear() removes the messages with their chats. Setters persist at once and return this.
 */
public class ChatMessage {
    /**
     * Types are stored by name in the base record, so renaming a constant makes valueOf fail for
     * messages saved under the old name.
     */
    public enum MessageType {
        Text,
        Image,
        Voice,
        TransMoney,
        RedPackage,
        CommonTimeStamp,
        CommonText,
        CommonRedPackageRecieved
    }

    /**
     * CommonText and CommonRedPackageRecieved creation fixes the provider to Common, while
     * CommonTimeStamp takes its provider from the caller.
     */
    public enum MessageProvider {
        Myself,
        Opponent,
        Common
    }

    /**
     * Id 0 stands for no message in the links and in the head and tail values.
     */
    public long id;
    /**
     * Parsed record caches, null until getBaseInfo or getMessageInfo first loads them, then reused
     * for the life of this instance.
     */
    ESONObject baseInfo;
    ESONObject messageInfo;
    /**
     * Owning chat; its id picks the store that every record of this message is read from and
     * written to.
     */
    Chat chatInfo;

    /**
     * Creates a new message at the end of the chat's list: with A as the last message, B gets
     * pPrev=A, A gets pNext=B and the tail moves to B.
     */
    protected ChatMessage(Chat chatInfo, MessageType messageType, MessageProvider messageProvider) {
        this.chatInfo = chatInfo;
        // Linking comes before messageType is saved, so the new id is already the tail when the
        // subclass create writes its fields.
        this.id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.AliPay_ChatMessage);
        long pPrev = getTailMessage(chatInfo.id);
        // A tail of 0 means the chat is empty and there is no neighbour to relink.
        if (pPrev != 0L) {
            // Uses a fresh instance for the old tail, so its base record is read from storage
            // before pNext is added and written back.
            new ChatMessage(chatInfo, pPrev).savePNext(id);
            savePPrev(pPrev);
        }
        // Only the first message of an empty chat becomes the head; later messages leave the head
        // as it is.
        if (getHeadMessage(chatInfo.id) == 0L) {
            saveHeadMessage(chatInfo.id, id);
        }
        saveTailMessage(chatInfo.id, id);
        saveBaseInfoItem("messageType", messageType.toString());
        saveBaseInfoItem("messageProvider", messageProvider.toString());
    }

    /**
     * Loads an existing message by id; id 0 reads as an empty message.
     */
    public ChatMessage(Chat chatInfo, long id) {
        this.chatInfo = chatInfo;
        this.id = id;
    }

    /**
     * Unlinks a message and deletes its records; id 0 is ignored.
     */
    public static void removeMessage(Chat chatInfo, long id) {
        if (id == 0L) return;
        ChatMessage msg = new ChatMessage(chatInfo, id);
        long pPrev = msg.getPPrev(), pNext = msg.getPNext();
        // Bridges the neighbours over the removed node: with A-B-C, removing B sets A.pNext=C and
        // C.pPrev=A. At either end the missing side is 0 and is skipped.
        if (pPrev != 0L) new ChatMessage(chatInfo, pPrev).savePNext(pNext);
        if (pNext != 0L) new ChatMessage(chatInfo, pNext).savePPrev(pPrev);
        // A removed head or tail moves to its neighbour, which is 0 once the chat is left empty.
        if (getHeadMessage(chatInfo.id) == id) saveHeadMessage(chatInfo.id, pNext);
        if (getTailMessage(chatInfo.id) == id) saveTailMessage(chatInfo.id, pPrev);
        // The records are deleted only after relinking, because the links were read from this base
        // record.
        EasyStorer.remove(String.format("AliPay_Message_BaseInfo_%d", id), store(chatInfo.id));
        EasyStorer.remove(String.format("AliPay_Message_MessageInfo_%d", id), store(chatInfo.id));
    }

    /**
     * One store per chat, named by the chat id, e.g. chat 7 uses AliPay_ChatList_7.
     */
    private static String store(long chatId) {
        return String.format("AliPay_ChatList_%d", chatId);
    }

    /**
     * 0 while the chat has no messages.
     */
    public static long getHeadMessage(long chatId) {
        return EasyStorer.get("headMessage", 0L, store(chatId));
    }

    public static void saveHeadMessage(long chatId, long id) {
        EasyStorer.put("headMessage", id, store(chatId));
    }

    public static long getTailMessage(long chatId) {
        return EasyStorer.get("tailMessage", 0L, store(chatId));
    }

    public static void saveTailMessage(long chatId, long id) {
        EasyStorer.put("tailMessage", id, store(chatId));
    }

    private ESONObject getBaseInfo() {
        if (baseInfo == null) {
            // A missing record parses as the empty object "{}", so each getter falls back to its
            // default.
            baseInfo = new ESONObject(EasyStorer.get(String.format("AliPay_Message_BaseInfo_%d", id), "{}", store(chatInfo.id)));
        }
        return baseInfo;
    }

    @SuppressWarnings("unchecked")
    private <T extends ChatMessage> T saveBaseInfoItem(String key, Object value) {
        // Adds the key to the cached object and then writes the whole record back, so every key
        // loaded into this instance is saved again with it.
        EasyStorer.put(String.format("AliPay_Message_BaseInfo_%d", id), getBaseInfo().putValue(key, value).toString(), store(chatInfo.id));
        return (T) this;
    }

    private ESONObject getMessageInfo() {
        if (messageInfo == null) {
            messageInfo = new ESONObject(EasyStorer.get(String.format("AliPay_Message_MessageInfo_%d", id), "{}", store(chatInfo.id)));
        }
        return messageInfo;
    }

    protected <V> V getMessageInfoItem(String key, V defaultValue) {
        return getMessageInfo().getJSONValue(key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    protected <T extends ChatMessage> T saveMessageInfoItem(String key, Object value) {
        EasyStorer.put(String.format("AliPay_Message_MessageInfo_%d", id), getMessageInfo().putValue(key, value).toString(), store(chatInfo.id));
        return (T) this;
    }

    /**
     * A message with no stored type reads as Text.
     */
    public MessageType getMessageType() {
        // Text is both this default and the fallback in typed().
        return MessageType.valueOf(getBaseInfo().getJSONValue("messageType", MessageType.Text.toString()));
    }

    public MessageProvider getMessageProvider() {
        return MessageProvider.valueOf(getBaseInfo().getJSONValue("messageProvider", MessageProvider.Myself.toString()));
    }

    public long getMessageProviderId() {
        // -1 when no provider id was saved. Creation here does not set it.
        return getBaseInfo().getJSONValue("messageProviderId", -1L);
    }

    public <T extends ChatMessage> T saveMessageProviderId(long messageProviderId) {
        return saveBaseInfoItem("messageProviderId", messageProviderId);
    }

    public long getPNext() {
        return getBaseInfo().getJSONValue("pNext", 0L);
    }

    /**
     * Rewrites only this node's record. The caller keeps the neighbour's opposite link in step, as
     * the constructor and removeMessage do.
     */
    public <T extends ChatMessage> T savePNext(long pNext) {
        return saveBaseInfoItem("pNext", pNext);
    }

    public long getPPrev() {
        return getBaseInfo().getJSONValue("pPrev", 0L);
    }

    public <T extends ChatMessage> T savePPrev(long pPrev) {
        return saveBaseInfoItem("pPrev", pPrev);
    }

    /**
     * The message as its own type, so that its fields and text can be read.
     */
    public ChatMessage typed() {
        // Each subclass id constructor only binds, so dispatching reads nothing but the base
        // record. Any type without a case here gets the Text view.
        switch (getMessageType()) {
            case Image:
                return new ImageMessage(chatInfo, id);
            case Voice:
                return new VoiceMessage(chatInfo, id);
            case TransMoney:
                return new TransMoneyMessage(chatInfo, id);
            case RedPackage:
                return new RedPackageMessage(chatInfo, id);
            case CommonTimeStamp:
                return new CommonTimeStampMessage(chatInfo, id);
            case CommonText:
                return new CommonTextMessage(chatInfo, id);
            case CommonRedPackageRecieved:
                return new CommonRedPackageRecievedMessage(chatInfo, id);
            default:
                return new TextMessage(chatInfo, id);
        }
    }

    /**
     * The text the chat list shows for this message.
     */
    @NonNull
    @Override
    public String toString() {
        // Subclasses override this, so only a plain ChatMessage comes here, and it delegates to
        // its typed view.
        return typed().toString();
    }

    public static class TextMessage extends ChatMessage {
        public static TextMessage create(Chat chatInfo, MessageProvider messageProvider, String text) {
            // Creating links the message into the chat; saveText then writes the message record
            // and returns the same instance.
            return new TextMessage(chatInfo, messageProvider).saveText(text);
        }

        private TextMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, MessageType.Text, messageProvider);
        }

        public TextMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
        }

        public String getText() {
            return getMessageInfoItem("Text", "");
        }

        public TextMessage saveText(String text) {
            return saveMessageInfoItem("Text", text);
        }

        @NonNull
        @Override
        public String toString() {
            return getText();
        }
    }

    //系统提示等居中的文字
    public static class CommonTextMessage extends ChatMessage {
        public static CommonTextMessage create(Chat chatInfo, String text) {
            return new CommonTextMessage(chatInfo).saveText(text);
        }

        private CommonTextMessage(Chat chatInfo) {
            super(chatInfo, MessageType.CommonText, MessageProvider.Common);
        }

        public CommonTextMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
        }

        public String getText() {
            return getMessageInfoItem("Text", "");
        }

        public CommonTextMessage saveText(String text) {
            return saveMessageInfoItem("Text", text);
        }

        @NonNull
        @Override
        public String toString() {
            return getText();
        }
    }

    public static class CommonTimeStampMessage extends ChatMessage {
        public static CommonTimeStampMessage create(Chat chatInfo, MessageProvider messageProvider, long timestamp) {
            return new CommonTimeStampMessage(chatInfo, messageProvider).saveTimestamp(timestamp);
        }

        private CommonTimeStampMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, MessageType.CommonTimeStamp, messageProvider);
        }

        public CommonTimeStampMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
        }

        public long getTimestamp() {
            return getMessageInfoItem("Timestamp", 0L);
        }

        public CommonTimeStampMessage saveTimestamp(long timestamp) {
            return saveMessageInfoItem("Timestamp", timestamp);
        }

        @NonNull
        @Override
        public String toString() {
            // Empty text, so a timestamp adds no words wherever message text is shown.
            return "";
        }
    }

    public static class ImageMessage extends ChatMessage {
        public static ImageMessage create(Chat chatInfo, MessageProvider messageProvider, String imagePath) {
            return new ImageMessage(chatInfo, messageProvider).saveImagePath(imagePath);
        }

        private ImageMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, MessageType.Image, messageProvider);
        }

        public ImageMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
        }

        public String getImagePath() {
            return getMessageInfoItem("ImagePath", "");
        }

        public ImageMessage saveImagePath(String imagePath) {
            return saveMessageInfoItem("ImagePath", imagePath);
        }

        @NonNull
        @Override
        public String toString() {
            return "[图片]";
        }
    }

    public static class VoiceMessage extends ChatMessage {
        public static VoiceMessage create(Chat chatInfo, MessageProvider messageProvider, int length) {
            return new VoiceMessage(chatInfo, messageProvider).saveVoiceLength(length);
        }

        private VoiceMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, MessageType.Voice, messageProvider);
        }

        public VoiceMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
        }

        public int getVoiceLength() {
            return getMessageInfoItem("VoiceLength", 0);
        }

        public VoiceMessage saveVoiceLength(int length) {
            return saveMessageInfoItem("VoiceLength", length);
        }

        @NonNull
        @Override
        public String toString() {
            return "[语音]";
        }
    }

    //转账，金额以分计
    public static class TransMoneyMessage extends ChatMessage {
        public static TransMoneyMessage create(Chat chatInfo, MessageProvider messageProvider, long amount, String remark) {
            // Amount and remark are two separate record writes. IntegralStatus is left unset, so
            // it reads false.
            return new TransMoneyMessage(chatInfo, messageProvider).saveTransAmount(amount).saveTransRemark(remark);
        }

        private TransMoneyMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, MessageType.TransMoney, messageProvider);
        }

        public TransMoneyMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
        }

        public long getTransAmount() {
            // 1234 stands for 12.34 yuan; new Money(getTransAmount()).toString() gives that text.
            return getMessageInfoItem("TransAmount", 0L);
        }

        public TransMoneyMessage saveTransAmount(long amount) {
            return saveMessageInfoItem("TransAmount", amount);
        }

        public String getTransRemark() {
            return getMessageInfoItem("TransRemark", "");
        }

        public TransMoneyMessage saveTransRemark(String remark) {
            return saveMessageInfoItem("TransRemark", remark);
        }

        /**
         * Whether the transfer has been collected.
         */
        public boolean getIntegralStatus() {
            return getMessageInfoItem("IntegralStatus", false);
        }

        public TransMoneyMessage saveIntegralStatus(boolean integralStatus) {
            return saveMessageInfoItem("IntegralStatus", integralStatus);
        }

        @NonNull
        @Override
        public String toString() {
            return "[转账]";
        }
    }

    //红包，金额以分计
    public static class RedPackageMessage extends ChatMessage {
        public static RedPackageMessage create(Chat chatInfo, MessageProvider messageProvider, long amount, String title) {
            // No status is saved at creation, so getRedPackageStatus reads false until
            // saveRedPackageStatus(true).
            return new RedPackageMessage(chatInfo, messageProvider).saveRedPackageAmount(amount).saveRedPackageTitle(title);
        }

        private RedPackageMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, MessageType.RedPackage, messageProvider);
        }

        public RedPackageMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
        }

        public long getRedPackageAmount() {
            return getMessageInfoItem("RedPackageAmount", 0L);
        }

        public RedPackageMessage saveRedPackageAmount(long amount) {
            return saveMessageInfoItem("RedPackageAmount", amount);
        }

        public boolean getRedPackageStatus() {
            return getMessageInfoItem("RedPackageStatus", false);
        }

        public RedPackageMessage saveRedPackageStatus(boolean received) {
            return saveMessageInfoItem("RedPackageStatus", received);
        }

        public String getRedPackageTitle() {
            return getMessageInfoItem("RedPackageTitle", "");
        }

        public RedPackageMessage saveRedPackageTitle(String title) {
            return saveMessageInfoItem("RedPackageTitle", title);
        }

        @NonNull
        @Override
        public String toString() {
            // The tag comes before the title: title 恭喜发财 gives "[红包]恭喜发财".
            return "[红包]" + getRedPackageTitle();
        }
    }

    //红包领取的提示
    public static class CommonRedPackageRecievedMessage extends ChatMessage {
        public static CommonRedPackageRecievedMessage create(Chat chatInfo, long redPackageMessageId, long receivePeopleId) {
            // Keeps the id of the red packet message, not its amount, so toString can look up
            // which side sent it.
            return new CommonRedPackageRecievedMessage(chatInfo)
                    .saveRedPackageProviderMessageId(redPackageMessageId)
                    .saveReceivePeopleId(receivePeopleId);
        }

        private CommonRedPackageRecievedMessage(Chat chatInfo) {
            super(chatInfo, MessageType.CommonRedPackageRecieved, MessageProvider.Common);
        }

        public CommonRedPackageRecievedMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
        }

        public long getRedPackageProviderMessageId() {
            return getMessageInfoItem("RedPackageProviderMessageId", 0L);
        }

        public CommonRedPackageRecievedMessage saveRedPackageProviderMessageId(long id) {
            return saveMessageInfoItem("RedPackageProviderMessageId", id);
        }

        public long getReceivePeopleId() {
            // -1 when unset.
            return getMessageInfoItem("receivePeopleId", -1L);
        }

        public CommonRedPackageRecievedMessage saveReceivePeopleId(long receivePeopleId) {
            return saveMessageInfoItem("receivePeopleId", receivePeopleId);
        }

        /**
         * Names the side that did not send the package as the one that took it.
         */
        @NonNull
        @Override
        public String toString() {
            String name = new Friend(chatInfo.getMsgHolderId()).getShowName();
            // Reads the packet's provider through a plain ChatMessage, which loads only its base
            // record. A missing or removed packet reads as Myself by default, which gives name +
            // "领取了你的红包".
            if (new ChatMessage(chatInfo, getRedPackageProviderMessageId()).getMessageProvider() == MessageProvider.Myself)
                return name + "领取了你的红包";
            return "你领取了" + name + "的红包";
        }
    }
}
