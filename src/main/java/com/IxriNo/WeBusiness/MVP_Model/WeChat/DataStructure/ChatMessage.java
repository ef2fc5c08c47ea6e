/*
 * Persists chat messages as JSON records in EasyStorer, and threads the messages of each chat into
 * a doubly linked list whose head and tail ids are kept apart in the "WeChat" group. Each message
 * keeps two records in its chat's group: a base record for type, provider and the pPrev and pNext
 * links, and a message record for the fields of its kind. A subclass factory builds a new message
 * through the linking constructor, which takes a fresh id and appends it at the tail, then saves
 * its own fields one write at a time. The (Chat, id) constructors load an existing id instead.
 * toString turns the stored type back into a subclass to build a preview, and removeMessage
 * unlinks an id and deletes both of its records.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import androidx.annotation.NonNull;

import com.IxriNo.WeBusiness.Provider.IDProvider;

import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

/**
 * Base message that can load any id and read the shared base fields; every constructor reads
 * chatInfo.id to pick the storage group, so chatInfo must not be null.
 */
public class ChatMessage {
    /**
     * Saved by name in the base record, not by ordinal, so constants can be reordered without
     * harming saved records; renaming one makes getMessageType throw IllegalArgumentException for
     * records saved under the old name. Only enumToIntType uses the ordinal.
     */
    public enum MessageType {
        Text,
        Image,
        Voice,
        VoiceCall,
        Video,
        VideoCall,
        TransMoney,
        RedPackage,
        CommonTimeStamp,
        CommonRedPackageRecieved,
        File,
        SystemMessage,
        WITHDRAW,
        Evidence,
        Arriva,
        Receipt,
        BusinessCard,
        EmojiImage,
        Location,
        VirtualVideo
    }
    /**
     * Set by saveMessageType and by the subclass constructors, and refreshed from storage on each
     * getMessageType call rather than trusted as it stands.
     */
    protected MessageType messageType;
    /**
     * val gives each provider a one-digit code for enumToIntType and valueOf(int), while the base
     * record keeps the constant's name.
     */
    public enum MessageProvider {
        Myself(1),
        Opponent(2),
        Common(3);
        public final int val;
        MessageProvider(int val) {
            this.val = val;
        }
        /**
         * Inverse of val; any other number, such as 0 or 4, yields null and no exception. The
         * getters in this class pass a String and so reach the implicit valueOf(String), not this
         * overload.
         */
        public static MessageProvider valueOf(int val) {
            switch(val) {
                case 2:
                    return Opponent;
                case 1:
                    return Myself;
                case 3:
                    return Common;
                default:
                    return null;
            }
        }
    }
    /**
     * Joins the provider digit and the type ordinal as decimal text, then parses it. For example
     * Opponent (2) with Image (ordinal 1) gives "21", so 21, and Myself (1) with VirtualVideo
     * (ordinal 19) gives 119. The provider digit always comes first, so the result changes if
     * MessageType constants are reordered.
     */
    public static int enumToIntType(MessageProvider msgProvider, MessageType msgType) {
        return Integer.parseInt(msgProvider.val + "" + msgType.ordinal());
    }
    /**
     * Names both storage records of this message and is the value its neighbours hold in their
     * pPrev and pNext.
     */
    public long id;
    /**
     * Null means not yet loaded; the save helpers set it to null to force a fresh read before
     * writing.
     */
    ESONObject baseInfo;
    ESONObject messageInfo;
    /**
     * Every constructor sets this to chatInfo.id; the four-argument constructor then saves its own
     * argument, which each factory here passes as chatInfo.id as well.
     */
    protected long affiliateChatId;
    /**
     * Copy of the stored previous-message id, refreshed by getPPrev and savePPrev; 0 means there
     * is no previous message.
     */
    protected long pPrev;
    /**
     * Owning chat; its id builds the storage group "WeChat_ChatList_<id>" that holds both records
     * of this message.
     */
    Chat chatInfo;

    /**
     * Runs the linking constructor first, so by the time type and provider are saved the message
     * already has its id and sits at the tail.
     */
    protected ChatMessage(Chat chatInfo, long affiliateChatId, MessageType messageType, MessageProvider messageProvider) {
        this(chatInfo);
        this.saveAffiliateChatId(affiliateChatId);
        this.saveMessageType(messageType);
        this.saveMessageProvider(messageProvider);
    }

    /**
     * Appends a brand-new message to the chat's list. Trace on an empty chat: tail and head read
     * 0, so nothing is linked and the new id, say 5, becomes both head and tail. A second message
     * 6 then reads tail 5, writes pNext 6 into message 5, saves its own pPrev 5, leaves the head
     * at 5 and becomes the tail.
     */
    protected ChatMessage(Chat chatInfo) {
        this.chatInfo = chatInfo;
        // The id comes fresh from IDProvider, so this constructor always creates a message and
        // never loads one.
        this.id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.WeChat_ChatMessage);
        this.saveAffiliateChatId(affiliateChatId = this.chatInfo.id);
        //如果存在上一条消息
        if (((pPrev = getTailMessage(affiliateChatId)) != 0L)) {
            ChatMessage previousMessage = new ChatMessage(this.chatInfo, pPrev, true);
            previousMessage.savePNext(this.id);
            this.savePPrev(pPrev);
        }
        //添加中枢消息，如果原来没有任何消息的话
        if(ChatMessage.getHeadMessage(affiliateChatId) == 0L) {
            ChatMessage.saveHeadMessage(affiliateChatId, this.id);
        }
        // The tail always moves to the new message, whatever the list held before.
        ChatMessage.saveTailMessage(affiliateChatId, this.id);
        // A new id has no message record yet, so getTimestamp reads 0 and sendTime gets the
        // current time. The call dispatches to a subclass override such as
        // CommonTimeStampMessage.getTimestamp, which reads the same key.
        if(getTimestamp() == 0L) {
            saveSendTime(System.currentTimeMillis());
        }
    }
    /**
     * Reads the "Timestamp" key of the message record, 0 when unset; in this file only
     * CommonTimeStampMessage.create saves that key.
     */
    public long getTimestamp() {
        return getMessageInfoItem("Timestamp", 0L);
    }
    /**
     * Creation time in milliseconds, written by the linking constructor; a record that never got
     * one reads 0.
     */
    public long getSendTime() {
        return getMessageInfoItem("sendTime", 0L);
    }
    public ChatMessage saveSendTime(long sendTime) {
        saveMessageInfoItem("sendTime", sendTime);
        return this;
    }
    /**
     * Loads an existing message and reads both records at once. An id with no stored records reads
     * as two empty objects, so every getter returns its default.
     */
    public ChatMessage(Chat chatInfo, long id) {
        this.chatInfo = chatInfo;
        affiliateChatId = this.chatInfo.id;
        this.id = id;
        getBaseInfo();
        getMessageInfo();
    }
    /**
     * Loads only the base record, for callers that need the links, type or provider. The boolean's
     * value is not read and only selects this overload; the message record is still fetched lazily
     * if a getter asks for it.
     */
    public ChatMessage(Chat chatInfo, long id, boolean withoutMessageInfo) {
        this.chatInfo = chatInfo;
        affiliateChatId = this.chatInfo.id;
        this.id = id;
        getBaseInfo();
    }

    /**
     * One static lock for all chats, taken by removeMessage; the linking constructor does not take
     * it.
     */
    private static final Object lockerOfRemove = new Object();
    /**
     * Unlinks id from its chat's list, then deletes both of its records. Trace on 5↔6↔7: removing
     * 6 writes pNext 7 into 5 and pPrev 5 into 7, leaving head and tail as they were; removing
     * head 5 instead writes pPrev 0 into 6 and moves the head to 6. Removing the only message sets
     * head and tail to 0, and an id of 0 returns at once.
     */
    public static void removeMessage(Chat chatInfo, long id) {
        if(id == 0L) return;
        synchronized (lockerOfRemove) {
            ChatMessage msgInfo = new ChatMessage(chatInfo, id, true);
            // Both links are read from the removed message before any neighbour is written, so the
            // neighbours are joined to each other directly.
            boolean hasPrev = msgInfo.getPPrev() != 0L;
            boolean hasNext = msgInfo.getPNext() != 0L;
            ChatMessage prevInfo = hasPrev ? new ChatMessage(chatInfo, msgInfo.getPPrev(), true) : null;
            ChatMessage nextInfo = hasNext ? new ChatMessage(chatInfo, msgInfo.getPNext(), true) : null;
            // With no next message, the previous one gets pNext 0 and becomes the end; in the same
            // way the next one gets pPrev 0 when there is no previous message.
            if(hasPrev) prevInfo.savePNext(msgInfo.getPNext());
            if(hasNext) nextInfo.savePPrev(msgInfo.getPPrev());
            // Head and tail are compared with id rather than inferred from the links, so each
            // moves only when this message sat at that end.
            if(getHeadMessage(chatInfo.id) == id) {
                saveHeadMessage(chatInfo.id, hasNext ? msgInfo.getPNext() : 0L);
            }
            if(getTailMessage(chatInfo.id) == id) {
                saveTailMessage(chatInfo.id, hasPrev ? msgInfo.getPPrev() : 0L);
            }
            // Records are deleted last, after the neighbours have read them and rewritten their
            // own; the removed message's links vanish with its base record.
            EasyStorer.remove(String.format("WeChat_Message_BaseInfo_%d", id), String.format("WeChat_ChatList_%d", chatInfo.id));
            EasyStorer.remove(String.format("WeChat_Message_MessageInfo_%d", id), String.format("WeChat_ChatList_%d", chatInfo.id));
        }
    }
    /**
     * Loaded on first use and cached until this instance saves again. A missing record reads as an
     * empty object.
     */
    protected ESONObject getBaseInfo() {
        if(baseInfo == null) {
            baseInfo = new ESONObject(EasyStorer.get(String.format("WeChat_Message_BaseInfo_%d", id), "{}", String.format("WeChat_ChatList_%d", chatInfo.id)));
        }
        return baseInfo;
    }
    /**
     * Every save reads the record again, then writes the whole object back as one value, so a save
     * through an instance loaded earlier (a row's message) keeps keys saved meanwhile through
     * another, such as the next-link of a message added after it. The cast to T is unchecked: a caller that assigns the result to a different subclass
     * fails with ClassCastException at the call site.
     */
    private <T extends ChatMessage, V> T saveBaseInfoItem(String key, V value) {
        String fp = String.format("WeChat_Message_BaseInfo_%d", id);
        // Dropping the cache makes getBaseInfo reload and cache the stored record, so after the
        // put this instance holds exactly what was written.
        baseInfo = null;
        ESONObject obj = getBaseInfo();
        obj.putValue(key, value);
        EasyStorer.put(fp, obj.toString(), String.format("WeChat_ChatList_%d", chatInfo.id));
        return (T) this;
    }
    /**
     * The type of defaultValue fixes the result type V, so a caller passing 0L gets a long and one
     * passing a String gets a String.
     */
    private <V> V getBaseInfoItem(String key, V defaultValue) {
        return getBaseInfo().getJSONValue(key, defaultValue);
    }
    /**
     * Updates the field and the base record together.
     */
    public <T extends ChatMessage> T saveAffiliateChatId(long affiliateChatId) {
        this.affiliateChatId = affiliateChatId;
        return saveBaseInfoItem("affiliateChatId", affiliateChatId);
    }
    /**
     * Reads the stored type name from the base record, "Text" when unset, and caches it in
     * messageType; a name that matches no constant makes MessageType.valueOf throw
     * IllegalArgumentException.
     */
    public MessageType getMessageType() {
        messageType = MessageType.valueOf(getBaseInfoItem("messageType", MessageType.Text.toString()));
        return messageType;
    }
    /**
     * Saved by name, so getMessageType and toString can map it back.
     */
    public <T extends ChatMessage> T saveMessageType(MessageType messageType) {
        this.messageType = messageType;
        return saveBaseInfoItem("messageType", messageType.toString());
    }
    /**
     * A CommonTimeStamp message always reports Common, whatever provider its record holds. Other
     * types map the stored name back through the implicit valueOf(String), with Myself when unset.
     */
    public MessageProvider getMessageProvider() {
        if(this.getMessageType() == MessageType.CommonTimeStamp) {
            return MessageProvider.Common;
        }
        return MessageProvider.valueOf(getBaseInfoItem("messageProvider", MessageProvider.Myself.toString()));
    }
    public <T extends ChatMessage> T saveMessageProvider(MessageProvider messageProvider) {
        return saveBaseInfoItem("messageProvider", messageProvider.toString());
    }
    /**
     * Kept in its own key, apart from messageProvider, with the same name encoding and the same
     * Myself default.
     */
    public MessageProvider getMessageTransMoneyProvider() {
        return MessageProvider.valueOf(getBaseInfoItem("messageTransMoneyProvider", MessageProvider.Myself.toString()));
    }
    public <T extends ChatMessage> T saveMessageTransMoneyProvider(MessageProvider messageProvider) {
        return saveBaseInfoItem("messageTransMoneyProvider", messageProvider.toString());
    }
    /**
     * Id of the following message; 0 at the tail.
     */
    public long getPNext() {
        return getBaseInfoItem("pNext", 0L);
    }
    public <T extends ChatMessage> T savePNext(long pNext) {
        return saveBaseInfoItem("pNext", pNext);
    }
    /**
     * Also refreshes the pPrev field; 0 at the head.
     */
    public long getPPrev() {
        return pPrev = getBaseInfoItem("pPrev", 0L);
    }
    public <T extends ChatMessage> T savePPrev(long pPrev) {
        this.pPrev = pPrev;
        return saveBaseInfoItem("pPrev", pPrev);
    }
    public <T extends ChatMessage> T saveMessageProviderId(long messageProviderId) {
        return saveBaseInfoItem("messageProviderId", messageProviderId);
    }
    /**
     * Read by CommonRedPackageRecievedMessage.toString to find the sender in a chat of type 1; -1
     * when unset.
     */
    public long getMessageProviderId() {
        return getBaseInfoItem("messageProviderId", -1L);
    }

    /**
     * Lazy like getBaseInfo; a missing record reads as an empty object.
     */
    private ESONObject getMessageInfo() {
        if(messageInfo == null) {
            messageInfo = new ESONObject(EasyStorer.get(String.format("WeChat_Message_MessageInfo_%d", id), "{}", String.format("WeChat_ChatList_%d", chatInfo.id)));
        }
        return messageInfo;
    }
    protected <V> V getMessageInfoItem(String key, V defaultValue) {
        return getMessageInfo().getJSONValue(key, defaultValue);
    }
    /**
     * Same fresh read and whole-record rewrite as saveBaseInfoItem.
     */
    protected <T extends ChatMessage, V> T saveMessageInfoItem(String key, V value) {
        messageInfo = null;
        ESONObject obj = getMessageInfo();
        obj.putValue(key, value);
        messageInfo = obj;
        EasyStorer.put(String.format("WeChat_Message_MessageInfo_%d", id),  messageInfo.toString(), String.format("WeChat_ChatList_%d", chatInfo.id));
        return (T) this;
    }
    /**
     * Head and tail ids sit in the "WeChat" group under keys built from the chat id, apart from
     * the per-chat message records; 0 means the chat has no messages.
     */
    public static long getHeadMessage(long affiliateChatId) {
        return EasyStorer.get(String.format("headMessage_%d", affiliateChatId), 0L, "WeChat");
    }
    /**
     * In this file only the linking constructor and removeMessage write the head.
     */
    public static void saveHeadMessage(long affiliateChatId, long headMessageId) {
        EasyStorer.put(String.format("headMessage_%d", affiliateChatId), headMessageId, "WeChat");
    }
    /**
     * The linking constructor reads this to find the message to link after, and removeMessage
     * compares it with the removed id.
     */
    public static long getTailMessage(long affiliateChatId) {
        return EasyStorer.get(String.format("tailMessage_%d", affiliateChatId), 0L, "WeChat");
    }
    public static void saveTailMessage(long affiliateChatId, long tailMessageId) {
        EasyStorer.put(String.format("tailMessage_%d", affiliateChatId), tailMessageId, "WeChat");
    }
    /**
     * Builds a preview by loading the same id through the subclass that matches the stored type
     * and calling its toString. Every subclass here except BulkMessage overrides toString, so this
     * switch runs only for a plain ChatMessage or a BulkMessage. Each subclass loading constructor
     * also saves its type back, so a preview writes to storage as well as reading from it.
     */
    @NonNull
    @Override
    public String toString() {
        switch (this.getMessageType()) {
            case Text:
                return new ChatMessage.TextMessage(this.chatInfo, this.id).toString();
            case Image:
                return new ChatMessage.ImageMessage(this.chatInfo, this.id).toString();
            case EmojiImage:
                return new ChatMessage.EmojiImageMessage(this.chatInfo, this.id).toString();
            case VideoCall:
                return new ChatMessage.VideoCallMessage(this.chatInfo, this.id).toString();
            case Voice:
                return new ChatMessage.VoiceMessage(this.chatInfo, this.id).toString();
            case VoiceCall:
                return new ChatMessage.VoiceCallMessage(this.chatInfo, this.id).toString();
            case Video:
                return new ChatMessage.VideoMessage(this.chatInfo, this.id).toString();
            case TransMoney:
                return new ChatMessage.TransMoneyMessage(this.chatInfo, this.id).toString();
            case RedPackage:
                return new ChatMessage.RedPackageMessage(this.chatInfo, this.id).toString();
            case CommonTimeStamp:
                return new ChatMessage.CommonTimeStampMessage(this.chatInfo, this.id).toString();
            case CommonRedPackageRecieved:
                return new ChatMessage.CommonRedPackageRecievedMessage(this.chatInfo, this.id).toString();
            case File:
                return new ChatMessage.FileMessage(this.chatInfo, this.id).toString();
            case BusinessCard:
                return new ChatMessage.BusinessCardMessage(this.chatInfo, this.id).toString();
            case Location:
                return new ChatMessage.LocationMessage(this.chatInfo, this.id).toString();
            case VirtualVideo:
                return new ChatMessage.VirtualVideoMessage(this.chatInfo, this.id).toString();
            case SystemMessage:
                return new ChatMessage.SystemMessage(this.chatInfo, this.id).toString();
            case WITHDRAW:
            case Evidence:
            case Arriva:
            case Receipt:
                // The four types WITHDRAW, Evidence, Arriva and Receipt all load through
                // PayMessage rather than through a class of their own.
                return new PayMessage(this.chatInfo, this.id).toString();
            default:
                break;
        }
        // Result for any type that has no case above.
        return "";
    }
    //用于存储群发消息
    public static class BulkMessage extends ChatMessage {
        public BulkMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
        }
        public BulkMessage saveRecipient(String recipient) {
            return this.saveMessageInfoItem("recipient", recipient);
        }
        public String getRecipient() {
            return this.getMessageInfoItem("recipient", "");
        }
        public BulkMessage savePeopleNumber(int peopleNumber) {
            return this.saveMessageInfoItem("peopleNumber", peopleNumber);
        }
        public int getPeopleNumber() {
            return this.getMessageInfoItem("peopleNumber", 0);
        }
    }
    public static class VirtualVideoMessage extends ChatMessage {
        /**
         * The private constructor links the message in and saves type and provider; path and
         * length follow as two more separate writes.
         */
        public static VirtualVideoMessage create(Chat chatInfo, MessageProvider messageProvider, String virtualVideoPath, String virtualVideoLength) {
            return new VirtualVideoMessage(chatInfo, messageProvider)
                    .saveVirtualVideoPath(virtualVideoPath)
                    .saveVirtualVideoLength(virtualVideoLength);
        }
        private VirtualVideoMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, chatInfo.id, MessageType.VirtualVideo, messageProvider);
        }
        /**
         * Loading any id through this constructor rewrites its stored type to VirtualVideo, so
         * callers pick the class from getMessageType first, as ChatMessage.toString does.
         */
        public VirtualVideoMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
            this.saveMessageType(this.messageType = MessageType.VirtualVideo);
        }
        public String getVirtualVideoPath() {
            // An unset path reads as the string form of a new empty ESONArray, not as an empty
            // string.
            return getMessageInfoItem("VirtualVideoPath", new ESONArray().toString());
        }
        public VirtualVideoMessage saveVirtualVideoPath(String virtualVideoPath) {
            return saveMessageInfoItem("VirtualVideoPath", virtualVideoPath);
        }
        /**
         * Width and height are stored under the literal keys "getVirtualVideoWidth" and
         * "getVirtualVideoHeight"; those keys must stay as they are for saved records to read
         * back. Unset reads 0.
         */
        public int getVirtualVideoWidth() {
            return getMessageInfoItem("getVirtualVideoWidth", 0);
        }
        public VirtualVideoMessage setVirtualVideoWidth(int width) {
            return saveMessageInfoItem("getVirtualVideoWidth", width);
        }
        public int getVirtualVideoHeight() {
            return getMessageInfoItem("getVirtualVideoHeight", 0);
        }
        public VirtualVideoMessage setVirtualVideoHeight(int height) {
            return saveMessageInfoItem("getVirtualVideoHeight", height);
        }
        public String getVirtualVideoLength() {
            return getMessageInfoItem("VirtualVideoLength", "");
        }
        public VirtualVideoMessage saveVirtualVideoLength(String virtualVideoLength) {
            return saveMessageInfoItem("VirtualVideoLength", virtualVideoLength);
        }
        @NonNull
        @Override
        public String toString() {
            // Same preview label as VideoMessage, so the two kinds look alike in a preview.
            return "[视频]";
        }
    }
    //用于存储简单文字消息
    public static class TextMessage extends ChatMessage {
        /**
         * Links the message in and saves type Text and the provider, then the text, in that order.
         */
        public static TextMessage create(Chat chatInfo, MessageProvider messageProvider, String text) {
            TextMessage textMessage = new TextMessage(chatInfo, messageProvider);
            textMessage.saveText(text);
            return textMessage;
        }
        private TextMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, chatInfo.id, MessageType.Text, messageProvider);
        }
        /**
         * Like every loading constructor here, this rewrites the stored type, here to Text.
         */
        public TextMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
            this.saveMessageType(this.messageType = MessageType.Text);
        }
        public String getText() {
            return getMessageInfoItem("Text", "");
        }
        public TextMessage saveText(String text) {
            try {
                return this.saveMessageInfoItem("Text", text);
            } finally {
                getText();
            }
        }
        /**
         * -1 when unset, apart from the 0 used for missing links.
         */
        public long getSourceMessage() {
            return getMessageInfoItem("sourceMessage", -1L);
        }
        public TextMessage saveSourceMessage(long sourceMessage) {
            return saveMessageInfoItem("sourceMessage", sourceMessage);
        }
        @Override
        public String toString() {
            // For a chat whose type is 1, the text gets a prefix of the show name of the Friend
            // built from chatInfo.getMsgHolderId() and a colon, as in "A:hello"; when that
            // Friend's id is 0 there is no prefix. Chats of any other type return the bare text.
            if(chatInfo.type == 1) {
                Friend friend = new Friend(chatInfo.getMsgHolderId());
                return (friend.id == 0L ? "" : (friend.getShowName() + ":")) + getText();
            }
            return getText();
        }
    }
    //用于存储图片消息
    public static class ImageMessage extends ChatMessage {
        /**
         * Links the message in, then saves the path; width and height are left unset, so they read
         * 0 until the setters are called.
         */
        public static ImageMessage create(Chat chatInfo, MessageProvider messageProvider, String imagePath) {
            return new ImageMessage(chatInfo, messageProvider)
                    .saveImagePath(imagePath);
        }
        private ImageMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, chatInfo.id, MessageType.Image, messageProvider);
        }
        public ImageMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
            this.saveMessageType(this.messageType = MessageType.Image);
        }
        public String getImagePath() {
            // An unset path reads as the string form of a new empty ESONArray.
            return getMessageInfoItem("ImagePath", new ESONArray().toString());
        }
        public ImageMessage saveImagePath(String imagePath) {
            return saveMessageInfoItem("ImagePath", imagePath);
        }
        /**
         * Stored under the literal keys "getImageWidth" and "getImageHeight", which saved records
         * depend on.
         */
        public int getImageWidth() {
            return getMessageInfoItem("getImageWidth", 0);
        }
        public ImageMessage setImageWidth(int width) {
            return saveMessageInfoItem("getImageWidth", width);
        }
        public int getImageHeight() {
            return getMessageInfoItem("getImageHeight", 0);
        }
        public ImageMessage setImageHeight(int height) {
            return saveMessageInfoItem("getImageHeight", height);
        }
        @NonNull
        @Override
        public String toString() {
            return "[图片]";
        }
    }
    //用于存储动画表情信息
    public static class EmojiImageMessage extends ChatMessage {
        /**
         * Links the message in, then saves the path under the key "emojiImagePath".
         */
        public static EmojiImageMessage create(Chat chatInfo, MessageProvider messageProvider, String emojiImagePath) {
            return new EmojiImageMessage(chatInfo, messageProvider)
                    .saveEmojiImagePath(emojiImagePath);
        }
        private EmojiImageMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, chatInfo.id, MessageType.EmojiImage, messageProvider);
        }
        public EmojiImageMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
            this.saveMessageType(this.messageType = MessageType.EmojiImage);
        }
        public String getEmojiImagePath() {
            // An unset path reads as the string form of a new empty ESONArray.
            return getMessageInfoItem("emojiImagePath", new ESONArray().toString());
        }
        public EmojiImageMessage saveEmojiImagePath(String emojiImagePath) {
            return saveMessageInfoItem("emojiImagePath", emojiImagePath);
        }
        @NonNull
        @Override
        public String toString() {
            return "[动画表情]";
        }
    }

    public static class LocationMessage extends ChatMessage {
        /**
         * Links the message in and then makes five saves in order; if one throws partway, the
         * message stays linked with only the earlier fields stored.
         */
        public static LocationMessage create(Chat chatInfo, MessageProvider messageProvider,
                                             String xPath, String yPath, String bitmapPath, String locationPlace, String locationPlaceName) {
            return new LocationMessage(chatInfo, messageProvider)
                    .saveLocationXPath(xPath)
                    .saveLocationYPath(yPath)
                    .saveBitmapPath(bitmapPath)
                    .saveLocationPlace(locationPlace)
                    .saveLocationPlaceName(locationPlaceName);
        }
        private LocationMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, chatInfo.id, MessageType.Location, messageProvider);
        }
        public LocationMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
            this.saveMessageType(this.messageType = MessageType.Location);
        }
        public LocationMessage saveLocationXPath(String xPath) {
            return this.saveMessageInfoItem("LocationXPath", xPath);
        }
        public LocationMessage saveLocationYPath(String yPath) {
            return this.saveMessageInfoItem("LocationYPath", yPath);
        }
        public String getBitmapPath() {
            // Bitmap path, place and place name all read as the string form of a new empty
            // ESONArray when unset, not as empty strings.
            return getMessageInfoItem("LocationBitmapPath", new ESONArray().toString());
        }
        public LocationMessage saveBitmapPath(String bitmapPath) {
            return this.saveMessageInfoItem("LocationBitmapPath", bitmapPath);
        }
        public String getLocationPlace() {
            return getMessageInfoItem("LocationPlace", new ESONArray().toString());
        }
        public LocationMessage saveLocationPlace(String locationPlace) {
            return this.saveMessageInfoItem("LocationPlace", locationPlace);
        }
        public String getLocationPlaceName() {
            return getMessageInfoItem("LocationPlaceName", new ESONArray().toString());
        }
        public LocationMessage saveLocationPlaceName(String locationPlaceName) {
            return this.saveMessageInfoItem("LocationPlaceName", locationPlaceName);
        }
        @NonNull
        @Override
        public String toString() {
            return "[位置]";
        }
    }
    public static class BusinessCardMessage extends ChatMessage {
        /**
         * Links the message in and then makes six saves in order; the two flags choose the preview
         * sentence in toString.
         */
        public static BusinessCardMessage create(Chat chatInfo, MessageProvider messageProvider,
                                                 String recommendName, String referrer, String recommendHeadUrl, String recommendId, boolean isSingle, boolean mineSend) {
            return new BusinessCardMessage(chatInfo, messageProvider)
                        .saveRecommendName(recommendName)
                    .saveReferrer(referrer)
                    .saveRecommendHeadUrl(recommendHeadUrl)
                    .saveRecommendId(recommendId)
                    .saveSingle(isSingle)
                    .saveMineSend(mineSend);
        }
        private BusinessCardMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, chatInfo.id, MessageType.BusinessCard, messageProvider);
        }
        public BusinessCardMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
            this.saveMessageType(this.messageType = MessageType.BusinessCard);
        }
        public String getRecommendName() {
            return getMessageInfoItem("RecommendName", "");
        }
        public BusinessCardMessage saveRecommendName(String recommendName) {
            return this.saveMessageInfoItem("RecommendName", recommendName);
        }
        public String getReferrer() {
            return getMessageInfoItem("Referrer", "");
        }
        public BusinessCardMessage saveReferrer(String referrer) {
            return this.saveMessageInfoItem("Referrer", referrer);
        }
        public String getRecommendHeadUrl() {
            return getMessageInfoItem("RecommendHeadUrl", "");
        }
        public BusinessCardMessage saveRecommendHeadUrl(String recommendHeadUrl) {
            return this.saveMessageInfoItem("RecommendHeadUrl", recommendHeadUrl);
        }
        public String getRecommendId() {
            return getMessageInfoItem("RecommendId", "");
        }
        public BusinessCardMessage saveRecommendId(String recommendId) {
            return this.saveMessageInfoItem("RecommendId", recommendId);
        }
        public boolean getSingle() {
            return getMessageInfoItem("Single", false);
        }
        public BusinessCardMessage saveSingle(boolean isSingle) {
            return this.saveMessageInfoItem("Single", isSingle);
        }
        public boolean getMineSend() {
            return getMessageInfoItem("MineSend", false);
        }
        public BusinessCardMessage saveMineSend(boolean mineSend) {
            return this.saveMessageInfoItem("MineSend", mineSend);
        }
        @NonNull
        @Override
        public String toString() {
            // Four cases, by MineSend then Single: both true gives "你推荐了<name>"; MineSend only
            // gives "你向<referrer>推荐了<name>"; Single only gives "<referrer>向你推荐了<name>"; neither
            // gives "向你推荐了<name>". The referrer is left out in two of the four.
            if(this.getMineSend()) {
                if(this.getSingle()) {
                    return "你推荐了" + this.getRecommendName();
                }
                return "你向" + this.getReferrer() + "推荐了" + this.getRecommendName();
            }
            if(this.getSingle()) {
                return this.getReferrer() + "向你推荐了" + this.getRecommendName();
            }
            return "向你推荐了" + this.getRecommendName();
        }
    }
    public static class VideoMessage extends ChatMessage {
        /**
         * Links the message in, then saves path and length; the length is kept as text.
         */
        public static VideoMessage create(Chat chatInfo, MessageProvider messageProvider, String videoPath, String videoLength) {
            return new VideoMessage(chatInfo, messageProvider)
                    .saveVideoPath(videoPath)
                    .saveVideoLength(videoLength);
        }
        private VideoMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, chatInfo.id, MessageType.Video, messageProvider);
        }
        public VideoMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
            this.saveMessageType(this.messageType = MessageType.Video);
        }
        public String getVideoPath() {
            return getMessageInfoItem("VideoPath", new ESONArray().toString());
        }
        public VideoMessage saveVideoPath(String videoPath) {
            return saveMessageInfoItem("VideoPath", videoPath);
        }
        /**
         * Stored under the literal keys "getVideoWidth" and "getVideoHeight"; unset reads 0.
         */
        public int getVideoWidth() {
            return getMessageInfoItem("getVideoWidth", 0);
        }
        public VideoMessage setVideoWidth(int width) {
            return saveMessageInfoItem("getVideoWidth", width);
        }
        public int getVideoHeight() {
            return getMessageInfoItem("getVideoHeight", 0);
        }
        public VideoMessage setVideoHeight(int height) {
            return saveMessageInfoItem("getVideoHeight", height);
        }
        public String getVideoLength() {
            return getMessageInfoItem("VideoLength", "");
        }
        public VideoMessage saveVideoLength(String videoLength) {
            return saveMessageInfoItem("VideoLength", videoLength);
        }
        @NonNull
        @Override
        public String toString() {
            return "[视频]";
        }
    }
    //用于存储语音消息
    public static class VoiceMessage extends ChatMessage {
        /**
         * Links the message in, then saves the length as an int and the read flag.
         */
        public static VoiceMessage create(Chat chatInfo, MessageProvider messageProvider, int length, boolean readStatus) {
            return new VoiceMessage(chatInfo, messageProvider)
                    .saveVoiceLength(length)
                    .saveReadStatus(readStatus);
        }
        private VoiceMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, chatInfo.id, MessageType.Voice, messageProvider);
        }
        public VoiceMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
            this.saveMessageType(this.messageType = MessageType.Voice);
        }
        /**
         * 0 when unset, as with every int and long field here that is not an id.
         */
        public int getVoiceLength() {
            return getMessageInfoItem("VoiceLength", 0);
        }
        public VoiceMessage saveVoiceLength(int length) {
            return saveMessageInfoItem("VoiceLength", length);
        }
        public boolean getReadStatus() {
            return getMessageInfoItem("ReadStatus", false);
        }
        public VoiceMessage saveReadStatus(boolean readStatus) {
            return saveMessageInfoItem("ReadStatus", readStatus);
        }
        /**
         * Empty when unset; no factory here fills it.
         */
        public String getTransedText() {
            return getMessageInfoItem("TransedText", "");
        }
        public VoiceMessage saveTransedText(String text) {
            return saveMessageInfoItem("TransedText", text);
        }
        @NonNull
        @Override
        public String toString() {
            return "[语音]";
        }
    }
    //用于存储语音通话消息
    public static class VoiceCallMessage extends ChatMessage {
        /**
         * Links the message in, then saves length, listen flag and status text in that order.
         */
        public static VoiceCallMessage create(Chat chatInfo, MessageProvider messageProvider, int voiceCallLength, boolean listenStatus, String status) {
            return new VoiceCallMessage(chatInfo, messageProvider)
                    .saveVoiceCallLength(voiceCallLength)
                    .saveListenStatus(listenStatus)
                    .saveStatus(status);
        }
        private VoiceCallMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, chatInfo.id, MessageType.VoiceCall, messageProvider);
        }
        public VoiceCallMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
            this.saveMessageType(this.messageType = MessageType.VoiceCall);
        }
        public int getVoiceCallLength() {
            return getMessageInfoItem("VoiceCallLength", 0);
        }
        public VoiceCallMessage saveVoiceCallLength(int voiceCallLength) {
            return saveMessageInfoItem("VoiceCallLength", voiceCallLength);
        }
        public boolean getListenStatus() {
            return getMessageInfoItem("ListenStatus", false);
        }
        public VoiceCallMessage saveListenStatus(boolean listenStatus) {
            return saveMessageInfoItem("ListenStatus", listenStatus);
        }
        //用于存储语音通话的状态
        public String getStatus() {
            // Empty string when unset.
            return getMessageInfoItem("status", "");
        }
        public VoiceCallMessage saveStatus(String status) {
            return saveMessageInfoItem("status", status);
        }
        @NonNull
        @Override
        public String toString() {
            return "[语音通话]";
        }
    }
    //用于存储视频通话消息
    public static class VideoCallMessage extends ChatMessage {
        /**
         * Links the message in, then saves length, status flag and status text in that order.
         */
        public static VideoCallMessage create(Chat chatInfo, MessageProvider messageProvider, int videoCallLength, boolean videoCallStatus, String videoStatus) {
            return new VideoCallMessage(chatInfo, messageProvider)
                    .saveVideoCallLength(videoCallLength)
                    .saveVideoCallStatus(videoCallStatus)
                    .saveVideoStatus(videoStatus);
        }
        private VideoCallMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, chatInfo.id, MessageType.VideoCall, messageProvider);
        }
        public VideoCallMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
            this.saveMessageType(this.messageType = MessageType.VideoCall);
        }
        public int getVideoCallLength() {
            return getMessageInfoItem("VideoCallLength", 0);
        }
        public VideoCallMessage saveVideoCallLength(int videoCallLength) {
            return saveMessageInfoItem("VideoCallLength", videoCallLength);
        }
        public boolean getVideoCallStatus() {
            return getMessageInfoItem("VideoCallStatus", false);
        }
        public VideoCallMessage saveVideoCallStatus(boolean videoCallStatus) {
            return saveMessageInfoItem("VideoCallStatus", videoCallStatus);
        }
        //用于存储视频通话的状态
        public String getVideoStatus() {
            // Empty string when unset.
            return getMessageInfoItem("VideoStatus", "");
        }
        public VideoCallMessage saveVideoStatus(String videoStatus) {
            return saveMessageInfoItem("VideoStatus", videoStatus);
        }
        @NonNull
        @Override
        public String toString() {
            return "[视频通话]";
        }
    }
    //用于存储转账消息
    public static class TransMoneyMessage extends ChatMessage {
        /**
         * Links the message in, then makes five saves in order; the amount is kept as a long.
         */
        public static TransMoneyMessage create(Chat chatInfo, MessageProvider messageProvider,
                                               long amount, boolean transStatus, boolean transStatusReturn, String transHint, boolean transIsMine) {
            return new TransMoneyMessage(chatInfo, messageProvider)
                        .saveTransAmount(amount)
                    .saveTransStatus(transStatus)
                    .saveTransStatusReturn(transStatusReturn)
                    .saveTransHint(transHint)
                    .saveTransIsMine(transIsMine);
        }
        private TransMoneyMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, chatInfo.id, MessageType.TransMoney, messageProvider);
        }
        public TransMoneyMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
            this.saveMessageType(this.messageType = MessageType.TransMoney);
        }
        public long getTransAmount() { return getMessageInfoItem("TransAmount", 0L); }
        public TransMoneyMessage saveTransAmount(long transAmount) { return saveMessageInfoItem("TransAmount", transAmount); }
        /**
         * TransTime is not saved by create, so until saveTransTime is called this returns the
         * current time, a different value on each call.
         */
        public long getTransTime() {
            return getMessageInfoItem("TransTime", System.currentTimeMillis());
        }
        public TransMoneyMessage saveTransTime(long transTime) {
            return saveMessageInfoItem("TransTime", transTime);
        }
        public boolean getTransStatus() {
            return getMessageInfoItem("TransStatus", false);
        }
        public TransMoneyMessage saveTransStatus(boolean transStatus) {
            return saveMessageInfoItem("TransStatus", transStatus);
        }
        public boolean getTransStatusReturn() {
            return getMessageInfoItem("TransStatusReturn", false);
        }
        public TransMoneyMessage saveTransStatusReturn(boolean transStatusReturn) {
            return saveMessageInfoItem("TransStatusReturn", transStatusReturn);
        }
        public String getTransHint() {
            return getMessageInfoItem("TransHint", "");
        }
        public TransMoneyMessage saveTransHint(String transHint) {
            return saveMessageInfoItem("TransHint", transHint);
        }
        public boolean getTransIsMine() {
            return getMessageInfoItem("TransIsMine", false);
        }
        public TransMoneyMessage saveTransIsMine(boolean transIsMine) {
            return saveMessageInfoItem("TransIsMine", transIsMine);
        }

        @NonNull
        @Override
        public String toString() {
            // TransStatus wins: once it is true the preview is the received label whatever
            // TransIsMine holds; otherwise TransIsMine picks between the sent and the
            // please-receive labels.
            return (this.getTransStatus() ? "[转账]已收款" : (this.getTransIsMine() ? "[转账]你发起了一笔转账" : "[转账]请收款"));
        }
    }
    //用于存储红包信息
    public static class RedPackageMessage extends ChatMessage {
        /**
         * Links the message in, then makes six saves in order; both times are kept as text and the
         * count as a long.
         */
        public static RedPackageMessage create(Chat chatInfo, MessageProvider messageProvider,
                                               long redPackageAmount, boolean redPackageStatus, String redPackageTitle, String redPackageTime, String redPackageGetTime, long redPackageNum) {
            return new RedPackageMessage(chatInfo, messageProvider)
                    .saveRedPackageAmount(redPackageAmount)
                    .saveRedPackageStatus(redPackageStatus)
                    .saveRedPackageTitle(redPackageTitle)
                    .saveRedPackageTime(redPackageTime)
                    .saveRedPackageGetTime(redPackageGetTime)
                    .saveRedPackageNum(redPackageNum)
                    ;
        }
        private RedPackageMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, chatInfo.id, MessageType.RedPackage, messageProvider);
        }
        public RedPackageMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
            this.saveMessageType(this.messageType = MessageType.RedPackage);
        }
        public long getRedPackageAmount() { return getMessageInfoItem("RedPackageAmount", 0L); }
        public RedPackageMessage saveRedPackageAmount(long redPackageAmount) { return saveMessageInfoItem("RedPackageAmount", redPackageAmount); }
        public boolean getRedPackageStatus() {
            return getMessageInfoItem("RedPackageStatus", false);
        }
        public RedPackageMessage saveRedPackageStatus(boolean redPackageStatus) {
            return saveMessageInfoItem("RedPackageStatus", redPackageStatus);
        }
        public String getRedPackageTitle() {
            return getMessageInfoItem("RedPackageTitle", "");
        }
        public RedPackageMessage saveRedPackageTitle(String redPackageTitle) {
            return saveMessageInfoItem("RedPackageTitle", redPackageTitle);
        }
        public String getRedPackageTime() {
            return getMessageInfoItem("RedPackageTime", "");
        }
        public RedPackageMessage saveRedPackageTime(String redPackageTime) {
            return saveMessageInfoItem("RedPackageTime", redPackageTime);
        }
        public String getRedPackageGetTime() {
            return getMessageInfoItem("RedPackageGetTime", "");
        }
        public RedPackageMessage saveRedPackageGetTime(String redPackageGetTime) {
            return saveMessageInfoItem("RedPackageGetTime", redPackageGetTime);
        }
        public long getRedPackageNum() {
            return getMessageInfoItem("RedPackageNum", 0L);
        }
        public RedPackageMessage saveRedPackageNum(long redPackageNum) {
            return saveMessageInfoItem("RedPackageNum", redPackageNum);
        }
        /**
         * -1 when unset; create does not save it.
         */
        public long getReceivePeopleId() { return this.getMessageInfoItem("receivePeopleId", -1L); }
        public RedPackageMessage saveReceivePeopleId(long id) { return this.saveMessageInfoItem("receivePeopleId", id); }
        @NonNull
        @Override
        public String toString() {
            // The red packet label followed by the title; an empty title leaves the label alone.
            return "[微信红包]" + this.getRedPackageTitle();
        }
    }
    //用于存储时间戳
    public static class CommonTimeStampMessage extends ChatMessage {
        /**
         * The provider passed in is stored, but getMessageProvider reports Common for this type
         * whatever is stored.
         */
        public static CommonTimeStampMessage create(Chat chatInfo, MessageProvider messageProvider,
                                                    long timestamp, boolean showTime) {
            return new CommonTimeStampMessage(chatInfo, messageProvider)
                        .saveTimestamp(timestamp)
                    .saveShowTime(showTime);
        }
        private CommonTimeStampMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, chatInfo.id, MessageType.CommonTimeStamp, messageProvider);
        }
        public CommonTimeStampMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
            this.saveMessageType(this.messageType = MessageType.CommonTimeStamp);
        }
        /**
         * Reads the same key as ChatMessage.getTimestamp, so the base call made during
         * construction reads the same value.
         */
        public long getTimestamp() {
            return getMessageInfoItem("Timestamp", 0L);
        }
        public CommonTimeStampMessage saveTimestamp(long timestamp) {
            return saveMessageInfoItem("Timestamp", timestamp);
        }
        public boolean getShowTime() {
            return getMessageInfoItem("showTime", false);
        }
        public CommonTimeStampMessage saveShowTime(boolean showTime) {
            return saveMessageInfoItem("showTime", showTime);
        }
        @NonNull
        @Override
        public String toString() {
            // Empty preview for this type, the same result as the base switch gives for it.
            return "";
        }
    }
    //用于存储微信红包领取消息
    public static class CommonRedPackageRecievedMessage extends ChatMessage {
        /**
         * Takes no provider, unlike the other factories: the private constructor calls the linking
         * constructor directly and saves its type and provider Common itself.
         */
        public static CommonRedPackageRecievedMessage create(Chat chatInfo,
                                                           long redPackageProviderMessageId, long receivePeopleId) {
            return new CommonRedPackageRecievedMessage(chatInfo)
                    .saveRedPackageProviderMessageId(redPackageProviderMessageId)
                    .saveReceivePeopleId(receivePeopleId);
        }
        private CommonRedPackageRecievedMessage(Chat chatInfo) {
            super(chatInfo);
            this.saveMessageType(this.messageType = MessageType.CommonRedPackageRecieved);
            this.saveMessageProvider(MessageProvider.Common);
        }
        /**
         * Loading through this constructor rewrites the stored type to CommonRedPackageRecieved.
         */
        public CommonRedPackageRecievedMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
            this.saveMessageType(this.messageType = MessageType.CommonRedPackageRecieved);
        }
        public long getReceivePeopleId() {
            return getMessageInfoItem("receivePeopleId", -1L);
        }
        public CommonRedPackageRecievedMessage saveReceivePeopleId(long receivePeopleId) {
            return saveMessageInfoItem("receivePeopleId", receivePeopleId);
        }
        public long getRedPackageProviderMessageId() {
            // Stored under the literal key "getRedPackageProviderMessageId"; -1 when unset.
            return getMessageInfoItem("getRedPackageProviderMessageId", -1L);
        }
        public CommonRedPackageRecievedMessage saveRedPackageProviderMessageId(long redPackageProviderMessageId) {
            return saveMessageInfoItem("getRedPackageProviderMessageId", redPackageProviderMessageId);
        }
        public String getRedPackageGetTime() {
            return getMessageInfoItem("RedPackageGetTime", "");
        }
        public CommonRedPackageRecievedMessage saveRedPackageGetTime(String redPackageGetTime) {
            return saveMessageInfoItem("RedPackageGetTime", redPackageGetTime);
        }
        /**
         * "你领取了<sender>的红包" when I took it (receiver -1), else "<receiver>领取了你的红包". The
         * sender is the friend of a single chat, or the member of a group who sent the packet.
         */
        @NonNull
        @Override
        public String toString() {
            long receiver = getReceivePeopleId();
            if (receiver != -1L) return new Friend(receiver).getShowName() + "领取了你的红包";
            // For chat type 1 the base record of the packet's message is loaded and its
            // messageProviderId names the sender; other chats use chatInfo.getMsgHolderId().
            long sender = chatInfo.type == 1 ? new ChatMessage(chatInfo, getRedPackageProviderMessageId(), true).getMessageProviderId() : chatInfo.getMsgHolderId();
            return "你领取了" + new Friend(sender).getShowName() + "的红包";
        }
    }
    //用于存储文件信息
    public static class FileMessage extends ChatMessage {
        /**
         * Links the message in, then saves size, name, type and icon path in that order.
         */
        public static FileMessage create(Chat chatInfo, MessageProvider messageProvider, long fileSize, String fileName, String fileType, String imageIconPath) {
            return new FileMessage(chatInfo, messageProvider)
                        .saveFileSize(fileSize)
                        .saveFileName(fileName)
                    .saveFileType(fileType)
                    .saveImageIconPath(imageIconPath);
        }
        private FileMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, chatInfo.id, MessageType.File, messageProvider);
        }
        public FileMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
            this.saveMessageType(this.messageType = MessageType.File);
        }
        /**
         * 0 when unset; name and type read as empty strings.
         */
        public long getFileSize() {
            return getMessageInfoItem("FileSize", 0L);
        }
        public FileMessage saveFileSize(long fileSize) {
            return saveMessageInfoItem("FileSize", fileSize);
        }
        public String getFileName() {
            return getMessageInfoItem("FileName", "");
        }
        public FileMessage saveFileName(String fileName) {
            return saveMessageInfoItem("FileName", fileName);
        }
        public String getFileType() {
            return getMessageInfoItem("FileType", "");
        }
        public FileMessage saveFileType(String fileType) {
            return saveMessageInfoItem("FileType", fileType);
        }
        public FileMessage saveImageIconPath(String imageIconPath) {
            return this.saveMessageInfoItem("ImageIconPath", imageIconPath);
        }
        @NonNull
        @Override
        public String toString() {
            return "[文件]";
        }
    }
    public static class SystemMessage extends ChatMessage {
        /**
         * Links the message in and saves the text under the key "SystemMessage".
         */
        public static SystemMessage create(Chat chatInfo, MessageProvider messageProvider,
                                           String systemMessage) {
            return new SystemMessage(chatInfo, messageProvider)
                    .saveSystemMessage(systemMessage);
        }
        /**
         * Loading through this constructor rewrites the stored type to SystemMessage.
         */
        public SystemMessage(Chat chatInfo, long id) {
            super(chatInfo, id);
            this.saveMessageType(this.messageType = MessageType.SystemMessage);
        }
        private SystemMessage(Chat chatInfo, MessageProvider messageProvider) {
            super(chatInfo, chatInfo.id, MessageType.SystemMessage, messageProvider);
            this.saveMessageType(this.messageType = MessageType.SystemMessage);
        }
        /**
         * The stored system text, empty when unset; toString compares it against one exact text.
         */
        public String getText() {
            return getMessageInfoItem("SystemMessage", "");
        }
        public SystemMessage saveSystemMessage(String systemMessage) {
            return saveMessageInfoItem("SystemMessage", systemMessage);
        }
        @NonNull
        @Override
        public String toString() {
            // This one exact stored text is previewed as the voice call label, as a voice call is
            // (VoiceCallMessage); any other text is returned as is.
            if ("语音通话已经结束".equals(this.getText())) {
                return "[语音通话]";
            }
            return this.getText();
        }
    }
}
