/*
 * Keeps friend records as JSON strings in EasyStorer, one per id under Frineds_BaseInfo_<id> in
 * the WeChat_Friends1 store, and chains them into a doubly linked list through the pNext and pPrev
 * ids held in each record. The list ends are two ids in the WeChat store, headFriend1 and
 * tailFriend1, where 0 means none. Creating a friend takes a new id, appends it at the tail, and
 * then writes each field with its own save. removeFriend unlinks a record by rewriting its
 * neighbours and the ends before deleting it. Getters read the cached record, while each save
 * rereads storage, so after a save the cache matches what was stored.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.FileUtils;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.AddFriendActivity;
import com.IxriNo.WeBusiness.Provider.IDProvider;
import com.IxriNo.WeBusiness.YGApplication;

import java.io.File;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

public class AddFriend1 {

    /**
     * Shared by every removeFriend call so unlinks run one at a time; creation does not take it,
     * so an append can still interleave with a removal.
     */
    private static final Object lockerOfRemove = new Object();

    public long id;

    /**
     * Cached copy of the stored record; getters read only this, and each save replaces it with the
     * record as just written.
     */
    ESONObject baseInfo;

    /**
     * Leaves pNext and pPrev at 0 until getPNext or getPPrev is called; code that reads those
     * fields directly, as removeFriend does, uses the two-argument constructor instead.
     */
    public AddFriend1(long id){
        this.id = id;
        getBaseInfo();
    }

    /**
     * Loads the record and fills pNext and pPrev from it; each is written back through its save
     * and then reread, so both fields and the cache end up matching storage, with 0 for a missing
     * link.
     */
    public AddFriend1(long id, boolean needGetData){
        this.id = id;
        this.baseInfo = new ESONObject(EasyStorer.get(String.format("Frineds_BaseInfo_%d", id), "{}", "WeChat_Friends1"));
        this.pNext = this.baseInfo.getJSONValue("pNext", 0L);
        savePNext(pNext);
        pNext = getPNext();
        this.pPrev = this.baseInfo.getJSONValue("pPrev", 0L);
        savePPrev(pPrev);
        pPrev = getPPrev();
    }

    /**
     * Loads the record only on first use and writes it back under the same key, so an id with no
     * stored record gets one written for it.
     */
    private ESONObject getBaseInfo(){
        if (baseInfo == null){
            baseInfo = new ESONObject(EasyStorer.get(String.format("Frineds_BaseInfo_%d", id), "{}", "WeChat_Friends1"));

            String headImageUrl = baseInfo.getJSONValue("headImageUrl", "");
            String name = baseInfo.getJSONValue("name", "");
            String hint = baseInfo.getJSONValue("hint", "");
            boolean isFront = baseInfo.getJSONValue("isFront", false);
            boolean isMute = baseInfo.getJSONValue("isMute", false);
            boolean isUseTelephoneReceiver = baseInfo.getJSONValue("isUseTelephoneReceiver", false);
            boolean isShowVideoMoment = baseInfo.getJSONValue("isShowVideoMoment", false);
            boolean isBlocked = baseInfo.getJSONValue("isBlocked", false);
            boolean isDeleted = baseInfo.getJSONValue("isDeleted", false);
            short transMoneyTime = baseInfo.getJSONValue("transMoneyTime", (short)0);
            String backgroundImagePath = baseInfo.getJSONValue("backgroundImagePath", "");
            String resion = baseInfo.getJSONValue("resion", "");




            saveBaseInfo();
        }

        return baseInfo;
    }

    /**
     * Every change rewrites the whole record, not just the one key, so each save in a batch costs
     * a full storage write. The record is read again first, so a save through an instance loaded
     * before others changed it (a new friend linked after it) keeps their changes.
     */
    private <T extends AddFriend1, V> T saveBaseItem(String key, V value){


        ESONObject object = new ESONObject(EasyStorer.get(String.format("Frineds_BaseInfo_%d", id), "{}", "WeChat_Friends1"));

        object.putValue(key, value);

        String jsonString = object.toString();
        baseInfo = new ESONObject(jsonString);



        EasyStorer.put(String.format("Frineds_BaseInfo_%d", id), baseInfo.toString(), "WeChat_Friends1");
        // The unchecked cast lets callers chain saves and receive whatever subclass type they
        // assign the result to; it only fails where the result is used as a type the object is
        // not.
        return (T)this;
    }

    /**
     * Writes the cached record as it is, without rereading storage, so it can write over changes
     * another instance saved after this one loaded.
     */
    private <T extends AddFriend1, V> T saveBaseInfo(){




        EasyStorer.put(String.format("Frineds_BaseInfo_%d", id), baseInfo.toString(), "WeChat_Friends1");
        return (T)this;

    }

    /**
     * Reads from the cache, not storage: a value another instance saved after this one loaded
     * stays unseen until this instance saves something and so rereads the record.
     */
    private <V> V getBaseItem(String key, V defaultValue){

        return baseInfo.getJSONValue(key, defaultValue);
    }

    public String getHeadImageUrl(){
        return getBaseItem("headImageUrl", "");
    }
    public <T extends AddFriend1> T saveHeadImageUrl(String headImageUrl){

        saveBaseItem("headImageUrl", headImageUrl);

        return (T)this;
    }

    public String getName(){
        return getBaseItem("name", "");
    }
    public <T extends AddFriend1> T saveName(String name){
        saveBaseItem("name", name);

        return (T)this;
    }



    /**
     * Stored under the key _status, unlike the other fields, whose keys match their names.
     */
    public String getStatus(){
        return getBaseItem("_status", "");
    }
    public <T extends AddFriend1> T saveStatus(String status){
        saveBaseItem("_status", status);

        return (T)this;
    }

    public String getHint(){
        return getBaseItem("hint", "");
    }
    public <T extends AddFriend1> T saveHint(String hint){
        saveBaseItem("hint", hint);

        return (T)this;
    }




    public <T extends AddFriend1> T saveIsFront(boolean isFront){
        saveBaseItem("isFront", isFront);
        return (T)this;
    }



    public <T extends AddFriend1> T saveIsMute(boolean isMute){
        saveBaseItem("isMute", isMute);
        return (T)this;
    }



    public <T extends AddFriend1> T saveIsUseTelephoneReceiver(boolean isUseTelephoneReceiver){
        saveBaseItem("isUseTelephoneReceiver", isUseTelephoneReceiver);
        return (T)this;
    }



    public <T extends AddFriend1> T saveIsShowVideoMoment(boolean isShowVideoMoment){
        saveBaseItem("isShowVideoMoment", isShowVideoMoment);
        return (T)this;
    }


    public <T extends AddFriend1> T saveIsBlocked(boolean isBlocked){
        saveBaseItem("isBlocked", isBlocked);
        return (T)this;
    }


    public <T extends AddFriend1> T saveIsDeleted(boolean isDeleted){
        saveBaseItem("isDeleted", isDeleted);
        return (T)this;
    }




    public <T extends AddFriend1> T saveTransMoneyTime(short transMoneyTime){
        saveBaseItem("transMoneyTime", transMoneyTime);
        return (T)this;
    }

    public <T extends AddFriend1> T saveBackgroundImagePath(String backgroundImagePath){
        saveBaseItem("backgroundImagePath", backgroundImagePath);
        return (T)this;
    }




    /**
     * Mirrors the stored value and is refreshed only by getImagePathOne and saveImagePathOne; the
     * other image path fields work the same way.
     */
    protected String ImagePathOne;
    public String getImagePathOne(){
        ImagePathOne = getBaseItem("ImagePathOne", "");
        return ImagePathOne;
    }
    public <T extends AddFriend1> T saveImagePathOne(String imagePathOne){
        this.ImagePathOne = imagePathOne;

        saveBaseItem("ImagePathOne", this.ImagePathOne);
        return (T)this;
    }


    protected String ImagePathTwo;
    public String getImagePathTwo(){
        ImagePathTwo = getBaseItem("ImagePathTwo", "");
        return ImagePathTwo;
    }
    public <T extends AddFriend1> T saveImagePathTwo(String imagePathTwo){
        this.ImagePathTwo = imagePathTwo;


        saveBaseItem("ImagePathTwo", this.ImagePathTwo);
        return (T)this;
    }


    protected String ImagePathThree;
    public String getImagePathThree(){
        ImagePathThree = getBaseItem("ImagePathThree", "");
        return ImagePathThree;
    }
    public <T extends AddFriend1> T saveImagePathThree(String imagePathThree){
        this.ImagePathThree = imagePathThree;

        saveBaseItem("ImagePathThree", this.ImagePathThree);

        return (T)this;
    }


    protected String ImagePathFour;
    public String getImagePathFour(){
        ImagePathFour = getBaseItem("ImagePathFour", "");
        return ImagePathFour;
    }
    public <T extends AddFriend1> T saveImagePathFour(String imagePathFour){
        this.ImagePathFour = imagePathFour;

        saveBaseItem("ImagePathFour", this.ImagePathFour);

        return (T)this;
    }

   public <T extends AddFriend1> T saveResion(String resion){
        saveBaseItem("resion", resion);

        return (T)this;
    }



    /**
     * Id of the next friend in the list, 0 at the tail; the field is a copy that getPNext
     * refreshes from the cache.
     */
    protected long pNext;
    public long getPNext(){
        pNext = getBaseItem("pNext", 0L);
        return pNext;
    }
    public <T extends AddFriend1> T savePNext(long pNext){
        this.pNext = pNext;
        saveBaseItem("pNext", this.pNext);

        return (T)this;
    }



    /**
     * Id of the previous friend in the list, 0 at the head.
     */
    protected long pPrev;
    public long getPPrev(){
        pPrev = getBaseItem("pPrev", 0L);
        return pPrev;
    }
    public <T extends AddFriend1> T savePPrev(long pPrev){
        this.pPrev = pPrev;
        saveBaseItem("pPrev", this.pPrev);

        return (T)this;
    }

    /**
     * Returns 0 when the list is empty, as getTailFriend does too.
     */
    public static long getHeadFriend(){

        return EasyStorer.get("headFriend1", (long)0, "WeChat");
    }
    public static void saveHeadFriend(long head){


        EasyStorer.put("headFriend1", head, "WeChat");

    }


    public static long getTailFriend(){
        return EasyStorer.get("tailFriend1", (long)0, "WeChat");

    }

    public static void saveTailFriend(long tail){



        EasyStorer.put("tailFriend1", tail, "WeChat");

    }

    /**
     * Runs the private constructor first, so the new id exists and is already linked at the tail.
     * It then stores each field with its own save, one storage write each. The image path fields
     * are also set here before their saves, which set them again.
     */
    public AddFriend1(String headImageUrl, String name, String hint, boolean isFront, boolean isMute, boolean isUseTelephoneReceiver, boolean isShowVideoMoment, boolean isBlocked, boolean isDeleted, short transMoneyTime, String backgroundImagePath, String imagePathOne, String imagePathTwo, String imagePathThree, String imagePathFour, String resion){

        this();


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
        ImagePathOne = imagePathOne;
        saveImagePathOne(imagePathOne);
        ImagePathTwo = imagePathTwo;
        saveImagePathTwo(imagePathTwo);
        ImagePathThree = imagePathThree;
        saveImagePathThree(imagePathThree);
        ImagePathFour = imagePathFour;
        saveImagePathFour(imagePathFour);
        saveResion(resion);

    }

    /**
     * Appends a new id at the tail. For example, with friends 5 and 7 and tail 7, a new id 9 makes
     * record 7 point on to 9 and record 9 point back to 7, and the tail becomes 9 while the head
     * stays 5. On an empty list, with tail 0, no record is linked and head and tail both become 9.
     * The new record's pNext is never written, so it reads as 0. baseInfo stays null when no save
     * runs here, so the caller's saves must run before any getter.
     */
    private AddFriend1(){
        this.id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.WeChat_AddressBook);


        this.pPrev = getTailFriend();

        if (pPrev != 0){
            new AddFriend1(this.pPrev,true)
                    .savePNext(this.id);

            savePPrev(pPrev);
        }


        // Only the first friend added to an empty list becomes head; later appends leave the head
        // as it is.
        if (getHeadFriend() == 0){
            saveHeadFriend(id);
        }
        saveTailFriend(id);
    }

    /**
     * Creates a friend with only the image URL and name set, all flags false, transfer count 0,
     * the optional strings null and a fixed region string.
     */
    public static AddFriend1 createFriend(String headImageUrl, String name){
        return new AddFriend1(headImageUrl, name, null, false, false, false, false, false, false, (short)0, null, null, null, null, null, "中国大陆");
    }

    /**
     * Unlinks a friend. For 5, 7, 9, removing 7 makes record 5 point on to 9 and record 9 back to
     * 5, leaving head 5 and tail 9. Removing a lone friend 9 that is both head and tail sets both
     * ends to 0. Id 0 means no friend and is ignored.
     */
    public static void removeFriend(long id){
        if (id == 0) return;

        synchronized (lockerOfRemove){



            // The two-argument constructor is needed here because it fills pPrev and pNext, which
            // the next lines read.
            AddFriend1 me = new AddFriend1(id,true);

            boolean hasPrev = me.pPrev != 0;
            boolean hasNext = me.pNext != 0;

            AddFriend1 prev = hasPrev ? new AddFriend1(me.pPrev, true) : null;
            AddFriend1 next = hasNext ? new AddFriend1(me.pNext, true) : null;

            //先处理掉头尾指针
            if (hasPrev){
                // When me is the tail, me.pNext is 0, so prev is left with no next and becomes the
                // tail record.
                prev.savePNext(me.pNext);
            }

            if (getHeadFriend() == id){
                saveHeadFriend(hasNext ? next.id : 0);
            }


            if (hasNext){
                next.savePPrev(me.pPrev);
            }

            if (getTailFriend() == id){
                saveTailFriend(hasPrev ? prev.id : 0);
            }



            // The record is deleted only after both neighbours and the ends have been rewritten,
            // so the neighbours no longer point at it.
            EasyStorer.remove(String.format("Frineds_BaseInfo_%d", id), "WeChat_Friends1");

        }


    }

    /**
     * Deletes the friend records and resets the list ends in a task posted to the application
     * handler, then asks the add-friend screen to reload. Chat.clear() is called right away, not
     * inside that task.
     */
    public static void clear(){


        YGApplication.HANDLER.post(()->{

            //清空1中的Friends
            for (File file : YGApplication.INSTANCE.getFilesDir().listFiles()){
                // Matches on the store name inside the file name, so every file whose name
                // contains WeChat_Friends1 is removed.
                if (file.getName().contains("WeChat_Friends1")){
                    FileUtils.removeFile(file);
                }
            }

            saveTailFriend(0);
            saveHeadFriend(0);

            // Any exception from the reload, such as when there is no screen instance, is caught
            // and ignored; the records and ends are already reset by then.
            try {
                AddFriendActivity.instance.loadRecy1Data();
            }catch (Exception e){}

        });

       Chat.clear();

    }
}
