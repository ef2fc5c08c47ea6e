/*
 * Stores bill records as one JSON string per id in the "WeChat_Bill" space of EasyStorer, and
 * chains them into a doubly linked list whose head and tail ids are kept in the "WeChat" space,
 * with 0 meaning no bill. The ESONObject constructor takes a new id, appends it at the tail and
 * writes every field. The id constructor loads the stored JSON and its links. removeBill splices a
 * node out and then deletes its JSON. Every setter rewrites the whole JSON through saveBaseItem,
 * and the text methods format the stored fields for display.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.Provider.IDProvider;

import java.text.SimpleDateFormat;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

public class Bill implements Comparable<Bill> {
    /**
     * Held only by removeBill, so that two removals cannot interleave their reads and writes of
     * neighbour links.
     */
    private static final Object lockerOfRemove = new Object();

    /**
     * Cached ids of the neighbouring bills, with 0 meaning none; they are refreshed by
     * getPNext/getPPrev and set by the save methods.
     */
    protected long pNext;
    protected long pPrev;

    /**
     * Returns 0 when no bill has ever been appended or the last one was removed.
     */
    public static long getHeadBill() {
        return EasyStorer.get("headBill", (long) 0, "WeChat");
    }
    public static void saveHeadBill(long headBill) {
        EasyStorer.put("headBill", headBill, "WeChat");
    }

    public static long getTailBill() {
        return EasyStorer.get("tailBill", (long) 0, "WeChat");
    }
    public static void saveTailBill(long tailBill) {
        EasyStorer.put("tailBill", tailBill, "WeChat");
    }

    /**
     * The sign is "-" when type1 is "支出" or type0 is "提现", and "+" otherwise; for example money
     * 1250 with type1 "支出" gives "-" followed by Money(1250).toString().
     */
    public String getMoneyText() {
        return String.format(
                "%s%s",
                "支出".equals(getType1()) || "提现".equals(getType0()) ? "-" : "+",
                new Money(getMoney()).toString()
        );
    }
    public String getBMoneyText() {
        if (getType1().equals("有退款")) {
            long money = getMoney(), bMoney = getBMoney();
            // A bMoney from 0 up to but not including money shows the partial amount, so money
            // 1000 with bMoney 300 shows Money(300); bMoney 1000, or a negative bMoney, falls to
            // the full-refund text.
            return bMoney < money && bMoney >= 0 ? String.format("已退款（￥%s）", new Money(bMoney).toString()) : "已全额退款";
        } else {
            return "";
        }
    }
    public String getTimeText0() {
        // DateFormat.format treats the long time as epoch milliseconds; a new formatter is built
        // on each call.
        return new SimpleDateFormat("yyyy年M月").format(getTime());
    }
    public String getTimeText1() {
        return new SimpleDateFormat("M月d日 HH:mm").format(getTime());
    }
    public String getTimeText2() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(getTime());
    }

    @Override
    public int compareTo(Bill o) {
        // Orders by time with the larger timestamp first, so newer bills sort ahead; equal times
        // compare equal.
        return Long.compare(o.getTime(), getTime());
    }

    /**
     * Lazily loaded copy of the stored JSON, replaced by each saveBaseItem call.
     */
    ESONObject baseInfo;
    public long id;
    private ESONObject getBaseInfo() {
        if (baseInfo == null) {
            baseInfo = new ESONObject(EasyStorer.get(String.format("Bill_BaseInfo_%d", id), "{}", "WeChat_Bill"));
        }
        return baseInfo;
    }
    public Bill(long id) {
        this.id = id;
        // Must run before the link reads, because getBaseItem reads the baseInfo field directly
        // and would find it null.
        getBaseInfo();
        pNext = getPNext();
        pPrev = getPPrev();
    }
    public Bill(ESONObject data) {
        // The old tail becomes this bill's prev and gets its next pointed here; an empty list
        // (head 0) also makes this the head, and this bill always becomes the tail.
        this.id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.WeChat_Bill);
        pPrev = getTailBill();
        if (pPrev != 0) {
            savePPrev(pPrev);
            new Bill(pPrev).savePNext(id);
        }
        if (getHeadBill() == 0) {
            saveHeadBill(id);
        }
        saveTailBill(id);
        // Input keys such as "money" map to different storage keys such as "getMoney"; missing
        // input keys fall back to the defaults shown.
        saveImageUrl(data.getJSONValue("imageUrl", ""));
        saveImageDefault(data.getJSONValue("imageDefault", R.drawable.moren));
        saveBMoney(data.getJSONValue("bMoney", (long) 0));
        saveMoney(data.getJSONValue("money", (long) 0));
        saveTitle(data.getJSONValue("title", ""));
        saveType0(data.getJSONValue("type0", ""));
        saveType1(data.getJSONValue("type1", ""));
        saveTime(data.getJSONValue("time", (long) 0));
        saveFriend(data.getJSONValue("friend", null));
    }
    // Unlinks the bill from the stored doubly linked list and deletes its data
    public static void removeBill(long id) {
        // 0 is the no-bill sentinel, so there is nothing to unlink.
        if (id == 0) {
            return;
        }
        synchronized (lockerOfRemove) {
            Bill bill = new Bill(id);
            boolean hasPPrev = bill.pPrev != 0, hasPNext = bill.pNext != 0;
            // For A<->B<->C, removing B sets A.next to C and C.prev to A; removing the head A
            // instead sets head to B and B.prev to 0.
            Bill pPrevBill = hasPPrev ? new Bill(bill.pPrev) : null, pNextBill = hasPNext ? new Bill(bill.pNext) : null;
            if (hasPPrev) {
                pPrevBill.savePNext(hasPNext ? bill.pNext : 0);
            }
            if (hasPNext) {
                pNextBill.savePPrev(hasPPrev ? bill.pPrev : 0);
            }
            if (getHeadBill() == id) {
                saveHeadBill(hasPNext ? pNextBill.id : 0);
            }
            if (getTailBill() == id) {
                saveTailBill(hasPPrev ? pPrevBill.id : 0);
            }
            // The removed bill's own link fields are not cleared; they go away with its JSON.
            EasyStorer.remove(String.format("Bill_BaseInfo_%d", id), "WeChat_Bill");
        }
    }
    public long getPNext() {
        pNext = getBaseItem("pNext", (long) 0);
        return pNext;
    }
    public Bill savePNext(long pNext) {
        this.pNext = pNext;
        return saveBaseItem("pNext", pNext);
    }
    public long getPPrev() {
        pPrev = getBaseItem("pPrev", (long) 0);
        return pPrev;
    }
    public Bill savePPrev(long pPrev) {
        this.pPrev = pPrev;
        return saveBaseItem("pPrev", pPrev);
    }
    /**
     * Copies the current JSON, adds the value, reparses its text into a fresh cache, stores that
     * text, and returns this cast to the caller's type for chaining.
     */
    protected <T extends Bill, V> T saveBaseItem(String tag, V value) {
        ESONObject data = ESONObject.getESONObject(getBaseInfo());
        data.putValue(tag, value);
        String contact = data.toString();
        baseInfo = new ESONObject(contact);
        EasyStorer.put(String.format("Bill_BaseInfo_%d", id), baseInfo.toString(), "WeChat_Bill");
        return (T) this;
    }
    /**
     * Does not load from storage, so it relies on getBaseInfo having already filled baseInfo.
     */
    protected <T> T getBaseItem(String tag, T defaultValue) {
        return baseInfo.getJSONValue(tag, defaultValue);
    }


    /**
     * Getter and saver must use the same storage key, here "getBMoney"; the same pairing holds for
     * each field below.
     */
    public long getBMoney() {
        return getBaseInfo().getJSONValue("getBMoney", (long) 0);
    }
    public Bill saveBMoney(long bMoney) {
        return saveBaseItem("getBMoney", bMoney);
    }


    public long getMoney() {
        return getBaseInfo().getJSONValue("getMoney", (long) 0);
    }
    public Bill saveMoney(long money) {
        return saveBaseItem("getMoney", money);
    }


    public String getTitle() {
        return getBaseInfo().getJSONValue("getTitle", "");
    }
    public Bill saveTitle(String title) {
        return saveBaseItem("getTitle", title);
    }


    /**
     * Stored under the key "saveImageUrl".
     */
    public String getImageUrl() {
        return getBaseInfo().getJSONValue("saveImageUrl", "");
    }
    public Bill saveImageUrl(String imageUrl) {
        return saveBaseItem("saveImageUrl", imageUrl);
    }


    public Bill saveImageDefault(int imageDefault) {
        return saveBaseItem("saveImageDefault", imageDefault);
    }


    public long getTime() {
        return getBaseInfo().getJSONValue("getTime", (long) 0);
    }
    public Bill saveTime(long time) {
        return saveBaseItem("getTime", time);
    }


    public Bill saveFriend(Friend friend) {
        return saveBaseItem("getFriend", friend);
    }


    public String getType0() {
        return getBaseInfo().getJSONValue("getType0", "");
    }
    public Bill saveType0(String type) {
        return saveBaseItem("getType0", type);
    }


    public String getType1() {
        return getBaseInfo().getJSONValue("getType1", "");
    }
    public Bill saveType1(String type) {
        return saveBaseItem("getType1", type);
    }
}
