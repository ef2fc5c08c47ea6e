/*
 * Models an Alipay contact as a JSON record in EasyStorer under "Frineds_BaseInfo_" plus its id,
 * in the "AliPay_Friends" group. Contacts are chained into a doubly linked list whose head and
 * tail ids are kept in the "AliPay" group. Creating a contact through the public full constructor,
 * or through createFriend, allocates an id and appends it at the tail. The id-only constructors
 * open or write an existing record without touching the list. The (id, true) constructor reloads a
 * record fresh from the store, and removeFriend relies on it to relink neighbours. clear deletes
 * all contact files and resets the head and tail.
 */
package com.IxriNo.WeBusiness.MVP_Model.AliPay;

import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.FileUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Provider.IDProvider;
import com.IxriNo.WeBusiness.YGApplication;

import java.io.File;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

// 好友类
public class Friend {
    /**
     * Only removeFriend takes this lock, so that removals do not interleave.
     */
    private static final Object lockerOfRemove = new Object();
    public long id;
    protected long pPrev;
    ESONObject baseInfo;
    protected long pNext;
    /**
     * Loads the record once and caches it. The default values read below only go into local
     * variables, and nothing outside the method uses them.
     */
    private ESONObject getBaseInfo(){
        if(baseInfo == null){
            baseInfo = new ESONObject(EasyStorer.get("Frineds_BaseInfo_" + id, "{}", "AliPay_Friends"));
            // 头像图片链接
            String _headImageUrl = baseInfo.getJSONValue("headImageUrl","");
            // 昵称
            String _nickName = baseInfo.getJSONValue("name","");
            // 备注
            String _remarksName = baseInfo.getJSONValue("hint","");
            // 是否星标朋友
            boolean _isFront = baseInfo.getJSONValue("isFront", false);

            // 消息免打扰
            boolean _isMute = baseInfo.getJSONValue("isMute", false);

            // 是否用听筒接收消息
            boolean _isUseTelephoneReceiver = baseInfo.getJSONValue("isUseTelephoneReceiver", false);

            // 是否显示最新朋友圈
            boolean _isShowVideoMoment = baseInfo.getJSONValue("isShowVideoMoment", false);

            // 加入黑名单
            boolean _isBlocked = baseInfo.getJSONValue("isBlocked", false);

            // 删除好友
            boolean _isDeleted = baseInfo.getJSONValue("isDeleted", false);

            // 转账时间
            short _transMoneyTime = baseInfo.getJSONValue("transMoneyTime", (short)0);

            // 聊天背景
            String _BackgroundImagePath = baseInfo.getJSONValue("backgroundImagePath", "");

            // 客户地区
            String _Resion = baseInfo.getJSONValue("resion", "");

            // Writes the loaded JSON straight back. An id with no record therefore gets "{}"
            // stored.
            saveBaseInfo();
        }
        return baseInfo;
    }

    /**
     * Puts the key into the cached object itself, then rebuilds the cache from its string and
     * persists it. It returns this cast to the caller's subtype.
     */
    private <T extends  Friend, V> T saveBaseItem(String key, V value){
        ESONObject esonObject = getBaseInfo();

        esonObject.putValue(key, value);
        String json = esonObject.toString();

        baseInfo = new ESONObject(json);
        EasyStorer.put("Frineds_BaseInfo_" + id, baseInfo.toString(), "AliPay_Friends");
        return (T) this;
    }

    /**
     * Persists the cache as it is. baseInfo must not be null at this point.
     */
    private <T extends Friend, V> T saveBaseInfo(){
        EasyStorer.put("Frineds_BaseInfo_" + this.id, baseInfo.toString(), "AliPay_Friends");
        return (T) this;
    }
    /**
     * Reads baseInfo directly without loading it, so a constructor must have filled it first.
     */
    private  <V> V getBaseItem(String key, V value){
        return baseInfo.getJSONValue(key, value);
    }

    // 头像图片链接
    public String getHeadImageUrl() {
        return getBaseItem("headImageUrl", "");
    }
    public <T extends Friend> T saveHeadImageUrl(String headImageUrl) {
        saveBaseItem("headImageUrl", headImageUrl);
        return (T) this;
    }

    // 姓名
    public String getName() {
        return getBaseItem("name", "");    }
    public <T extends Friend> T saveName(String name) {
        saveBaseItem("name", name);
        return (T) this;    }

    // 实名
    public String getRealName() {
        return getBaseItem("realName", "");    }
    public <T extends Friend> T saveRealName(String realName) {
        saveBaseItem("realName", realName);
        return (T) this;    }

    // 备注
    public String getHint() {
        return getBaseItem("hint", "");
    }
    public <T extends Friend> T saveHint(String hint) {
        saveBaseItem("hint", hint);
        return (T) this;    }

    // 显示的名字
    public String getShowName(){
        // Uses the remark when isEmptyT reports it as non-empty, and falls back to the name
        // otherwise.
        return StringUtils.isEmptyT(getHint()) ? getName() : getHint();
    }

    // 账号
    public String getAccount() {
        return getBaseItem("account", "");
    }
    public <T extends Friend> T saveAccount(String account) {
        saveBaseItem("account", account);
        return (T) this;    }

    // 是否星标朋友
    public boolean getIsFront() {
        return getBaseItem("isFront", false);
    }
    public <T extends Friend> T saveIsFront(boolean isFront) {
        saveBaseItem("isFront", isFront);
        return (T) this;    }

    // 消息免打扰
    public <T extends Friend> T saveIsMute(boolean isMute) {
        saveBaseItem("isMute", isMute);
        return (T) this;    }

    // 是否用听筒接收消息
    public <T extends Friend> T saveIsUseTelephoneReceiver(boolean isUseTelephoneReceiver) {
        saveBaseItem("isUseTelephoneReceiver", isUseTelephoneReceiver);
        return (T) this;    }

    // 是否显示最新朋友圈
    public <T extends Friend> T saveIsShowVideoMoment(boolean isShowVideoMoment) {
        saveBaseItem("isShowVideoMoment", isShowVideoMoment);
        return (T) this;    }

    // 加入黑名单
    public <T extends Friend> T saveIsBlocked(boolean isBlocked) {
        saveBaseItem("isBlocked", isBlocked);
        return (T) this;    }

    // 删除好友
    public <T extends Friend> T saveIsDeleted(boolean isDeleted) {
        saveBaseItem("isDeleted", isDeleted);
        return (T) this;    }

    // 转账时间
    public <T extends Friend> T saveTransMoneyTime(short transMoneyTime) {
        saveBaseItem("transMoneyTime", transMoneyTime);
        return (T) this;    }

    // 聊天背景
    public String getBackgroundImagePath() {
        return getBaseItem("backgroundImagePath", "");    }
    public <T extends Friend> T saveBackgroundImagePath(String BackgroundImagePath) {
        saveBaseItem("backgroundImagePath", BackgroundImagePath);
        return (T) this;    }

    // 会员等级
    public String getVipGrade() {
        // Returns "2" when no grade has been stored.
        return getBaseItem("vipGrade","2");
    }
    public <T extends Friend> T saveVipGrade(String vipGrade){
        saveBaseItem("vipGrade", vipGrade);
        return (T) this;
    }

    // 客户地区
    public <T extends Friend> T saveResion(String resion) {
        saveBaseItem("resion", resion);
        return (T) this;
    }

    // 链表用的next
    public long getPNext() {
        // Reads from the cached JSON and refreshes the field. A value of 0 means this is the last
        // contact.
        pNext = getBaseItem("pNext", 0L);
        return pNext;
    }
    public <T extends Friend> T savePNext(long pNext) {
        this.pNext = pNext;
        saveBaseItem("pNext", pNext);
        return (T) this;
    }

    // 链表用的prev
    public long getPPrev() {
        pPrev = getBaseItem("pPrev", 0L);
        return pPrev;
    }
    public <T extends Friend> T savePPrev(long pPrev) {
        this.pPrev = pPrev;
        saveBaseItem("pPrev", pPrev);
        return (T) this;
    }

    // 是否是陌生人
    public boolean getIsStranger(){
        return getBaseItem("isStranger", false);
    }
    public <T extends Friend> T saveIsStranger(boolean isStranger){
        saveBaseItem("isStranger", isStranger);
        return (T) this;
    }

    // 首尾记录的键名，保存好友链表中第一个和最后一个好友的id
    private static final String fileNameTail = "tailFriend";
    private static final String fileNameHead = "headFriend";

    // 最前面的那个好友
    public static long getHeadFriend(){
        // A result of 0 means the list is empty.
        return EasyStorer.get(fileNameHead, 0L, "AliPay");
    }
    public static void saveHeadFriend(long headFriendId){
        EasyStorer.put(fileNameHead, headFriendId, "AliPay");
    }
    // 最后面的那个好友
    public static long getTailFriend(){
        return EasyStorer.get(fileNameTail, 0L, "AliPay");
    }
    public static void saveTailFriend(long tailFriendId){
        EasyStorer.put(fileNameTail, tailFriendId, "AliPay");
    }

    // 新建好友，id自动分配
    private Friend(){
        id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.AliPay_AddressBook);
        pPrev = getTailFriend();
        if(pPrev != 0) {
            // The old tail is reloaded fresh through the link constructor so that its pNext write
            // uses the current record.
            new Friend(pPrev, true).savePNext(id);
            savePPrev(pPrev);
        }
        if(getHeadFriend() == 0)
            saveHeadFriend(id);
        saveTailFriend(id);
    }

    // 新建的时候指定id
    public Friend(long id){
        this.id = id;
        getBaseInfo();
    }

    /**
     * Writes the image and name into the record for this id without linking it into the list.
     */
    public Friend(long id, String headImageUrl, String name){
        this.id = id;
        saveHeadImageUrl(headImageUrl);
        saveName(name);
    }

    /**
     * Reloads the record from the store, ignoring any cache. It then writes pNext and pPrev back,
     * which stores a missing record with both links at 0.
     */
    public Friend(long id, boolean fromLink){
        this.id = id;
        baseInfo = new ESONObject(EasyStorer.get("Frineds_BaseInfo_" + id, "{}", "AliPay_Friends"));
        pNext = baseInfo.getJSONValue("pNext", 0L);
        savePNext(pNext);
        pNext = getPNext();
        pPrev = baseInfo.getJSONValue("pPrev", 0L);
        savePPrev(pPrev);
        pPrev = getPPrev();
    }

    /**
     * The second argument is stored as the name. The remark and background are null, every flag is
     * false, and the region is "中国大陆".
     */
    public static Friend createFriend(String imageUrl, String hint){
        return new Friend(
                imageUrl,
                hint,
                null,
                false,
                false,
                false,
                false,
                false,
                false,
                (short)0,
                null,
                "中国大陆");
    }

    public Friend(String headImageUrl, String nickName, String remarksName, boolean isFront, boolean isMute, boolean isUseTelephoneReceiver, boolean isShowVideoMoment, boolean isBlocked, boolean isDeleted, short transMoneyTime, String backgroundImagePath, String resion) {
        // Appends first, so that the id exists before every save below writes into its record.
        this();
        saveHeadImageUrl(headImageUrl);
        saveName(nickName);
        saveHint(remarksName);
        saveIsFront(isFront);
        saveIsMute(isMute);
        saveIsUseTelephoneReceiver(isUseTelephoneReceiver);
        saveIsShowVideoMoment(isShowVideoMoment);
        saveIsBlocked(isBlocked);
        saveIsDeleted(isDeleted);
        saveTransMoneyTime(transMoneyTime);
        saveBackgroundImagePath(backgroundImagePath);
        saveResion(resion);
    }
    // 删除好友的时候维护好友的链表
    public static void removeFriend(long id) {
        if(id == 0L) {
            return;
        }
        synchronized (lockerOfRemove) {
            // The link constructor gives fresh link values, so a stale cache is never relinked.
            Friend friend = new Friend(id, true);
            boolean hasPrev = friend.pPrev != 0;
            boolean hasNext = friend.pNext != 0;
            Friend Prev = hasPrev ? new Friend(friend.pPrev, true) : null;
            Friend Next = hasNext ? new Friend(friend.pNext, true) : null;

            // friend.pNext is 0 when there is no next contact, so the previous contact correctly
            // becomes the last one.
            if (hasPrev)
                Prev.savePNext(friend.pNext);
            if(getHeadFriend() == id)
                saveHeadFriend(hasNext ? Next.id : 0);
            if (hasNext)
                Next.savePPrev(friend.pPrev);
            if(getTailFriend() == id)
                saveTailFriend(hasPrev ? Prev.id : 0);

            EasyStorer.remove("Frineds_BaseInfo_" + id, "AliPay_Friends");
        }
    }
    /**
     * File deletion and the head and tail reset are posted to YGApplication.HANDLER, while
     * Chat.clear() is called directly on the current thread.
     */
    public static void clear() {
        YGApplication.HANDLER.post(() -> {
            // Deletes every file in the app's files directory whose name contains the contacts
            // group name.
            for (File file : YGApplication.INSTANCE.getFilesDir().listFiles()) {
                if (file.getName().contains("AliPay_Friends")) {
                    FileUtils.removeFile(file);
                }
            }
            saveHeadFriend(0);
            saveTailFriend(0);
        });
        Chat.clear();
    }
}
