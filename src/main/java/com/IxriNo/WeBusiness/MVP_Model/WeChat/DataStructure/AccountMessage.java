/*
 * Keeps a doubly linked list of account messages in persistent key-value storage. Each message is
 * one JSON record under a key built from its id, holding its fields plus the ids of its
 * neighbours, while the ids of the first and last message sit under separate keys. The id 0 stands
 * for "none" throughout, both for a missing neighbour and for an empty list's head and tail.
 * Creating a message from JSON appends it at the tail, and the static remove call unlinks one by
 * rewriting its neighbours and the head or tail before deleting its record. Instances read their
 * record lazily and cache it, and every save writes the whole record back.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import com.IxriNo.WeBusiness.Provider.IDProvider;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

/**
 * @describe: 某一个公众号的消息
 */

public class AccountMessage  implements Comparable<AccountMessage>{

    /**
     * Shared by all instances so that two removals never rewrite the same neighbours' pointers at
     * once.
     */
    private static final Object lockerOfRemove = new Object();


    public long id;
    /**下一个*/
    protected long pNext;
    /**前一个*/
    protected long pPrev;
    /**
     * Cached copy of this message's stored record; null until getBaseInfo first loads it, then
     * replaced after every save.
     */
    ESONObject baseInfo;



    /**
     * Loads an existing message. getBaseInfo must run before the pointer reads because getBaseItem
     * reads the cached record directly; an id with no stored record yields "{}", so both pointers
     * come out as 0.
     */
    public AccountMessage(long id) {
        this.id = id;
        getBaseInfo();
        pNext = getPNext();
        pPrev = getPPrev();
    }  //End-Construction


    //region Tools
    /**
     * 获取第一个公众号消息的id
     * @return
     */
    public static long getHeadAccountMessage(){
        // Returns 0 when nothing has been saved, which is how an empty list shows.
        return EasyStorer.get("headAccountMessage", 0l, "WeChat");
    }  //End-getHeadAccountMessage()

    /**
     * 保存第一个公众号消息的id
     * @param id
     */
    public static void saveHeadAccountMessage(long id){
        EasyStorer.put("headAccountMessage", id, "WeChat");
    }  //End-saveHeadAccountMessage()



    /**
     * 获取最后一个公众号消息的id
     * @return
     */
    public static long getTailAccountMessage(){
        return EasyStorer.get("tailAccountMessage", 0l, "WeChat");
    }  //End-getTailAccountMessage()


    /**
     * 保存最后一个公众号消息的id
     * @param id
     */
    public static void saveTailAccountMessage(long id){
        EasyStorer.put("tailAccountMessage", id, "WeChat");
    }  //End-saveTailAccountMessage()
    //endregion


    /**
     * 获取自己的基本信息
     * @return
     */
    private ESONObject getBaseInfo(){
        if(baseInfo == null){
            // The record lives in the "WeChat_AccountMessage" group under
            // "AccountMessage_BaseInfo_" plus the id, e.g. id 42 uses
            // "AccountMessage_BaseInfo_42".
            baseInfo = new ESONObject(EasyStorer.get(String.format("AccountMessage_BaseInfo_%d", id), "{}", "WeChat_AccountMessage"));
        }
        return baseInfo;
    }

    /**
     * 删除一条消息 【注意，该操作很耗时】<br/>
     *
     * 1. 如果需要删除的消息在头部，则需要头部往后挪一位，并且后面的一个元素的pPrev要指向无<br/>
     * 2. 如果需要删除的消息在中间，则需要修改前一条pNext为该消息的pNext，并且下一条消息的pPrev指向pPrev<br/>
     * 3. 如果需要删除的消息在尾部，则更新尾部到pPrev，并且更新pPrev的pNext为0<br/>
     * @param id  要删除的消息
     */
    public static void removeAccountMessage(long id){
        if(id == 0l){
            return;
        }
        synchronized (lockerOfRemove) {
            // Example with the list 3 <-> 8 <-> 12: removing 8 gives 3.pNext = 12 and 12.pPrev = 3
            // and leaves head and tail alone; removing 3 sets the head to 8 and 8.pPrev to 0;
            // removing the only element sets both head and tail to 0.
            AccountMessage currentMessage = new AccountMessage(id);
            boolean hasPrevious = (currentMessage.pPrev != 0l);
            boolean hasNext = (currentMessage.pNext != 0l);
            AccountMessage previos = hasPrevious ? new AccountMessage(currentMessage.pPrev) : null;
            AccountMessage next = hasNext ? new AccountMessage(currentMessage.pNext) : null;

            //更新指针
            if(hasPrevious){
                //有前一个
                previos.savePNext(hasNext ? currentMessage.pNext : 0l);
            }
            if(hasNext){
                //有后一个
                next.savePPrev(hasPrevious ? currentMessage.pPrev : 0l);
            }

            //更新头部
            if(getHeadAccountMessage() == id){
                saveHeadAccountMessage(hasNext ? next.id : 0l);
            }

            //更新尾部
            if(getTailAccountMessage() == id){
                saveTailAccountMessage(hasPrevious ? previos.id : 0l);
            }

            //删除本条消息
            EasyStorer.remove(String.format("AccountMessage_BaseInfo_%d" , id), "WeChat_AccountMessage");
        }
    }  //End-removeAccountMessage()


    //region 拓展
    public long getPNext() {
        this.pNext = getBaseItem("pNext", 0l);
        return this.pNext;
    }  //End-pNext

    public AccountMessage savePNext(long pNext) {
        this.pNext = pNext;
        saveBaseItem("pNext", pNext);
        return this;
    }  //End-savePNext


    public long getPPrev() {
        this.pPrev = getBaseItem("pPrev", 0l);
        return this.pPrev;
    }  //End-pPrev

    public AccountMessage savePPrev(long pPrev) {
        this.pPrev = pPrev;
        saveBaseItem("pPrev", pPrev);
        return this;
    }  //End-savePPrev
    //endregion


    //region SaveBaseInfo
    protected <T extends AccountMessage,V> T saveBaseItem(String key, V value){
        // Builds on this instance's cached record, not on a fresh read from storage, so the stored
        // record becomes what this instance last held plus the one new key.
        ESONObject json = ESONObject.getESONObject(getBaseInfo());
        json.putValue(key, value);
        String value0 = json.toString();
        baseInfo = new ESONObject(value0);
        EasyStorer.put(String.format("AccountMessage_BaseInfo_%d", id),
                baseInfo.toString(), "WeChat_AccountMessage");
        return (T) this;
    }  //End-saveBaseItem()

    protected <V> V getBaseItem(String key, V defaultValue){
        // Reads the cache without loading it, so it relies on baseInfo having been filled by an
        // earlier getBaseInfo or save.
        return baseInfo.getJSONValue(key, defaultValue);
    }  //End-getBaseItem()
    //endregion


    //region 属性
    /**
     * 获取头像的Url
     * @return
     */
    public String getHeadUrl(){
        // Stored keys carry a "get" prefix ("getHeadUrl", "getName", ...), unlike the keys of the
        // input JSON that the creating constructor reads.
        return getBaseInfo().getJSONValue("getHeadUrl", "");
    }  //End-headUrl

    public AccountMessage saveHeadUrl(String headUrl){
        saveBaseItem("getHeadUrl", headUrl);
        return this;
    }  //End-saveHeadUrl


    /**
     * 获取公众微信号的名称
     * @return
     */
    public String getName(){
        return getBaseInfo().getJSONValue("getName", "");
    }  //End-name

    public AccountMessage saveName(String name){
        saveBaseItem("getName", name);
        return this;
    }  //End-saveName


    /**
     * 获取公众号的微信号
     * @return
     */
    public String getWeChatNumber(){
        return getBaseInfo().getJSONValue("getWeChatNumber", "");
    }  //End-weChatNumber

    public AccountMessage saveWeChatNumber(String weChatNumber){
        saveBaseItem("getWeChatNumber", weChatNumber);
        return this;
    }  //End-saveWeChatNumber


    /**
     * 获取公众号的应用介绍，appbar没体现出来
     * @return
     */
    public String getWeChatPat(){
        return getBaseInfo().getJSONValue("getWeChatPat", "");
    }  //End-getWeChatPat

    public AccountMessage saveWeChatPat(String pat){
        saveBaseItem("getWeChatPat", pat);
        return this;
    }  //End-saveWeChatPat


    /**
     * 获取创建消息的时间，毫秒
     * @return
     */
    public long getTime(){
        return getBaseInfo().getJSONValue("getTime", 0l);
    }  //End-getTime
    //endregion


    /**
     * 构造一个AccountMessage<br/>
     *
     * 1. 获取一个id<br/>
     * 2. 更新尾结点<br/>
     * 3. 更新头结点<br/>
     * 4. 写入消息内容<br/>
     * 非常消耗时间，请放在异步中进行
     */
    public AccountMessage(ESONObject message){
        //获取一个id
        id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.WeChat_AccountMessage);

        //更新尾部指针
        pPrev = getTailAccountMessage();
        // With a non-empty list the new message points back at the old tail and the old tail's
        // pNext is rewritten to the new id; for an empty list pPrev stays 0 and nothing is linked.
        if(pPrev != 0l){
            savePPrev(pPrev);
            new AccountMessage(pPrev).savePNext(id);
        }

        //更新头部指针
        if(getHeadAccountMessage() == 0l)
            saveHeadAccountMessage(id);
        // The head is set only when the list was empty, but the tail always moves to the new
        // message, e.g. appending to 3 <-> 8 makes 8.pNext the new id and the tail that id.
        saveTailAccountMessage(id);


        //写入对象
        saveHeadUrl(message.getJSONValue("headUrl", ""));
        // Each input field is copied under its stored key with "" as default, each one a separate
        // full write of the record, and the creation time in milliseconds is written last.
        saveName(message.getJSONValue("name", ""));
        saveWeChatPat(message.getJSONValue("weChatPat", ""));
        saveWeChatNumber(message.getJSONValue("weChatNumber", ""));
        //创建时间
        saveBaseItem("getTime", System.currentTimeMillis());
    }  //End-Construction


    @Override
    public int compareTo(AccountMessage o) {
        // A larger time sorts first, so sorted lists come out newest first; equal times are equal.
        return Long.compare(o.getTime(), getTime());
    }  //End-compareTo
}  //End-Class:AccountMessage
