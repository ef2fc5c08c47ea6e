/*
 * Stores change-detail records the same way as bills: one JSON string per id in the
 * "WeChat_ChangeThroughDetail" space of EasyStorer, chained into a doubly linked list whose head
 * and tail ids are kept in the "WeChat" space, with 0 meaning none. The ESONObject constructor
 * takes a new id, links it after the current tail and writes the amount, balance, title, type,
 * time and bMoney fields. The id constructor loads the JSON and its links.
 * removeChangeThroughDetail splices a node out under a lock and deletes its JSON. Each setter
 * rewrites the full JSON through saveBaseItem.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import com.IxriNo.WeBusiness.Provider.IDProvider;

import java.text.SimpleDateFormat;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

public class ChangeThroughDetail implements Comparable<ChangeThroughDetail> {
    /**
     * Held only during removal, so that concurrent removals do not interleave their neighbour
     * updates.
     */
    private static final Object lockerOfRemove = new Object();

    /**
     * Cached neighbour ids, with 0 meaning none; they are kept in step with the stored JSON by the
     * get and save methods.
     */
    protected long pNext;
    protected long pPrev;

    public static long getHeadChangeThroughDetail() {
        return EasyStorer.get("headChangeThroughDetail", (long) 0, "WeChat");
    }
    public static void saveHeadChangeThroughDetail(long headChangeThroughDetail) {
        EasyStorer.put("headChangeThroughDetail", headChangeThroughDetail, "WeChat");
    }
    public static long getTailChangeThroughDetail() {
        return EasyStorer.get("tailChangeThroughDetail", (long) 0, "WeChat");
    }
    public static void saveTailChangeThroughDetail(long tailChangeThroughDetail) {
        EasyStorer.put("tailChangeThroughDetail", tailChangeThroughDetail, "WeChat");
    }

    public String getTimeText0() {
        // The long time is formatted as epoch milliseconds.
        return new SimpleDateFormat("yyyy年M月").format(getTime());
    }
    public String getTimeText1() {
        return new SimpleDateFormat("M月d日 HH:mm").format(getTime());
    }

    @Override
    public int compareTo(ChangeThroughDetail o) {
        // Returns 1 when this time is smaller, otherwise -1, so later times sort first; for times
        // 100 and 200, the one at 100 compares as 1 and sorts after.
        return getTime() < o.getTime() ? 1 : -1;
    }

    /**
     * Cache of the stored JSON, filled on first access and replaced on every save.
     */
    ESONObject baseInfo;
    public long id;
    private ESONObject getBaseInfo() {
        if (baseInfo == null) {
            baseInfo = new ESONObject(EasyStorer.get(String.format("ChangeThroughDetail_BaseInfo_%d", id), "{}", "WeChat_ChangeThroughDetail"));
        }
        return baseInfo;
    }

    public ChangeThroughDetail(long id) {
        this.id = id;
        // Fills baseInfo first, because getBaseItem reads the field without loading it.
        getBaseInfo();
        pNext = getPNext();
        pPrev = getPPrev();
    }
    public ChangeThroughDetail(ESONObject data) {
        this.id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.WeChat_ChangeThroughDetail);
        // The previous tail is linked both ways to this new id; the head is set only when the list
        // was empty, and the tail always moves here.
        pPrev = getTailChangeThroughDetail();
        if (pPrev != 0) {
            savePPrev(pPrev);
            new ChangeThroughDetail(pPrev).savePNext(id);
        }
        if (getHeadChangeThroughDetail() == 0) {
            saveHeadChangeThroughDetail(id);
        }
        saveTailChangeThroughDetail(id);



        // Balance is read and stored as a string, unlike the long amounts; missing input keys use
        // the defaults shown.
        saveMoney(data.getJSONValue("money", (long) 0));
        saveBalance(data.getJSONValue("balance", ""));
        saveTitle(data.getJSONValue("title", ""));
        saveType(data.getJSONValue("type", ""));
        saveTime(data.getJSONValue("time", (long) 0));
        saveBMoney(data.getJSONValue("bMoney", (long) 0));
    }
    // Unlinks the detail from the stored doubly linked list and deletes its data
    public static void removeChangeThroughDetail(long id) {
        // Id 0 is the empty-link sentinel.
        if (id == 0) {
            return;
        }
        synchronized (lockerOfRemove) {
            ChangeThroughDetail changeThroughDetail = new ChangeThroughDetail(id);
            boolean hasPPrev = changeThroughDetail.pPrev != 0, hasPNext = changeThroughDetail.pNext != 0;
            // Neighbours are loaded only when their link is non-zero; for P<->X<->N, removing X
            // joins P.next to N and N.prev to P.
            ChangeThroughDetail pPrevChangeThroughDetail = hasPPrev ? new ChangeThroughDetail(changeThroughDetail.pPrev) : null, pNextChangeThroughDetail = hasPNext ? new ChangeThroughDetail(changeThroughDetail.pNext) : null;
            if (hasPPrev) {
                pPrevChangeThroughDetail.savePNext(hasPNext ? changeThroughDetail.pNext : 0);
            }
            if (hasPNext) {
                pNextChangeThroughDetail.savePPrev(hasPPrev ? changeThroughDetail.pPrev : 0);
            }
            // Head and tail move to the neighbour on the matching side, or to 0 when the removed
            // detail was the only one.
            if (getHeadChangeThroughDetail() == id) {
                saveHeadChangeThroughDetail(hasPNext ? pNextChangeThroughDetail.id : 0);
            }
            if (getTailChangeThroughDetail() == id) {
                saveTailChangeThroughDetail(hasPPrev ? pPrevChangeThroughDetail.id : 0);
            }
            EasyStorer.remove(String.format("ChangeThroughDetail_BaseInfo_%d", id), "WeChat_ChangeThroughDetail");
        }
    }
    public long getPNext() {
        pNext = getBaseItem("pNext", (long) 0);
        return pNext;
    }
    public ChangeThroughDetail savePNext(long pNext) {
        this.pNext = pNext;
        return saveBaseItem("pNext", pNext);
    }
    public long getPPrev() {
        pPrev = getBaseItem("pPrev", (long) 0);
        return pPrev;
    }
    public ChangeThroughDetail savePPrev(long pPrev) {
        this.pPrev = pPrev;
        return saveBaseItem("pPrev", pPrev);
    }
    /**
     * Merges one key into a copy of the JSON, reparses its text as the new cache, persists it
     * under this id's key and returns this for chaining.
     */
    protected <T extends ChangeThroughDetail, V> T saveBaseItem(String tag, V value) {
        ESONObject data = ESONObject.getESONObject(getBaseInfo());
        data.putValue(tag, value);
        String contact = data.toString();
        baseInfo = new ESONObject(contact);
        EasyStorer.put(String.format("ChangeThroughDetail_BaseInfo_%d", id), baseInfo.toString(), "WeChat_ChangeThroughDetail");
        return (T) this;
    }
    /**
     * Valid only after getBaseInfo has run.
     */
    protected <T> T getBaseItem(String tag, T defaultValue) {
        return baseInfo.getJSONValue(tag, defaultValue);
    }


    public long getMoney() {
        return getBaseInfo().getJSONValue("getMoney", (long) 0);
    }
    public ChangeThroughDetail saveMoney(long money) {
        return saveBaseItem("getMoney", money);
    }


    public long getBMoney() {
        return getBaseInfo().getJSONValue("getBMoney", (long) 0);
    }
    public ChangeThroughDetail saveBMoney(long bMoney) {
        return saveBaseItem("getBMoney", bMoney);
    }


    /**
     * Read under the storage key "getBalance", which differs from the input key "balance".
     */
    public String getBalance() {
        return getBaseInfo().getJSONValue("getBalance", "");
    }
    public ChangeThroughDetail saveBalance(String balance) {
        return saveBaseItem("getBalance", balance);
    }


    public String getTitle() {
        return getBaseInfo().getJSONValue("getTitle", "");
    }
    public ChangeThroughDetail saveTitle(String title) {
        return saveBaseItem("getTitle", title);
    }


    public long getTime() {
        // Returns 0 when no time was stored.
        return getBaseInfo().getJSONValue("getTime", (long) 0);
    }
    public ChangeThroughDetail saveTime(long time) {
        return saveBaseItem("getTime", time);
    }


    public String getType() {
        return getBaseInfo().getJSONValue("getType", "");
    }
    public ChangeThroughDetail saveType(String type) {
        return saveBaseItem("getType", type);
    }
}
