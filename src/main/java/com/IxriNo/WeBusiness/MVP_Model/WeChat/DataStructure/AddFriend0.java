/*
 * Stores friend entries as a doubly linked list in persistent storage: one JSON record per friend
 * in the "WeChat_Friends0" group holds its profile settings, four picture paths, a region and the
 * ids of its neighbours, while head and tail ids live under separate keys and 0 means "none". The
 * private constructor takes a new id and appends it at the tail; the public full constructor runs
 * it before writing every field, and the static factory fills in defaults for that constructor.
 * Other constructors load an existing record. removeFriend unlinks one entry under a shared lock,
 * and clear drops the whole group and resets head and tail. Each save here rereads the stored
 * record before changing one key.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.FileUtils;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.AddFriendActivity;
import com.IxriNo.WeBusiness.Provider.IDProvider;
import com.IxriNo.WeBusiness.YGApplication;

import java.io.File;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

/**
 * @describe: 好友更多详情
 */

public class AddFriend0 {

    /**
     * Static, so all removals are serialized against each other.
     */
    private static final Object lockerOfRemove = new Object();

    public long id;
    /**
     * Cached record, filled by getBaseInfo or the two-argument constructor and replaced by each
     * save.
     */
    ESONObject baseInfo;
    /**前一个，第一个没有值*/
    protected long pPrev;
    /**下一个，最后一个没有值*/
    protected long pNext;

    //region 标签1-4
    /**标签1的路径*/
    protected String ImagePathOne;
    /**标签2的路径*/
    protected String ImagePathTwo;
    /**标签3的路径*/
    protected String ImagePathThree;
    /**标签4的路径*/
    protected String ImagePathFour;
    //endregion


    //region 基本信息
    private ESONObject getBaseInfo(){
        if(baseInfo == null){
            // Loaded once per instance from "Frineds_BaseInfo_" plus the id, with "{}" when
            // nothing is stored.
            baseInfo = new ESONObject(EasyStorer.get(String.format("Frineds_BaseInfo_%d" , id), "{}", "WeChat_Friends0"));
            String headImageUrl           =   baseInfo.getJSONValue("headImageUrl", "");   //头像路径
            String name                   =   baseInfo.getJSONValue("name", "");           //备注
            String hint                   =  baseInfo.getJSONValue("hint", "");            //提示词
            boolean isFront               =  baseInfo.getJSONValue("isFront", false);      //是否置顶
            boolean isMute                =  baseInfo.getJSONValue("isMute", false);       //消息免打扰
            boolean isUseTelephoneReceiver =  baseInfo.getJSONValue("isUseTelephoneReceiver", false);  //听筒播放
            boolean isShowVideoMoment     =  baseInfo.getJSONValue("isShowVideoMoment", false);//是否显示朋友圈视频更新
            boolean isBlocked             =  baseInfo.getJSONValue("isBlocked", false);    //是否拉黑
            boolean isDeleted             =  baseInfo.getJSONValue("isDeleted", false);    //是否删除该联系人
            short transMoneyTime          =  baseInfo.getJSONValue("transMoneyTime", (short)0);     //转账收款时间/小时，若时间到则转账无效
            String backgroundImagePath    =  baseInfo.getJSONValue("backgroundImagePath", "");      //聊天背景图片路径
            String resion                 =  baseInfo.getJSONValue("resion", "");     //地区
            // Writes the just-loaded record back under its key, so loading an id with no record
            // leaves a stored "{}" for it.
            saveBaseInfo();
        }
        return baseInfo;
    }  //End-getBaseInfo()

    /**
     * Mutates the loaded object and then rewrites the whole record, so every save call is a full
     * storage write. The record is read again first, so a save through an instance loaded before
     * others changed it (a new friend linked after it) keeps their changes.
     */
    private <T extends AddFriend0,V> T saveBaseItem(String key, V value){
        ESONObject json = new ESONObject(EasyStorer.get(String.format("Frineds_BaseInfo_%d" , id), "{}", "WeChat_Friends0"));
        json.putValue(key, value);
        String value0 = json.toString();
        baseInfo = new ESONObject(value0);
        EasyStorer.put(String.format("Frineds_BaseInfo_%d" , id),
                baseInfo.toString(), "WeChat_Friends0");
        return (T) this;
    }  //End-saveBaseItem()

    /**
     * Writes the cached record as is, without rereading storage; it requires baseInfo to be
     * non-null.
     */
    private <T extends AddFriend0, V> T saveBaseInfo(){
        EasyStorer.put(String.format("Frineds_BaseInfo_%d" , id),
                baseInfo.toString(), "WeChat_Friends0");
        return (T) this;
    }  //End-saveBaseInfo()

    private <V> V getBaseItem(String key, V defaultValue){
        // Reads only the cache, so it depends on baseInfo having been set by a constructor or an
        // earlier save.
        return baseInfo.getJSONValue(key, defaultValue);
    }  //End-getBaseItem()

    /**获取头像路径*/
    public String getHeadImageUrl(){
        return getBaseItem("headImageUrl", "");
    }  //End-getHeadImageUrl()

    public <T extends AddFriend0> T saveHeadImageUrl(String value){
        saveBaseItem("headImageUrl", value);
        return (T) this;
    }  //End-saveHeadImageUrl()


    /**获取备注*/
    public String getName(){
        return getBaseItem("name", "");
    }  //End-getName()

    public <T extends AddFriend0> T saveName(String value){
        saveBaseItem("name", value);
        return (T) this;
    }  //End-saveName()


    /*** 获取微信号状态 *异常/被封/...*/
    public String getStatus(){
        // Stored under "_status", a key no constructor writes, so it reads "" until saveStatus is
        // called.
        return getBaseItem("_status", "");
    }  //End-getStatus()

    public <T extends AddFriend0> T saveStatus(String value){
        saveBaseItem("_status", value);
        return (T) this;
    }  //End-saveStatus()


    /**获取提示词*/
    public String getHint(){
        return getBaseItem("hint", "");
    }  //End-getHint()

    public <T extends AddFriend0> T saveHint(String value){
        saveBaseItem("hint", value);
        return (T) this;
    }  //End-saveHint()


    /**保存是否置顶*/
    public <T extends AddFriend0> T saveIsFront(boolean value){
        saveBaseItem("isFront", value);
        return (T) this;
    }  //End-saveIsFront()


    /**保存消息是否为免打扰*/
    public <T extends AddFriend0> T saveIsMute(boolean value){
        saveBaseItem("isMute", value);
        return (T) this;
    }  //End-saveIsMute()


    /**保存是否用听筒播放*/
    public <T extends AddFriend0> T saveIsUseTelephoneReceiver(boolean value){
        saveBaseItem("isUseTelephoneReceiver", value);
        return (T) this;
    }  //End-saveIsUseTelephoneReceiver()


    /**保存是否显示朋友圈的视频更新*/
    public <T extends AddFriend0> T saveIsShowVideoMoment(boolean value){
        saveBaseItem("isShowVideoMoment", value);
        return (T) this;
    }  //End-saveIsShowVideoMoment()


    /**是否拉黑*/
    public <T extends AddFriend0> T saveIsBlocked(boolean value){
        saveBaseItem("isBlocked", value);
        return (T) this;
    }  //End-saveIsBlocked()


    /**是否标记删除*/
    public <T extends AddFriend0> T saveIsDeleted(boolean value){
        saveBaseItem("isDeleted", value);
        return (T) this;
    }  //End-saveIsDeleted()



    /**转账收款时间/小时，若时间到则转账无效*/
    public <T extends AddFriend0> T saveTransMoneyTime(short value){
        saveBaseItem("transMoneyTime", value);
        return (T) this;
    }  //End-saveTransMoneyTime()



    /**聊天背景图片的地址*/
    public <T extends AddFriend0> T saveBackgroundImagePath(String value){
        saveBaseItem("backgroundImagePath", value);
        return (T) this;
    }  //End-saveBackgroundImagePath()
    //endregion


    //region 四张照片
    /**获取照片1的地址*/
    public String getImagePathOne(){
        // Each picture getter also refreshes its matching field from the cached record.
        ImagePathOne = getBaseItem("ImagePathOne", "");
        return ImagePathOne;
    }  //End-getImagePathOne()

    public <T extends AddFriend0> T saveImagePathOne(String value){
        ImagePathOne = value;
        saveBaseItem("ImagePathOne", ImagePathOne);
        return (T) this;
    }  //End-saveImagePathOne()


    /**获取照片2的地址*/
    public String getImagePathTwo(){
        ImagePathTwo = getBaseItem("ImagePathTwo", "");
        return ImagePathTwo;
    }  //End-getImagePathTwo()

    public <T extends AddFriend0> T saveImagePathTwo(String value){
        ImagePathTwo = value;
        saveBaseItem("ImagePathTwo", ImagePathTwo);
        return (T) this;
    }  //End-saveImagePathTwo()


    /**获取照片3的地址*/
    public String getImagePathThree(){
        ImagePathThree = getBaseItem("ImagePathThree", "");
        return ImagePathThree;
    }  //End-getImagePathThree()

    public <T extends AddFriend0> T saveImagePathThree(String value){
        ImagePathThree = value;
        saveBaseItem("ImagePathThree", ImagePathThree);
        return (T) this;
    }  //End-saveImagePathThree()


    /**获取照片4的地址*/
    public String getImagePathFour(){
        ImagePathFour = getBaseItem("ImagePathFour", "");
        return ImagePathFour;
    }  //End-getImagePathFour()

    public <T extends AddFriend0> T saveImagePathFour(String value){
        ImagePathFour = value;
        saveBaseItem("ImagePathFour", ImagePathFour);
        return (T) this;
    }  //End-saveImagePathFour()
    //endregion


    //region 地区
    /**保存地区*/
    public <T extends AddFriend0> T saveResion(String value){
        saveBaseItem("resion", value);
        return (T) this;
    }  //End-saveResion()
    //endregion


    //region 指针
    public long getPNext() {
        // Refreshes the field from the cache; it does not reread storage.
        this.pNext = getBaseItem("pNext", 0l);
        return this.pNext;
    }  //End-pNext

    public <T extends AddFriend0> T savePNext(long pNext) {
        this.pNext = pNext;
        saveBaseItem("pNext", pNext);
        return (T) this;
    }  //End-savePNext


    public long getPPrev() {
        this.pPrev = getBaseItem("pPrev", 0l);
        return this.pPrev;
    }  //End-pPrev

    public <T extends AddFriend0> T savePPrev(long pPrev) {
        this.pPrev = pPrev;
        saveBaseItem("pPrev", pPrev);
        return (T) this;
    }  //End-savePPrev


    //endregion













    //region Tools
    /**
     * 获取第一个好友信息的id
     * @return
     */
    public static long getHeadFriend(){
        // 0 means the list is empty; clear and the removal of the only friend both store 0 here.
        return EasyStorer.get("headFriend0", 0l, "WeChat");
    }  //End-getHeadFriend()

    /**
     * 保存第一个好友信息的id
     * @param id
     */
    public static void saveHeadFriend(long id){
        EasyStorer.put("headFriend0", id, "WeChat");
    }  //End-saveHeadFriend()



    /**
     * 获取最后一个好友信息的id
     * @return
     */
    public static long getTailFriend(){
        return EasyStorer.get("tailFriend0", 0l, "WeChat");
    }  //End-getTailFriend()


    /**
     * 保存最后一个好友信息的id
     * @param id
     */
    public static void saveTailFriend(long id){
        EasyStorer.put("tailFriend0", id, "WeChat");
    }  //End-saveTailFriend()
    //endregion


    /**
     * IDProvider.ID_TYPE.WeChat_AddressBook<br/>
     * 默认构造
     */
    private AddFriend0(){
        //获取一个id
        id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.WeChat_AddressBook);

        //更新尾部指针
        pPrev = getTailFriend();
        // Appending: the old tail is loaded through the two-argument constructor and its pNext is
        // pointed at the new id, then this entry records the old tail as pPrev. With an empty list
        // pPrev stays 0 and nothing is linked.
        if(pPrev != 0l){
            new AddFriend0(pPrev, true).savePNext(id);
            savePPrev(pPrev);
        }

        //更新头部指针
        if(getHeadFriend() == 0l)
            saveHeadFriend(id);
        // The head is set only for an empty list, the tail always, e.g. with head 5 and tail 9 a
        // new id 11 gives 9.pNext = 11, 11.pPrev = 9 and tail 11.
        saveTailFriend(id);
    }  //End-Construction()

    /**
     * Friends来自WeChat_Friends0
     * @param id
     */
    public AddFriend0(long id){
        // Loads the record via getBaseInfo, which also writes it back; the pointer fields stay 0
        // here until getPNext or getPPrev is called.
        this.id = id;
        getBaseInfo();
    }  //End-Construction()


    /**
     * 构造，用于删除等
     * @param id
     * @param needGetData  该值不使用
     */
    public AddFriend0(long id, boolean needGetData){
        this.id = id;
        // Reads storage directly instead of calling getBaseInfo. Each save below rereads and
        // rewrites the record with the same value, and the following get reloads the field from
        // the refreshed cache, so both fields end up matching storage. For an id with no record
        // both pointers become 0 and a record holding just them is stored.
        this.baseInfo = new ESONObject(EasyStorer.get(String.format("Frineds_BaseInfo_%d" , id), "{}", "WeChat_Friends0"));
        pNext = baseInfo.getJSONValue("pNext", 0l);
        savePNext(pNext);
        pNext = getPNext();

        pPrev = baseInfo.getJSONValue("pPrev", 0l);
        savePPrev(pPrev);
        pPrev = getPPrev();
    }  //End-Construction()

    /**
     * 一个简单的创建方式：
     * 1、需要头像地址
     * 2、需要知道名字
     */
    public static AddFriend0 createFriend(String headImageUrl, String name){
        // Every other field gets a default: null hint, background and picture paths, all flags
        // false, transfer time 0, and region "中国大陆".
        return new AddFriend0(headImageUrl, name, null, false,
                false, false, false, false, false,
                (short)0l, null, null, null, null, null, "中国大陆");
    }  //End-createFriend()


    /**
     * IDProvider.ID_TYPE.WeChat_AddressBook<br/>
     *      1.0更新尾部指针<br/>
     *      1.1更新头部指针<br/>
     * 一个完整的创建方式，非常耗时：
     */
    public AddFriend0(final String headImageUrl,  String name, String hint,
                       boolean isFront, boolean isMute,
                       boolean isUseTelephoneReceiver, boolean isShowVideoMoment,
                       boolean isBlocked, boolean isDeleted, short transMoneyTime,
                       String backgroundImagePath, String ImagePathOne, String ImagePathTwo,
                       String ImagePathThree, String ImagePathFour, String resion){  //headImageUrl:头像路径

        // Must run first: it assigns the id and links the entry into the list, and every save
        // below writes under that id.
        this();  //构造时获取的就是tail的id，所以就是要更新tail的pNext成本自己而已

        // Sixteen separate saves follow, each rereading and rewriting the full record, which is
        // why creation is slow.
        saveHeadImageUrl(headImageUrl);
        saveName(name);
        saveHint(hint);
        saveIsFront(isFront);
        saveIsMute(isMute);
        saveIsUseTelephoneReceiver(isUseTelephoneReceiver);
        saveIsShowVideoMoment(isShowVideoMoment);
        saveIsBlocked(isBlocked);
        saveIsDeleted(isDeleted);
        saveTransMoneyTime(transMoneyTime);
        saveBackgroundImagePath(backgroundImagePath);
        // The inline assignment sets the field before the call, and the save then sets it again to
        // the same value.
        saveImagePathOne(this.ImagePathOne = ImagePathOne);
        saveImagePathTwo(this.ImagePathTwo = ImagePathTwo);
        saveImagePathThree(this.ImagePathThree = ImagePathThree);
        saveImagePathFour(this.ImagePathFour = ImagePathFour);
        saveResion(resion);

    }  //End-Construction()


    //region 删除
    /**
     *
     * @param id  要删除的好友的id
     */
    public static void removeFriend(long id){
        if(id == 0l)
            return;
        synchronized (lockerOfRemove){
            // Loads through the two-argument constructor so the pointer fields are filled. Example
            // with 5 <-> 7 <-> 9: removing 7 gives 5.pNext = 9 and 9.pPrev = 5; removing 5 moves
            // the head to 7 and stores 0 as 7.pPrev; removing 9 moves the tail to 5 and stores 0
            // as 5.pNext.
            AddFriend0 currentFriend = new AddFriend0(id, true);
            boolean hasPrevious = currentFriend.pPrev != 0;
            boolean hasNext = currentFriend.pNext != 0;
            AddFriend0 previous = hasPrevious ? new AddFriend0(currentFriend.pPrev, true) : null;
            AddFriend0 next = hasNext ? new AddFriend0(currentFriend.pNext, true) : null;

            //更新指针
            if(hasPrevious)
                previous.savePNext(currentFriend.pNext);
            // Head and tail are checked by id against the stored values, so they change only when
            // this entry really is the first or last.
            if(getHeadFriend() == id)
                saveHeadFriend(hasNext ? next.id : 0l);
            // Both neighbour updates copy the removed entry's own pointer straight across; at
            // either end that pointer is 0, which unlinks the neighbour on that side without a
            // separate branch.
            if(hasNext)
                next.savePPrev(currentFriend.pPrev);
            if(getTailFriend() == id){
                AddFriend0.saveTailFriend(hasPrevious ? previous.id : 0l);
            }

            //删除本条好友信息
            EasyStorer.remove(String.format("Frineds_BaseInfo_%d" , id), "WeChat_Friends0");
        }

    }  //End-removeFriend()

    public static void clear(){
        // The work is posted to the application handler, so clear returns at once and the deletion
        // happens later on that handler's thread.
        YGApplication.HANDLER.post(() -> {
            for (File myFile : YGApplication.INSTANCE.getFilesDir().listFiles()) {
                // Deletes every file in the app's files directory whose name contains
                // "WeChat_Friends0", removing all friend records at once rather than unlinking
                // them one by one.
                if (myFile.getName().contains("WeChat_Friends0")) {
                    FileUtils.removeFile(myFile);
                }
            }
            // With the records gone, head and tail are reset to 0 so the list reads as empty.
            saveTailFriend(0l);
            saveHeadFriend(0l);

            try {
                // Refreshes the add-friend screen's list; any exception here, such as a
                // NullPointerException when no screen instance exists, is ignored.
                AddFriendActivity.instance.loadRecy0Data();
            }catch (Exception e){}
        });
    }  //End-clear()
    //endregion


}  //End-Class:AddFriend0
