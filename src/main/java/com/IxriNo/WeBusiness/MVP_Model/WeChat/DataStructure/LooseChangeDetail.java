/*
 * Keeps change-purse entries (money, balance, title, type, date) as JSON records in the
 * "WeChat_LooseChangeDetail" store and links them into a doubly linked list whose head and tail
 * ids sit in the "WeChat" store. The ESONObject constructor allocates an id, appends the entry at
 * the tail and copies the input fields. The id constructor reopens a stored entry, and
 * removeLooseChangeDetail unlinks one under a lock and deletes its record.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import com.IxriNo.WeBusiness.Provider.IDProvider;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

public class LooseChangeDetail implements Comparable<LooseChangeDetail> {

    /**
     * Cached record. getBaseItem reads it directly, so every constructor loads it first.
     */
    ESONObject baseInfo;

    private static final Object lockerOfRemove = new Object();

    public long id; // 零钱明细

    /**
     * Neighbour ids in the list, where 0 means none. Both are refreshed from the record by
     * getPNext and getPPrev.
     */
    protected long pNext;
    protected long pPrev;

    /**
     * Orders by time, newest first, so a larger getTime sorts earlier; equal times compare equal.
     */
    @Override
    public int compareTo(LooseChangeDetail o) {
        return Long.compare(o.getTime(), this.getTime());
    }

    public static long getHeadLooseChangeDetail() {
        return EasyStorer.get("headLooseChangeDetail", 0L, "WeChat");
    }

    public static void saveHeadLooseChangeDetail(long id) {
        EasyStorer.put("headLooseChangeDetail", id, "WeChat");
    }

    public static long getTailLooseChangeDetail() {
        return EasyStorer.get("tailLooseChangeDetail", 0L, "WeChat");
    }

    public static void saveTailLooseChangeDetail(long id) {
        EasyStorer.put("tailLooseChangeDetail", id, "WeChat");
    }

    private ESONObject getBaseInfo() {
        if (baseInfo == null) {
            baseInfo = new ESONObject(EasyStorer.get(String.format("LooseChangeDetail_BaseInfo_%d", id), "{}",
                    "WeChat_LooseChangeDetail"));
        }
        return baseInfo;
    }

    /**
     * Reopens an entry and pulls both links from its record. A missing record reads as "{}", which
     * gives 0 links, and nothing is written back.
     */
    public LooseChangeDetail(long id) {
        this.id = id;
        this.getBaseInfo();

        pNext = getPNext();
        pPrev = getPPrev();
    }

    /**
     * Loads both neighbours first, then bridges them, writing 0 explicitly where a side is
     * missing. Head and tail ids move only when they equal detailID, and the record is deleted
     * last. For example, removing tail 7 from 4<->7 sets 4.pNext to 0 and the tail to 4.
     */
    public static void removeLooseChangeDetail(long detailID) {
        if (detailID == 0)
            return;

        synchronized (lockerOfRemove) {
            LooseChangeDetail detail = new LooseChangeDetail(detailID);
            boolean hasPrev = detail.pPrev != 0;
            boolean hasNext = detail.pNext != 0;

            LooseChangeDetail prevLooseChangeDetail = null;
            LooseChangeDetail nextLooseChangeDetail = null;
            if (hasPrev) {
                prevLooseChangeDetail = new LooseChangeDetail(detail.pPrev);
            }

            if (hasNext) {
                nextLooseChangeDetail = new LooseChangeDetail(detail.pNext);
            }

            if (hasPrev) {
                prevLooseChangeDetail.savePNext(hasNext ? detail.pNext : 0);
            }

            if (hasNext) {
                nextLooseChangeDetail.savePPrev(hasPrev ? detail.pPrev : 0);
            }

            // 删除的是首尾节点时 移动首尾指针
            if (getHeadLooseChangeDetail() == detailID)
                saveHeadLooseChangeDetail(hasNext ? nextLooseChangeDetail.id : 0);

            if (getTailLooseChangeDetail() == detailID)
                saveTailLooseChangeDetail(hasPrev ? prevLooseChangeDetail.id : 0);

            EasyStorer.remove(String.format("LooseChangeDetail_BaseInfo_%d", detailID), "WeChat_LooseChangeDetail");
        }
    }

    public long getPNext() {
        pNext = getBaseItem("pNext", 0L);
        return pNext;
    }

    public LooseChangeDetail savePNext(long pNext) {
        this.pNext = pNext;
        saveBaseItem("pNext", pNext);
        return this;
    }

    public long getPPrev() {
        pPrev = getBaseItem("pPrev", 0L);
        return pPrev;
    }

    public LooseChangeDetail savePPrev(long pPrev) {
        this.pPrev = pPrev;
        saveBaseItem("pPrev", pPrev);
        return this;
    }


    /**
     * Writes one key into the object getESONObject returns for the loaded record, caches a reparse
     * of its text and persists the whole record. Each save therefore rewrites every stored field.
     */
    protected <T extends LooseChangeDetail, V> T saveBaseItem(String key, V value) {
        ESONObject baseInfo = ESONObject.getESONObject(getBaseInfo());
        baseInfo.putValue(key, value);
        baseInfo = new ESONObject(baseInfo.toString());
        this.baseInfo = baseInfo;
        EasyStorer.put(String.format("LooseChangeDetail_BaseInfo_%d", id), this.baseInfo.toString(), "WeChat_LooseChangeDetail");
        return (T) this;
    }

    protected <V> V getBaseItem(String key, V defaultValue) {
        return baseInfo.getJSONValue(key, defaultValue);
    }

    // 金额
    public long getMoney() {
        // Stored keys carry a "get" prefix ("getMoney", "getBalance" and so on), while the
        // constructor's input JSON uses plain names. The two sets must stay matched.
        return this.getBaseInfo().getJSONValue("getMoney", 0L);
    }

    public LooseChangeDetail saveMoney(long money) {
        this.saveBaseItem("getMoney", money);
        return this;
    }

    // 剩余零钱
    public String getBalance() {
        return this.getBaseInfo().getJSONValue("getBalance", "");
    }

    public LooseChangeDetail saveBalance(String balance) {
        this.saveBaseItem("getBalance", balance);
        return this;
    }

    // 标题
    public String getTitle() {
        return this.getBaseInfo().getJSONValue("getTitle", "");
    }

    public LooseChangeDetail saveTitle(String title) {
        this.saveBaseItem("getTitle", title);
        return this;
    }

    /**
     * Reads "getTime" from the record, or 0 when it is absent. compareTo orders entries by this
     * value.
     */
    public long getTime() {
        return this.getBaseInfo().getJSONValue("getTime", 0L);
    }

    public String getDate(){
        return this.getBaseInfo().getJSONValue("getDate", "");
    }

    public LooseChangeDetail saveDate(String date) {
        this.saveBaseItem("getDate", date);
        return this;
    }

    public String getType(){
        return this.getBaseInfo().getJSONValue("getType", "");
    }

    public LooseChangeDetail saveType(String type) {
        this.saveBaseItem("getType", type);
        return this;
    }

    /**
     * Appends a new entry. This record's pPrev is saved first, then the old tail's pNext is
     * pointed here. The head is set only if the list is empty, and the tail always becomes this
     * id. Input keys money, balance, title, type and date map to the prefixed stored keys, each
     * with its empty default.
     */
    public LooseChangeDetail(ESONObject jsonObject) {
        this.id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.WeChat_LooseChangeDetail);
        // 显示的首尾指针
        this.pPrev = getTailLooseChangeDetail(); // 尾节点
        // 有尾节点
        if (pPrev != 0) {
            this.savePPrev(pPrev);
            new LooseChangeDetail(pPrev).savePNext(this.id); // 设置前尾节点的next = 我
        }

        // 改变存储
        if (getHeadLooseChangeDetail() == 0) {
            saveHeadLooseChangeDetail(this.id);
        }
        saveTailLooseChangeDetail(this.id);

        this.saveMoney(jsonObject.getJSONValue("money", 0L));
        this.saveBalance(jsonObject.getJSONValue("balance", ""));
        this.saveTitle(jsonObject.getJSONValue("title", ""));
        this.saveType(jsonObject.getJSONValue("type", ""));
        this.saveDate(jsonObject.getJSONValue("date", ""));
    }
}
