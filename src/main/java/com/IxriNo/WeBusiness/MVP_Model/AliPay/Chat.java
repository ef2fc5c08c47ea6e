/*
 * Stores a doubly linked list of chats with EasyStorer. Each chat keeps its fields as a JSON
 * string under "ChatList_BaseInfo_<id>", plus extra data under "ChatList_ChatInfo_<id>", in the
 * "AliPay_ChatList" store. The head and tail ids live in the "AliPay" store, and id 0 means none.
 * Creating a chat through the private constructors takes a new id from IDProvider and appends it
 * at the tail. removeChat relinks its neighbours and deletes its data, and clear wipes the list
 * files and resets head and tail. Loaded JSON is cached per instance, and compareTo gives the
 * display order.
 */
package com.IxriNo.WeBusiness.MVP_Model.AliPay;

import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.FileUtils;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Fragments._3_FriendFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.Provider.IDProvider;
import com.IxriNo.WeBusiness.YGApplication;

import java.io.File;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

/*
当point_next为0的时候，为最新的(尾部) ; 否则为旧的(顶部)
 */
public class Chat implements Comparable<Chat> {
    protected short type;
    protected long pTimeStampId;
    /**
     * Neighbour chat ids, 0 meaning none. These are cached copies of the stored "pNext" and
     * "pPrev" keys, loaded by getBaseInfo and updated by savePNext and savePPrev.
     */
    protected long pNext;
    protected long pPrev;
    public long id;

    /**
     * Both are null until first loaded. Every public constructor loads baseInfo; chatInfo is
     * loaded by Chat(long) or on first use.
     */
    ESONObject baseInfo, chatInfo;

    /**
     * Only removeChat synchronizes on this, so removals run one at a time but are not ordered
     * against appends from the constructors.
     */
    private static final Object lockerOfRemove = new Object();

    /**
     * The work runs later on YGApplication.HANDLER. It deletes every file in the app's files
     * directory whose name contains "AliPay_ChatList", sets head and tail to 0 so the list reads
     * as empty, then asks the friend fragment to rebuild its list. Any failure to find or cast
     * that fragment is ignored.
     */
    public static void clear() {
        YGApplication.HANDLER.post(() -> {
            // 除去所有list文件
            for (File file : YGApplication.INSTANCE.getFilesDir().listFiles()) {
                if (file.getName().contains("AliPay_ChatList")) {
                    FileUtils.removeFile(file);
                }
            }
            // 清楚head / tail
            saveHeadChat(0);
            saveTailChat(0);
            // 让fragment清空ui
            try {
                _3_FriendFragment msgFrag = (_3_FriendFragment) BaseFragment.getInstance(_3_FriendFragment.class);
                msgFrag.initChatList();
            } catch (Exception e) {}
        });
    }
    /**
     * Loads only the base info, such as the links and type, and not the chat info. removeChat and
     * the appending constructor use it to update neighbours.
     */
    public Chat(long id, boolean fragmentUse) {
        this.id = id;
        getBaseInfo();
    }

    /**
     * 删除指定chat，并把其前后chat重新链接
     * @param latestChatId 要删除的chat id
     */
    public static void removeChat(long latestChatId) {
        if(latestChatId == 0) return;
        synchronized(lockerOfRemove) {
            Chat latestChat = new Chat(latestChatId, true);
            // Example with A, B and C linked in that order: removing B sets A.pNext to C and
            // C.pPrev to A. Removing head A sets B.pPrev to 0 and makes B the head. Removing the
            // only chat sets both head and tail to 0.
            boolean hasPrev = latestChat.pPrev != 0, hasNext = latestChat.pNext != 0;
            Chat prev = null, next = null;
            if(hasPrev) prev = new Chat(latestChat.pPrev, true);
            if(hasNext) next = new Chat(latestChat.pNext, true);
            if(hasPrev) prev.savePNext(hasNext ? latestChat.pNext : 0);
            if(hasNext) next.savePPrev(hasPrev ? latestChat.pPrev : 0);
            if(getHeadChat() == latestChatId) saveHeadChat(hasNext ? next.id : 0);
            if(getTailChat() == latestChatId) saveTailChat(hasPrev ? prev.id : 0);
            // remove infos
            EasyStorer.remove(String.format("ChatList_BaseInfo_%d", latestChatId), "AliPay_ChatList");
            EasyStorer.remove(String.format("ChatList_ChatInfo_%d", latestChatId), "AliPay_ChatList");
        }
    }

    /**
     * 0 when the list is empty.
     */
    public static long getHeadChat() {
        return EasyStorer.get("headChat", 0L, "AliPay");
    }
    public static void saveHeadChat(long headChat) {
        EasyStorer.put("headChat", headChat, "AliPay");
    }

    
    public static long getTailChat() {
        return EasyStorer.get("tailChat", 0L, "AliPay");
    }
    public static void saveTailChat(long tailChat) {
        EasyStorer.put("tailChat", tailChat, "AliPay");
    }
    
    /**
     * Appends the new chat at the tail. For example, with tail 7 and new id 9, chat 9 stores pPrev
     * 7, chat 7 stores pNext 9, and the tail becomes 9. On an empty list, pPrev stays 0 and the
     * head and tail both become the new id.
     */
    private Chat() {
        /*
            唯一id
            指针 - prev(刚好是上一个chat)
            head, tail
         */
        id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.AliPay_Chat);
        pPrev = getTailChat();
        if(pPrev != 0) {
            savePPrev(pPrev);
            new Chat(pPrev, true).savePNext(id);
        }
        if(getHeadChat() == 0) saveHeadChat(id);
        saveTailChat(id);
    }
    private Chat(boolean isFrontChat, short type, String headImgUrl, short status) {
        /*
            置顶
            type
            headImgUrl
            status
         */
        this(); saveIsFrontChat(isFrontChat);
        saveType(this.type = type);
        saveHeadImageUrl(headImgUrl);
        saveStatus(status);
    }

    public Chat(long id) {
        // construtor to get
        this.id = id;
        getBaseInfo(); getChatInfo();
    }

    /**
     * Writes one key, rebuilds baseInfo from the JSON string, then stores the whole object, so
     * every save rewrites all base fields. It returns this cast to the caller's T for chaining,
     * and the cast is unchecked.
     */
    @SuppressWarnings({"unchecked", "rawtypes", "RedundantCast"})
    protected <T extends Chat, V> T saveBaseItem(String key, V value) {
        ESONObject eson = ESONObject.getESONObject(getBaseInfo());
        eson.putValue(key, value);
        String jsonString = eson.toString();
        baseInfo = new ESONObject(jsonString);
        EasyStorer.put(String.format("ChatList_BaseInfo_%d", id), baseInfo.toString(), "AliPay_ChatList");
        return (T) this;
    }
    /**
     * Reads only the cached object, so baseInfo must already be loaded, which getBaseInfo or any
     * saveBaseItem call does.
     */
    protected <V> V getBaseItem(String key, V defaultValue) {
        return baseInfo.getJSONValue(key, defaultValue);
    }
    /* ****************************************    begin    *******************************************
     * 功能:baseInfo
     * *****************************************    end     ******************************************
     */
    private ESONObject getBaseInfo() {
        // A missing entry loads as "{}", so every getter returns its default. pNext and pPrev fall
        // back to their current field values, which keeps a value set before loading, as in the
        // appending constructor.
        if(baseInfo == null) {
            baseInfo = new ESONObject(EasyStorer.get(String.format("ChatList_BaseInfo_%d", id), "{}", "AliPay_ChatList"));
            boolean bIsFrontChat = getBaseItem("isFrontChat", false);
            type = getBaseItem("type", (short)0);
            String headImgUrl = getBaseItem("headImageUrl", "");
            short status = getBaseItem("status", (short)0);
            long pLatestMessageId = getBaseItem("pLatestMessageId", 0L);
            pNext = getBaseItem("pNext", pNext);
            pPrev = getBaseItem("pPrev", pPrev);
        }
        return baseInfo;
    }
    public boolean getIsFrontChat() {
        return getBaseItem("isFrontChat", false);
    }
    @SuppressWarnings("unchecked")
    public <T extends Chat> T saveIsFrontChat(boolean isFrontChat) {
        return (T)saveBaseItem("isFrontChat", isFrontChat);
    }
    public short getType() {
        // Also refreshes the cached type field from the JSON.
        return (type = getBaseItem("type", (short)0));
    }
    @SuppressWarnings("unchecked")
    public <T extends Chat>  T saveType(short type) {
        this.type = type; return (T)saveBaseItem("type", type);
    }
    public String getHeadImageUrl() {
        return getBaseItem("headImageUrl", "");
    }
    @SuppressWarnings("unchecked")
    public <T extends Chat> T saveHeadImageUrl(String headImageUrl) {
        return (T)saveBaseItem("headImageUrl", headImageUrl);
    }
    @SuppressWarnings("unchecked")
    public <T extends Chat> T saveStatus(short status) {
        return (T)saveBaseItem("status", status);
    }
    public long getPLatestMessageId() {
        return getBaseItem("pLatestMessageId", 0L);
    }
    @SuppressWarnings("unchecked")
    public <T extends Chat> T savePLatestMessageId(long id) {
        return (T)saveBaseItem("pLatestMessageId", id);
    }
    public long getPNext() {
        // Refreshes the cached field, using 0 as the default rather than the field's current
        // value.
        return (pNext = getBaseItem("pNext", 0L));
    }
    @SuppressWarnings("unchecked")
    public <T extends Chat> T savePNext(long pNext) {
        this.pNext = pNext; return (T)saveBaseItem("pNext", pNext);
    }
    @SuppressWarnings("unchecked")
    public <T extends Chat> T savePPrev(long pPrev) {
        this.pPrev = pPrev;  return (T)saveBaseItem("pPrev", pPrev);
    }
    /**
     * Id of the time-stamp message that compareTo reads to order chats.
     */
    public long getPTimeStampId() { return (pTimeStampId = getBaseItem("pTimeStampId", 0L)); }
    @SuppressWarnings("unchecked")
    public <T extends Chat> T savePTimeStampId(long pTimeStampId) { this.pTimeStampId = pTimeStampId; return (T)saveBaseItem("pTimeStampId", this.pTimeStampId); }
    public int getUnreadCount() {
        return getBaseItem("unreadCount", 0);
    }
    @SuppressWarnings("unchecked")
    public <T extends Chat> T saveUnreadCount(int unreadCount) {
        return (T)saveBaseItem("unreadCount", unreadCount);
    }
    public boolean getHasRedPoint() {
        return getBaseItem("hasRedPoint", false);
    }
    @SuppressWarnings("unchecked")
    public <T extends Chat> T saveHasRedPoint(boolean hasRedPoint) {
        return (T)saveBaseItem("hasRedPoint", hasRedPoint);
    }
    /* ****************************************    end    *******************************************
     * 功能: baseInfo
     * *****************************************    begin     ******************************************
     */

    /* ****************************************    begin    *******************************************
     * 功能: chatInfo
     * *****************************************    begin     ******************************************
     */

    protected ESONObject getChatInfo() {
        // Loaded on first use, with "{}" when nothing is stored.
        if(chatInfo == null) {
            chatInfo = new ESONObject(EasyStorer.get(String.format("ChatList_ChatInfo_%d", id), "{}", "AliPay_ChatList"));
        }
        return chatInfo;
    }
    @SuppressWarnings({"unchecked", "RedundantCast"})
    protected <T extends Chat> T saveChatInfo() {
        // Stores the whole chat-info object, so callers edit getChatInfo() first and then call
        // this.
        EasyStorer.put(String.format("ChatList_ChatInfo_%d", id), getChatInfo().toString(), "AliPay_ChatList");
        return (T) this;
    }

    public long getMsgHolderId() {
        return getChatInfo().getJSONValue("msgHolderId", 0L);
    }
    public SingleChat saveMsgHolderId(long msgHolderId) {
        // The value is saved before the cast, so the receiver must be a SingleChat; on any other
        // Chat the save happens and then the cast throws.
        getChatInfo().putValue("msgHolderId", msgHolderId); saveChatInfo();
        return (SingleChat)this;
    }
    /* ****************************************    end    *******************************************
     * 功能: chatInfo
     * *****************************************    end     ******************************************
     */

    @Override
    public int compareTo(Chat o) {
        // Front chats sort before the rest. After that, a chat without a time stamp, then a larger
        // timestamp sorts first; equal times are equal.
        boolean isFrontChat = getIsFrontChat();
        // The XOR is true when exactly one of the two chats is a front chat.
        if(isFrontChat ^ o.getIsFrontChat()) return isFrontChat ? -1 : 1;
        long a = new ChatMessage.CommonTimeStampMessage(this, getPTimeStampId()).getTimestamp();
        long b = new ChatMessage.CommonTimeStampMessage(o, o.getPTimeStampId()).getTimestamp();
        if(a == b) return 0;
        // For example, a = 0 and b = 1000 gives -1, so the chat with no time stamp sorts first. a
        // = 2000 and b = 1000 also gives -1, so the newer chat sorts first.
        return a == 0 ? -1 : (b == 0 ? 1 : (a < b ? 1 : -1));
    }

    /**
     * A chat whose chat info records the id of the other party in msgHolderId.
     */
    public static class SingleChat extends Chat {
        public SingleChat(long id) {
            super(id);
        }
        private SingleChat(boolean isFrontChat, short type, String headImgUrl, short status) {
            super(isFrontChat, type, headImgUrl, status);
        }
        /**
         * Appends a new chat with type 0. sended is passed as isFrontChat, and toId is stored as
         * msgHolderId.
         */
        public static SingleChat create(boolean sended, String headImgUrl, short status, long toId) {
            return new SingleChat(sended, (short) 0, headImgUrl, status).saveMsgHolderId(toId);
        }
    }
}
