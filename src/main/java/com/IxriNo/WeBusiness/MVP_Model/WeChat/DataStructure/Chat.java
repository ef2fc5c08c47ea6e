/*
 * Keeps the chat list of the WeChat screen on disk as EasyStorer records, each chat's base info
 * and chat info being JSON text stored under its id. Static methods track the head and tail ids
 * and unlink or wipe chats. The id constructor loads a chat lazily, while the private constructor
 * gives a new chat an id and links it in at the tail. Each save writes the whole cached JSON
 * object back under its key. The nested subclasses fix the type and add the values that only their
 * kind of chat has.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.FileUtils;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.WeChatFragment;
import com.IxriNo.WeBusiness.Provider.IDProvider;
import com.IxriNo.WeBusiness.YGApplication;

import java.io.File;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

/*
当point_next为0的时候，为最新的(尾部) ; 否则为旧的(顶部)
 */
public class Chat {
    /**
     * Chats form a doubly linked list stored in EasyStorer: records in "WeChat_ChatList", head and
     * tail ids in "WeChat". pPrev and pNext hold neighbour ids, and 0 means none. The messages of
     * chat N live in "WeChat_ChatList_N". type: 0 single, 1 group, 2 bulk message assistant.
     */
    protected short type;
    /**
     * Filled from the stored base info on first load. savePNext and savePPrev change the field and
     * the stored value together.
     */
    protected long pNext;
    protected long pPrev;
    public long id;

    /**
     * Parsed JSON kept by each instance; both stay null until first used.
     */
    ESONObject baseInfo, chatInfo;

    /**
     * Lets only one removeChat relink neighbours at a time.
     */
    private static final Object lockerOfRemove = new Object();

    /**
     * 删除指定chat，并把其前后chat重新链接
     */
    public static void removeChat(long chatId) {
        // 0 means no chat, so there is nothing to unlink.
        if(chatId == 0) return;
        synchronized(lockerOfRemove) {
            Chat chat = new Chat(chatId);
            boolean hasPrev = chat.pPrev != 0, hasNext = chat.pNext != 0;
            // For the list 5, 8, 9, removing 8 sets 5's next to 9 and 9's previous to 5. Removing
            // head 5 sets 8's previous to 0 and, on the next lines, makes 8 the head.
            if(hasPrev) new Chat(chat.pPrev).savePNext(chat.pNext);
            if(hasNext) new Chat(chat.pNext).savePPrev(chat.pPrev);
            if(getHeadChat() == chatId) saveHeadChat(chat.pNext);
            if(getTailChat() == chatId) saveTailChat(chat.pPrev);
            // Drops both of the chat's records from the list store.
            EasyStorer.remove(String.format("ChatList_BaseInfo_%d", chatId), "WeChat_ChatList");
            EasyStorer.remove(String.format("ChatList_ChatInfo_%d", chatId), "WeChat_ChatList");
        }
    }

    /**
     * On the app handler: deletes the chat list and every chat's messages (the files whose names
     * hold "WeChat_ChatList"), resets head and tail, and refreshes the chat list.
     */
    public static void clear() {
        YGApplication.HANDLER.post(() -> {
            for (File file : YGApplication.INSTANCE.getFilesDir().listFiles()) {
                // Matching by substring catches both the list store and every "WeChat_ChatList_N"
                // message store.
                if (file.getName().contains("WeChat_ChatList")) {
                    FileUtils.removeFile(file);
                }
            }
            // With head and tail both 0, the next new chat becomes both the head and the tail.
            saveHeadChat(0);
            saveTailChat(0);
            WeChatFragment.initChatList();
        });
    }

    public static long getHeadChat() {
        return EasyStorer.get("headChat", 0L, "WeChat");
    }
    public static void saveHeadChat(long headChat) {
        EasyStorer.put("headChat", headChat, "WeChat");
    }
    public static long getTailChat() {
        return EasyStorer.get("tailChat", 0L, "WeChat");
    }
    public static void saveTailChat(long tailChat) {
        EasyStorer.put("tailChat", tailChat, "WeChat");
    }

    /**
     * Appends a new chat at the tail.
     */
    private Chat(boolean isFrontChat, short type, String headImgUrl, short status) {
        id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.WeChat_Chat);
        // With tail 9 and a new id 12, chat 12 gets previous 9, chat 9 gets next 12, and the tail
        // becomes 12. On an empty list, pPrev stays 0 and no neighbour is touched.
        pPrev = getTailChat();
        if(pPrev != 0) {
            savePPrev(pPrev);
            new Chat(pPrev).savePNext(id);
        }
        // The head changes only when the list was empty.
        if(getHeadChat() == 0) saveHeadChat(id);
        saveTailChat(id);
        saveBaseItem("isFrontChat", isFrontChat);
        // Both stores the type and keeps it in the field.
        saveBaseItem("type", this.type = type);
        saveBaseItem("headImageUrl", headImgUrl);
        saveBaseItem("status", status);
    }

    public Chat(long id) {
        this.id = id;
        // Loads at once so that type, pNext and pPrev are set. An id with no record reads "{}",
        // which leaves them all 0.
        getBaseInfo();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Chat, V> T saveBaseItem(String key, V value) {
        getBaseInfo().putValue(key, value);
        EasyStorer.put(String.format("ChatList_BaseInfo_%d", id), baseInfo.toString(), "WeChat_ChatList");
        // Returns this cast to the caller's type so that saves can be chained, as in the create
        // methods. Asking for the wrong subtype fails with a ClassCastException where the result
        // is used.
        return (T) this;
    }
    protected <V> V getBaseItem(String key, V defaultValue) {
        return getBaseInfo().getJSONValue(key, defaultValue);
    }
    private ESONObject getBaseInfo() {
        if(baseInfo == null) {
            baseInfo = new ESONObject(EasyStorer.get(String.format("ChatList_BaseInfo_%d", id), "{}", "WeChat_ChatList"));
            type = getBaseItem("type", (short)0);
            // Defaults to the current field values, so a new chat whose pPrev was set before the
            // first load keeps that value when "{}" is read.
            pNext = getBaseItem("pNext", pNext);
            pPrev = getBaseItem("pPrev", pPrev);
        }
        return baseInfo;
    }
    public short getType() {
        // Reads the stored type again and refreshes the field.
        return (type = getBaseItem("type", (short)0));
    }
    public String getHeadImageUrl() {
        return getBaseItem("headImageUrl", "");
    }
    public boolean getIsFrontChat() {
        return getBaseItem("isFrontChat", false);
    }
    public long getPLatestMessageId() {
        return getBaseItem("pLatestMessageId", 0L);
    }
    public <T extends Chat> T savePLatestMessageId(long id) {
        return saveBaseItem("pLatestMessageId", id);
    }
    public long getPNext() {
        return (pNext = getBaseItem("pNext", 0L));
    }
    public <T extends Chat> T savePNext(long pNext) {
        this.pNext = pNext; return saveBaseItem("pNext", pNext);
    }
    public <T extends Chat> T savePPrev(long pPrev) {
        this.pPrev = pPrev; return saveBaseItem("pPrev", pPrev);
    }
    public <T extends Chat> T savePTimeStampId(long pTimeStampId) {
        return saveBaseItem("pTimeStampId", pTimeStampId);
    }
    public int getUnreadCount() {
        return getBaseItem("unreadCount", 0);
    }
    public <T extends Chat> T saveUnreadCount(int unreadCount) {
        return saveBaseItem("unreadCount", unreadCount);
    }

    protected ESONObject getChatInfo() {
        if(chatInfo == null) {
            // Stored under its own key, apart from the base info, and loaded only when first
            // needed.
            chatInfo = new ESONObject(EasyStorer.get(String.format("ChatList_ChatInfo_%d", id), "{}", "WeChat_ChatList"));
        }
        return chatInfo;
    }
    /**
     * The friend that a single chat is held with.
     */
    public long getMsgHolderId() {
        return getChatInfo().getJSONValue("msgHolderId", 0L);
    }
    protected <T extends Chat> T saveMsgHolderId(long msgHolderId) {
        return saveChatItem("msgHolderId", msgHolderId);
    }
    @SuppressWarnings("unchecked")
    protected <T extends Chat> T saveChatItem(String key, Object value) {
        getChatInfo().putValue(key, value);
        EasyStorer.put(String.format("ChatList_ChatInfo_%d", id), chatInfo.toString(), "WeChat_ChatList");
        return (T) this;
    }

    public static class SingleChat extends Chat {
        public SingleChat(long id) {
            super(id);
        }
        private SingleChat(boolean isFrontChat, String headImgUrl, short status) {
            super(isFrontChat, (short) 0, headImgUrl, status);
        }
        public static SingleChat create(boolean isFrontChat, String headImgUrl, short status, long holderFriendId) {
            // saveMsgHolderId returns the new chat typed as SingleChat, so create can return it
            // directly.
            return new SingleChat(isFrontChat, headImgUrl, status).saveMsgHolderId(holderFriendId);
        }
    }

    /**
     * A group: its name, and its members as a JSON array of friend ids.
     */
    public static class GroupChat extends Chat {
        public GroupChat(long id) {
            super(id);
        }
        private GroupChat(boolean isFrontChat, String headImgUrl, short status) {
            super(isFrontChat, (short) 1, headImgUrl, status);
        }
        public static GroupChat create(boolean isFrontChat, String headImgUrl, short status, String groupName, String members) {
            // members is stored as given, and getMembers gives "[]" when it is absent.
            return new GroupChat(isFrontChat, headImgUrl, status).saveChatItem("groupName", groupName).saveChatItem("members", members);
        }
        public String getGroupName() {
            return getChatInfo().getJSONValue("groupName", "");
        }
        public String getMembers() {
            return getChatInfo().getJSONValue("members", "[]");
        }
    }

    /**
     * 群发助手
     */
    public static class BulkMessageAssistantChat extends Chat {
        private BulkMessageAssistantChat(boolean isFrontChat, short status) {
            super(isFrontChat, (short) 2, "", status);
        }
        public static BulkMessageAssistantChat create(boolean isFrontChat, short status) {
            return new BulkMessageAssistantChat(isFrontChat, status);
        }
    }
}
