/*
 * Stores each WeChat address-book contact as one JSON record in EasyStorer's "WeChat_Friends"
 * store, keyed by the friend id, and chains the records into a doubly linked list whose head and
 * tail ids live in the "WeChat" store. Getters read from the cached ESONObject. Each save call
 * writes one key and then persists the whole record, so the cache and storage stay in step. The
 * long constructor takes a fresh id from IDProvider, appends the friend at the tail and writes
 * every field. removeFriend unlinks a node under a lock and deletes its record, and clear wipes
 * all friend files and resets both ends.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.FileUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.AddressBookFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.Provider.IDProvider;
import com.IxriNo.WeBusiness.YGApplication;

import java.io.File;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

public class Friend {

    /**
     * Cached JSON record for this id. getBaseItem reads it directly, so it must be loaded (by
     * getBaseInfo, a save call or a constructor) before any getter runs.
     */
    ESONObject baseInfo;

    /**
     * Loads the record on first use, falling back to "{}" when none is stored, and writes it
     * straight back, so touching an unknown id leaves an empty record in storage. Later calls
     * return the cached object without reading storage again.
     */
    private ESONObject getBaseInfo() {
        if (baseInfo == null) {
            baseInfo = new ESONObject(EasyStorer.get(String.format("Frineds_BaseInfo_%d", id), "{}", "WeChat_Friends"));
            String headImageUrl = baseInfo.getJSONValue("headImageUrl", "");
            String name = baseInfo.getJSONValue("name", "");
            String hint = baseInfo.getJSONValue("hint", "");
            boolean isFront = baseInfo.getJSONValue("isFront", false);
            boolean isMute = baseInfo.getJSONValue("isMute", false);
            boolean isUseTelephoneReceiver = baseInfo.getJSONValue("isUseTelephoneReceiver", false);
            boolean isShowVideoMoment = baseInfo.getJSONValue("isShowVideoMoment", false);
            boolean isBlocked = baseInfo.getJSONValue("isBlocked", false);
            boolean isDeleted = baseInfo.getJSONValue("isDeleted", false);
            short transMoneyTime = baseInfo.getJSONValue("transMoneyTime", (short) 0);
            String backgroundImagePath = baseInfo.getJSONValue("backgroundImagePath", "");
            String resion = baseInfo.getJSONValue("resion", "");

            saveBaseInfo();
        }
        return baseInfo;
    }

    /**
     * Shared by all Friend instances, so only one removeFriend relinks neighbours at a time. Saves
     * made outside removeFriend don't take it.
     */
    private static final Object lockerOfRemove = new Object();

    public long id; // 好友

    /**
     * Ids of the neighbours in the display list, where 0 means no neighbour. The stored copies are
     * what count: getPNext and getPPrev refresh these fields from the record.
     */
    protected long pNext;
    protected long pPrev;

    /**
     * Puts one key into the record, replaces the cache with a fresh ESONObject parsed from the
     * record's text, then writes the full JSON under "Frineds_BaseInfo_<id>". Each call rewrites
     * the entire record, so saving N fields costs N writes.
     */
    private <T extends Friend, V> T saveBaseItem(String key, V value) {
        ESONObject baseInfo = getBaseInfo();
        baseInfo.putValue(key, value);
        baseInfo = new ESONObject(baseInfo.toString());
        this.baseInfo = baseInfo;
        EasyStorer.put(String.format("Frineds_BaseInfo_%d", id), this.baseInfo.toString(), "WeChat_Friends");
        return (T) this;
    }

    private <T extends Friend, V> T saveBaseInfo() {
        EasyStorer.put(String.format("Frineds_BaseInfo_%d", id), this.baseInfo.toString(), "WeChat_Friends");
        return (T) this;
    }

    /**
     * Reads a key from the cached record, typed by the default; a missing key yields the default.
     * Doesn't load the record itself.
     */
    private <V> V getBaseItem(String key, V defaultValue) {
        return baseInfo.getJSONValue(key, defaultValue);
    }

    public String getHeadImageUrl() {
        // Ids 0 and -1 never hit storage here: they take the avatar from Constants.WeChat, and
        // getName and getRealName do the same with the nickname.
        if (id == 0 || id == -1)
            return Constants.WeChat.getImage();
        return getBaseItem("headImageUrl", "");
    }

    public <T extends Friend> T saveHeadImageUrl(String headImageUrl) {
        saveBaseItem("headImageUrl", headImageUrl);
        return (T) this;
    }

    public String getName() {
        if (id == 0 || id == -1)
            return Constants.WeChat.getNickname();
        return getBaseItem("name", "");
    }

    public <T extends Friend> T saveName(String name) {
        saveBaseItem("name", name);
        return (T) this;
    }

    public String getRealName() {
        // Because of this special case, for ids 0 and -1 the real name and the display name are
        // both the Constants.WeChat nickname.
        if (id == 0 || id == -1)
            return Constants.WeChat.getNickname();
        return getBaseItem("realName", "");
    }

    public <T extends Friend> T saveRealName(String realName) {
        saveBaseItem("realName", realName);
        return (T) this;
    }

    // 显示备注的属性
    public String getHint() {
        return this.getBaseItem("hint", "");
    }

    public <T extends Friend> T saveHint(String hint) {
        this.saveBaseItem("hint", hint);
        return (T) this;
    }

    /**
     * Prefers the hint and falls back to the name when StringUtils.isEmptyT reports the hint
     * empty. For example, hint "" and name "Li" gives "Li".
     */
    public String getShowName() {
        if (StringUtils.isEmptyT(getHint()))
            return this.getName();
        else
            return this.getHint();
    }

    public boolean getIsFront() {
        return getBaseItem("isFront", false);
    }

    public <T extends Friend> T saveIsFront(boolean isFront) {
        saveBaseItem("isFront", isFront);
        return (T) this;
    }

    public <T extends Friend> T saveIsMute(boolean isMute) {
        saveBaseItem("isMute", isMute);
        return (T) this;
    }

    public <T extends Friend> T saveIsUseTelephoneReceiver(boolean isUseTelephoneReceiver) {
        saveBaseItem("isUseTelephoneReceiver", isUseTelephoneReceiver);
        return (T) this;
    }

    public <T extends Friend> T saveIsShowVideoMoment(boolean isShowVideoMoment) {
        saveBaseItem("isShowVideoMoment", isShowVideoMoment);
        return (T) this;
    }

    public <T extends Friend> T saveIsBlocked(boolean isBlocked) {
        saveBaseItem("isBlocked", isBlocked);
        return (T) this;
    }

    // 性别 是否是男的
    protected boolean isMan;

    /**
     * Refreshes the isMan field from the record on each call, so the field mirrors storage only
     * after a get or save. The ImagePath getters and getPNext/getPPrev follow the same pattern.
     */
    public boolean getIsMan() {
        isMan = getBaseItem("isMan", false);
        return isMan;
    }

    public <T extends Friend> T saveIsMan(boolean isMan) {
        this.isMan = isMan;
        saveBaseItem("isMan", isMan);
        return (T) this;
    }

    // 此联系人是已经被删除的了
    public <T extends Friend> T saveIsDeleted(boolean isDeleted) {
        saveBaseItem("isDeleted", isDeleted);
        return (T) this;
    }

    // 转账检测时间
    public <T extends Friend> T saveTransMoneyTime(short transMoneyTime) {
        saveBaseItem("transMoneyTime", transMoneyTime);
        return (T) this;
    }

    // 状态 朋友圈内容
    public boolean getIsState() {
        return getBaseItem("isState", false);
    }

    public <T extends Friend> T saveIsState(boolean isState) {
        saveBaseItem("isState", isState);
        return (T) this;
    }

    // 状态 封面儿
    public Integer getStatePic() {
        return getBaseItem("statePic", 0);
    }

    public <T extends Friend> T saveStatePic(Integer statePic) {
        saveBaseItem("statePic", statePic);
        return (T) this;
    }

    // 状态 内容
    public String getStateContent() {
        return getBaseItem("stateContent", "");
    }

    public <T extends Friend> T saveStateContent(String stateContent) {
        saveBaseItem("stateContent", stateContent);
        return (T) this;
    }

    // 朋友圈 状态 位置
    public String getLocation() {
        return this.getBaseItem("location", "");
    }

    public <T extends Friend> T saveLocation(String location) {
        saveBaseItem("location", location);
        return (T) this;
    }

    // 状态发布时的背景图片
    public String getStateBackgroundImagePath() {
        return getBaseItem("stateBackgroundImagePath", "");
    }

    public <T extends Friend> T saveStateBackgroundImagePath(String stateBackgroundImagePath) {
        saveBaseItem("stateBackgroundImagePath", stateBackgroundImagePath);
        return (T) this;
    }

    // 背景图片
    public String getBackgroundImagePath() {
        return getBaseItem("backgroundImagePath", "");
    }

    public <T extends Friend> T saveBackgroundImagePath(String backgroundImagePath) {
        saveBaseItem("backgroundImagePath", backgroundImagePath);
        return (T) this;
    }

    // 额外的图片
    protected String ImagePathOne;

    public String getImagePathOne() {
        ImagePathOne = getBaseItem("ImagePathOne", "");
        return ImagePathOne;
    }

    public <T extends Friend> T saveImagePathOne(String imagePathOne) {
        ImagePathOne = imagePathOne;
        saveBaseItem("ImagePathOne", ImagePathOne);
        return (T) this;
    }

    protected String ImagePathTwo;

    public String getImagePathTwo() {
        ImagePathTwo = getBaseItem("ImagePathTwo", "");
        return ImagePathTwo;
    }

    public <T extends Friend> T saveImagePathTwo(String imagePathTwo) {
        ImagePathTwo = imagePathTwo;
        saveBaseItem("ImagePathTwo", ImagePathTwo);
        return (T) this;
    }

    protected String ImagePathThree;

    public String getImagePathThree() {
        ImagePathThree = getBaseItem("ImagePathThree", "");
        return ImagePathThree;
    }

    public <T extends Friend> T saveImagePathThree(String imagePathThree) {
        ImagePathThree = imagePathThree;
        saveBaseItem("ImagePathThree", ImagePathThree);
        return (T) this;
    }

    protected String ImagePathFour;

    public String getImagePathFour() {
        ImagePathFour = getBaseItem("ImagePathFour", "");
        return ImagePathFour;
    }

    public <T extends Friend> T saveImagePathFour(String imagePathFour) {
        ImagePathFour = imagePathFour;
        saveBaseItem("ImagePathFour", ImagePathFour);
        return (T) this;
    }


    // 朋友所在地
    public String getResion() {
        return this.getBaseItem("resion", "");
    }

    public <T extends Friend> T saveResion(String resion) {
        this.saveBaseItem("resion", resion);
        return (T) this;
    }

    // 微信号
    public String getWeChatNum() {
        return this.getBaseItem("weChatNum", "");
    }

    public <T extends Friend> T saveWeChatNum(String weChatNum) {
        this.saveBaseItem("weChatNum", weChatNum);
        return (T) this;
    }

    public long getPNext() {
        pNext = getBaseItem("pNext", 0L);
        return pNext;
    }

    /**
     * Writes only this node's link. Callers must update the neighbour and the head/tail ids
     * themselves, as the private constructor and removeFriend do.
     */
    public <T extends Friend> T savePNext(long pNext) {
        this.pNext = pNext;
        saveBaseItem("pNext", pNext);
        return (T) this;
    }

    public long getPPrev() {
        pPrev = getBaseItem("pPrev", 0L);
        return pPrev;
    }

    public <T extends Friend> T savePPrev(long pPrev) {
        this.pPrev = pPrev;
        saveBaseItem("pPrev", pPrev);
        return (T) this;
    }

    // 静默模式
    public boolean isSilence() {
        return getBaseItem("isSilence", false);
    }

    public <T extends Friend> T saveIsSilence(boolean isSilence) {
        saveBaseItem("isSilence", isSilence);
        return (T) this;
    }

    /**
     * Unlike the other flags, a missing key defaults to true, so friends stored without this key
     * still show in the address book.
     */
    public boolean isShowAddressBooks() {
        return getBaseItem("isShowAddressBooks", true);
    }

    public <T extends Friend> T saveIsShowAddressBooks(boolean isShowAddressBooks) {
        saveBaseItem("isShowAddressBooks", isShowAddressBooks);
        return (T) this;
    }

    /**
     * Head and tail ids live in the shared "WeChat" store, not in the friend records. 0 means the
     * list is empty.
     */
    public static long getHeadFriend() {
        return EasyStorer.get("headFriend", 0L, "WeChat");
    }

    public static void saveHeadFriend(long id) {
        EasyStorer.put("headFriend", id, "WeChat");
    }

    public static long getTailFriend() {
        return EasyStorer.get("tailFriend", 0L, "WeChat");
    }

    public static void saveTailFriend(long id) {
        EasyStorer.put("tailFriend", id, "WeChat");
    }

    /**
     * Allocates a new id and appends it at the tail. With tail T, it sets T.pNext to the new id
     * and its own pPrev to T. The head is set only when the list was empty, and the tail always
     * becomes the new id. For example, list 5<->8 with new id 9 ends as 5<->8<->9 with tail 9.
     */
    private Friend() {
        // 生一个新id
        this.id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.WeChat_AddressBook);

        // 显示的首尾指针
        this.pPrev = getTailFriend(); // 尾节点
        // 有尾节点
        if (pPrev != 0) {
            // Loads the old tail through the storage constructor, so its existing links are read
            // before pNext is overwritten.
            new Friend(pPrev, true).savePNext(id); // 设置前尾节点的next = 我
            this.savePPrev(pPrev);
        }
        // 改变存储
        if (getHeadFriend() == 0) {
            saveHeadFriend(id);
        }
        saveTailFriend(id);
    }

    /**
     * Opens an existing friend by id and loads its record. No id is allocated and no links change.
     */
    public Friend(long friendID) {
        this.id = friendID;
        this.getBaseInfo();
    }

    /**
     * Binds to a given id and writes the avatar and name without touching the list links or the
     * head/tail ids.
     */
    public Friend(long id, String headImageUrl, String name) {
        this.id = id;
        saveHeadImageUrl(headImageUrl);
        saveName(name);
    }

    /**
     * Loads the record and copies pNext and pPrev into the fields, writing each back and rereading
     * it. For a missing record both links end up 0, and a record holding them is stored.
     */
    public Friend(long id, boolean loadFromStorage) {
        this.id = id;
        // 自动读取基本信息
        this.baseInfo = new ESONObject(EasyStorer.get(String.format("Frineds_BaseInfo_%d", id), "{}", "WeChat_Friends"));
        pNext = baseInfo.getJSONValue("pNext", 0L);
        savePNext(pNext);
        pNext = getPNext();
        pPrev = baseInfo.getJSONValue("pPrev", 0L);
        savePPrev(pPrev);
        pPrev = getPPrev();
    }

    /**
     * Defaults the new friend to visible in the address book.
     */
    public static Friend createFriend(String headImageUrl, String name) {
        return createFriend(headImageUrl, name, true);
    }

    public static Friend createFriend(String headImageUrl,
                                     String name,
                                     boolean isShowAddressBooks) {
        // Passes isMan true, resion "中国大陆" and weChatNum "0". Every other text field and statePic
        // are null, every other flag is false, and transMoneyTime is 0.
        return new Friend(headImageUrl, name, null, false, false, false, false, false, true, false,
                (short) 0, false, null, null, null, null, null, null,
                null, null, null, "中国大陆", "0", isShowAddressBooks);
    }

    public Friend(String headImageUrl,
                  String name,
                  String hint,
                  boolean isFront,
                  boolean isMute,
                  boolean isUseTelephoneReceiver,
                  boolean isShowVideoMoment,
                  boolean isBlocked,
                  boolean isMan,
                  boolean isDeleted,
                  short transMoneyTime,
                  boolean isState,
                  Integer statePic,
                  String stateContent,
                  String location,
                  String stateBackgroundImagePath,
                  String backgroundImagePath,
                  String imagePathOne,
                  String imagePathTwo,
                  String imagePathThree,
                  String imagePathFour,
                  String resion,
                  String weChatNum,
                  boolean isShowAddressBooks) {
        // Runs the private constructor first, so the id exists and the node is already appended
        // before any field is written.
        this();

        saveHeadImageUrl(headImageUrl);
        saveName(name);
        saveHint(hint);
        saveIsFront(isFront);
        saveIsMute(isMute);
        saveIsUseTelephoneReceiver(isUseTelephoneReceiver);
        saveIsShowVideoMoment(isShowVideoMoment);
        saveIsBlocked(isBlocked);
        this.isMan = isMan;
        saveIsMan(this.isMan);
        saveIsDeleted(isDeleted);
        saveTransMoneyTime(transMoneyTime);
        saveIsState(isState);
        saveStatePic(statePic);
        saveStateContent(stateContent);
        saveLocation(location);
        saveStateBackgroundImagePath(stateBackgroundImagePath);
        saveBackgroundImagePath(backgroundImagePath);
        this.ImagePathOne = imagePathOne;
        saveImagePathOne(this.ImagePathOne);
        this.ImagePathTwo = imagePathTwo;
        saveImagePathTwo(this.ImagePathTwo);
        this.ImagePathThree = imagePathThree;
        saveImagePathThree(this.ImagePathThree);
        this.ImagePathFour = imagePathFour;
        saveImagePathFour(this.ImagePathFour);
        saveResion(resion);
        saveWeChatNum(weChatNum);
        saveIsShowAddressBooks(isShowAddressBooks);
    }


    /**
     * Returns at once for id 0, since 0 marks a missing neighbour throughout the list.
     */
    public static void removeFriend(long friendID) {
        if (friendID == 0)
            return;

        synchronized (lockerOfRemove) {
            // Neighbours are loaded before any link changes, so their ids come from storage as it
            // was.
            Friend friend = new Friend(friendID, true);
            boolean hasPrev = friend.pPrev != 0;
            boolean hasNext = friend.pNext != 0;

            Friend prevFriend = null;
            Friend nextFriend = null;
            if (hasPrev) {
                prevFriend = new Friend(friend.pPrev, true);
            }

            if (hasNext) {
                nextFriend = new Friend(friend.pNext, true);
            }

            // Bridges over the removed node. For 1<->2<->3, removing 2 sets 1.pNext to 3 and
            // 3.pPrev to 1. Removing head 1 sets the head to 2 and 2.pPrev to 0, because
            // friend.pPrev is 0.
            if (hasPrev) {
                prevFriend.savePNext(friend.pNext);
            }

            // 删除的是首节点时 首指针移到下一个
            if (Friend.getHeadFriend() == friendID)
                Friend.saveHeadFriend(hasNext ? nextFriend.id : 0L);

            if (hasNext) {
                nextFriend.savePPrev(friend.pPrev);
            }

            // 删除的是尾节点时 尾指针移到上一个
            if (Friend.getTailFriend() == friendID)
                Friend.saveTailFriend(hasPrev ? prevFriend.id : 0L);

            // The record is deleted last, once no links and neither end id point at it.
            EasyStorer.remove(String.format("Frineds_BaseInfo_%d", friendID), "WeChat_Friends");
        }
    }

    /**
     * Deletes the files and resets both ends on the YGApplication handler, then refreshes the
     * address-book list. Any exception from the refresh is ignored.
     */
    public static void clear() {
        YGApplication.HANDLER.post(() -> {
            // Matches by substring, so every file whose name contains "WeChat_Friends" is removed.
            for (File file : YGApplication.INSTANCE.getFilesDir().listFiles()) {
                if (file.getName().contains("WeChat_Friends"))
                    FileUtils.removeFile(file);
            }
            Friend.saveTailFriend(0L);
            Friend.saveHeadFriend(0L);
            try {
                BaseFragment.getInstance(AddressBookFragment.class).initFriendList();
            } catch (Exception e) {

            }
        });
        // Chat and Moment are cleared right after posting, without waiting for the posted task to
        // run.
        Chat.clear();
        Moment.clear();
    }
}
