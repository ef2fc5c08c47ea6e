/*
 * Keeps bank cards as JSON records in EasyStorer under BankCard_BaseInfo_<id> in the WeChat_Card
 * store. The cards form a doubly linked list through the pNext and pPrev ids in each record, with
 * the ends kept as headBankCard and tailBankCard in the WeChat store and 0 meaning none. The JSON
 * constructor appends a card at the tail and copies its fields in. The id constructor loads an
 * existing card with its links, which removeBankCard uses to unlink a card from its neighbours and
 * the ends before deleting it.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import com.IxriNo.WeBusiness.Provider.IDProvider;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

public class BankCard implements Comparable<BankCard>{

    /**
     * Makes removeBankCard calls run one at a time; appends do not take this lock.
     */
    private static final Object lockerOfRemove = new Object();


    public long id;

    /**
     * Cached record, null until getBaseInfo runs; every getter and save goes through getBaseInfo
     * except getBaseItem.
     */
    ESONObject baseInfo;

    /**
     * Loads the cached record and copies both links into their fields, so a card built this way is
     * ready for removeBankCard.
     */
    public BankCard(long ID){
        id = ID;
        getBaseInfo();
        pNext = getPNext();
        pPrev = getPPrev();
    }

    /**
     * Takes a new id and appends it at the tail: the new record points back to the old tail, and
     * the old tail points on to the new id. On an empty list the new id also becomes head. The
     * input keys resId, bank and number are stored under getResId, getBank and getNumber, the keys
     * the getters read.
     */
    public BankCard(ESONObject bankCardInfoEJson){
        id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.WeChat_Card);

        pPrev = getTailBankCard();

        if (pPrev != 0){

            savePPrev(pPrev);
            new BankCard(pPrev).savePNext(id);
        }


        if (getHeadBankCard() == 0){
            saveHeadBankCard(id);
        }
        saveTailBankCard(id);


        saveResId(bankCardInfoEJson.getJSONValue("resId", 0));

        saveBank(bankCardInfoEJson.getJSONValue("bank", ""));

        saveNumber(bankCardInfoEJson.getJSONValue("number", 0));
    }


    public static long getHeadBankCard(){



        return EasyStorer.get("headBankCard", (long) 0, "WeChat");

    }
    public static void saveHeadBankCard(long head){

        EasyStorer.put("headBankCard", head, "WeChat");


    }


    public static long getTailBankCard(){



        return EasyStorer.get("tailBankCard", (long) 0, "WeChat");

    }

    public static void saveTailBankCard(long tail){

        EasyStorer.put("tailBankCard", tail, "WeChat");

    }


    private ESONObject getBaseInfo(){
        if (baseInfo == null){
            baseInfo = new ESONObject(EasyStorer.get(String.format("BankCard_BaseInfo_%d", id), "{}", "WeChat_Card"));
        }

        return baseInfo;
    }

    /**
     * Unlinks a card. For 3, 4, 8, removing 4 leaves record 3 pointing on to 8 and record 8 back
     * to 3, with the ends unchanged. Removing the head or tail moves that end to its neighbour, or
     * to 0 when it was the only card.
     */
    public static void removeBankCard(long id){
        if (id == 0) return;

        synchronized (lockerOfRemove){
            BankCard me = new BankCard(id);

            boolean hasPrev = me.pPrev != 0;
            boolean hasNext = me.pNext != 0;

            BankCard prev = hasPrev ? new BankCard(me.pPrev) : null;
            BankCard next = hasNext ? new BankCard(me.pNext) : null;


            if (hasPrev){
                prev.savePNext(hasNext ? me.pNext : 0);
            }

            if (hasNext){
                next.savePPrev(hasPrev ? me.pPrev : 0);
            }

            if (getHeadBankCard() == id){
                saveHeadBankCard(hasNext ? next.id : 0);
            }



            if (getTailBankCard() == id){
                saveTailBankCard(hasPrev ? prev.id : 0);
            }



            EasyStorer.remove(String.format("BankCard_BaseInfo_%d", id), "WeChat_Card");
        }



    }



    protected long pNext;
    public long getPNext(){
        pNext = getBaseItem("pNext", 0L);
        return pNext;
    }
    public BankCard savePNext(long pNext){
        this.pNext = pNext;
        saveBaseItem("pNext", this.pNext);
        return this;
    }

    protected long pPrev;
    public long getPPrev(){
        pPrev = getBaseItem("pPrev", 0L);
        return pPrev;
    }
    public BankCard savePPrev(long pPrev){
        this.pPrev = pPrev;
        saveBaseItem("pPrev", this.pPrev);
        return this;
    }

    /**
     * Starts from this instance's cached record, which getBaseInfo loads only once, adds the key
     * and writes the whole record, so changes other instances stored since this one loaded are
     * written over.
     */
    protected <T extends BankCard, V> T saveBaseItem(String key, V value){
        ESONObject object = ESONObject.getESONObject(getBaseInfo());
        object.putValue(key, value);

        String jsonString = object.toString();
        baseInfo = new ESONObject(jsonString);



        EasyStorer.put(String.format("BankCard_BaseInfo_%d", id), baseInfo.toString(), "WeChat_Card");
        return (T)this;
    }
    /**
     * Reads the cache directly, so getBaseInfo must have run first, as both constructors ensure.
     */
    protected  <V> V getBaseItem(String key, V defaultValue){
        return baseInfo.getJSONValue(key, defaultValue);
    }



    public int getResId(){
        return getBaseInfo().getJSONValue("getResId", 0);
    }

    public BankCard saveResId(int resId){
        saveBaseItem("getResId", resId);

        return this;
    }

    public String getBank(){
        return getBaseInfo().getJSONValue("getBank", "");
    }
    public BankCard saveBank(String bank){
        saveBaseItem("getBank", bank);

        return this;
    }

    /**
     * Gives 0 when the record has no getTime key; compareTo orders cards by this value.
     */
    public long getTime(){
        return getBaseInfo().getJSONValue("getTime", 0L);
    }


    public int getNumber(){
        return getBaseInfo().getJSONValue("getNumber", 0);
    }
    public BankCard saveNumber(int number){
        saveBaseItem("getNumber", number);

        return this;
    }


    @Override
    public int compareTo(BankCard o) {


        // A larger getTime sorts first, giving descending order; equal times compare equal.
        return Long.compare(o.getTime(), this.getTime())/*从大到小排序*/;
    }
}
