/*
 * Stores Alipay payment and receipt bills as JSON records in EasyStorer and links them into a
 * doubly linked list by id, with the head and tail ids kept under separate keys. Each record lives
 * under "Bill_BaseInfo_" plus its id in the "AliPay_Bill" group. Each instance keeps its own
 * cached copy of that record. Every save rewrites that cache and persists it. The JSON constructor
 * appends a new bill at the tail, and removeBill unlinks one. The text helpers turn the stored
 * amounts, types and time into display strings.
 */
package com.IxriNo.WeBusiness.MVP_Model.AliPay.DataStructure;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.Provider.IDProvider;

import java.text.SimpleDateFormat;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

// 支付宝付款、收款账单
public class Bill implements Comparable<Bill> {
    // 顺序维护
    public long id;
    /**
     * Ids of the neighbouring bills, cached from the record. An id of 0 means there is no
     * neighbour on that side.
     */
    protected long pPrev;
    protected long pNext;
    /**
     * Cached JSON of this bill's record. It is loaded lazily by getBaseInfo and replaced after
     * every saveBaseItem. Other instances with the same id do not see these changes until they are
     * built again.
     */
    ESONObject baseInfo;

    /**
     * Opens an existing bill. For an id with no stored record the JSON is "{}", so both links come
     * back as 0.
     */
    public Bill(long id) {
        this.id = id;
        getBaseInfo();
        pNext = getPNext();
        pPrev = getPPrev();
    }

    /**
     * Creates a new bill with a fresh id and appends it at the tail. For example, on an empty list
     * the tail is 0, so no links are written and the new id becomes both head and tail.
     */
    public Bill(ESONObject object) {
        id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.WeChat_Bill);
        pPrev = getTailBill();
        if (pPrev != 0) {
            // The old tail is reopened from the store so that its pNext can point to this bill,
            // completing the two-way link.
            savePPrev(pPrev);
            new Bill(pPrev).savePNext(id);
        }
        if (getHeadBill() == 0)
            saveHeadBill(id);
        saveTailBill(id);
        // Values are stored under literal keys such as "saveImageUrl", "getBMoney" and "getTime".
        // The getters read the same literals, so renaming a key means changing both sides.
        saveImageUrl(object.getJSONValue("imageUrl", ""));
        saveImageDefault(object.getJSONValue("imageDefault", R.drawable.moren));
        saveBMoney(object.getJSONValue("bMoney", 0L));
        saveMoney(object.getJSONValue("money", 0L));
        saveTitle(object.getJSONValue("title", ""));
        saveType0(object.getJSONValue("type0", ""));
        saveType1(object.getJSONValue("type1", ""));
        saveType2(object.getJSONValue("type2", ""));
        saveTime(object.getJSONValue("time", 0L));
        saveFriend(object.getJSONValue("friend", (Friend) null));
        saveBillRemark(object.getJSONValue("billRemark", ""));
    }

    // 链表用的next
    public long getPNext() {
        // Reads from the cached JSON, not the store, and also refreshes the pNext field.
        pNext = getBaseItem("pNext", 0L);
        return pNext;
    }

    public Bill savePNext(long pNext) {
        this.pNext = pNext;
        saveBaseItem("pNext", pNext);
        return this;
    }

    // 链表用的prev
    public long getPPrev() {
        pPrev = getBaseItem("pPrev", 0L);
        return pPrev;
    }

    public Bill savePPrev(long pPrev) {
        this.pPrev = pPrev;
        saveBaseItem("pPrev", pPrev);
        return this;
    }

    /**
     * Loads the cache if needed and copies it. It adds the key, rebuilds the cache from the
     * serialized string and writes that string back under this bill's storage key. It returns this
     * so calls can be chained.
     */
    protected <T extends Bill, V> T saveBaseItem(String key, V value) {
        ESONObject esonObject = ESONObject.getESONObject(getBaseInfo());

        esonObject.putValue(key, value);
        String json = esonObject.toString();

        baseInfo = new ESONObject(json);
        EasyStorer.put("Bill_BaseInfo_" + id, baseInfo.toString(), "AliPay_Bill");
        return (T) this;
    }

    /**
     * Reads baseInfo directly without loading it, so getBaseInfo must already have run; both
     * constructors make sure of this.
     */
    protected <V> V getBaseItem(String key, V value) {
        return baseInfo.getJSONValue(key, value);
    }

    public long getBMoney() {
        return getBaseInfo().getJSONValue("getBMoney", 0L);
    }

    public Bill saveBMoney(long bMoney){
        saveBaseItem("getBMoney", bMoney);
        return this;
    }

    public long getMoney() {
        return getBaseInfo().getJSONValue("getMoney", 0L);
    }

    public Bill saveMoney(long money){
        saveBaseItem("getMoney", money);
        return this;
    }
    public String getTitle() {
        return getBaseInfo().getJSONValue("getTitle", "");
    }

    public Bill saveTitle(String title){
        saveBaseItem("getTitle", title);
        return this;
    }
    public String getImageUrl() {
        return getBaseInfo().getJSONValue("saveImageUrl", "");
    }

    public Bill saveImageUrl(String imageUrl){
        saveBaseItem("saveImageUrl", imageUrl);
        return this;
    }

    public Bill saveImageDefault(int imgaeDefault){
        saveBaseItem("saveImageDefault", imgaeDefault);
        return this;
    }
    public long getTime() {
        return getBaseInfo().getJSONValue("getTime", 0L);
    }

    public Bill saveTime(long time){
        saveBaseItem("getTime", time);
        return this;
    }
    public Bill saveFriend(Friend friend){
        saveBaseItem("getFriend", friend);
        return this;
    }
    public String getType0() {
        return getBaseInfo().getJSONValue("getType0", "");
    }

    public Bill saveType0(String type0){
        saveBaseItem("getType0", type0);
        return this;
    }
    public String getType1() {
        return getBaseInfo().getJSONValue("getType1", "");
    }

    public Bill saveType1(String type1){
        saveBaseItem("getType1", type1);
        return this;
    }
    public String getType2() {
        return getBaseInfo().getJSONValue("getType2", "");
    }

    public Bill saveType2(String type2){
        saveBaseItem("getType2", type2);
        return this;
    }

    public String getBillRemark() {
        return getBaseInfo().getJSONValue("billRemark", "");
    }

    public Bill saveBillRemark(String billRemark){
        saveBaseItem("billRemark", billRemark);
        return this;
    }

    // 首尾记录的键名，保存账单链表中第一个和最后一个账单的id
    private static final String fileNameTail = "tailBill";
    private static final String fileNameHead = "headBill";

    // 最前面的那个账单
    public static long getHeadBill() {
        // A result of 0 means the list is empty.
        return EasyStorer.get(fileNameHead, 0L, "AliPay");
    }

    public static void saveHeadBill(long headBillId) {
        EasyStorer.put(fileNameHead, headBillId, "AliPay");
    }

    // 最后面的那个账单
    public static long getTailBill() {
        return EasyStorer.get(fileNameTail, 0L, "AliPay");
    }

    public static void saveTailBill(long TailBillId) {
        EasyStorer.put(fileNameTail, TailBillId, "AliPay");
    }

    public String getMoneyText(){
        // Returns a minus sign when type1 is "支出" or type0 is "提现", and a plus sign otherwise. For
        // example, type1 "支出" with money 500 gives "-" followed by Money(500)'s text.
        return String.format("%s%s", (("支出".equals(getType1()) || "提现".equals(getType0()))? "-" : "+"), new Money(getMoney()).toString());
    }
    public String getBMoneyText(){
        // Refund text appears only for bills whose type1 is exactly "有退款"; all other bills get an
        // empty string.
        if(!getType1().equals("有退款"))
            return "";
        long money = getMoney();
        long bMoney = getBMoney();
        // A partial refund is shown only when 0 <= bMoney < money. For example, money 1000 with
        // bMoney 300 shows the 300 amount. A bMoney of 1000 or -1 shows the full-refund text
        // instead.
        return bMoney < money && bMoney >= 0? String.format("已退款（￥%s）", new Money(bMoney).toString()) : "已全额退款";
    }

    public String getTimeText0(){
        // The stored time is taken as epoch milliseconds. The date is formatted in the default
        // time zone.
        return new SimpleDateFormat("yyyy年M月").format(getTime());
    }

    public String getTimeText1(){
        return new SimpleDateFormat("M月d日 HH:mm").format(getTime());
    }

    @Override
    public int compareTo(Bill bill) {
        // Sorts later times first; equal times are equal.
        return Long.compare(bill.getTime(), getTime());
    }

    /**
     * A missing record loads as "{}", so every getter then returns its default.
     */
    private ESONObject getBaseInfo() {
        if (baseInfo == null) {
            baseInfo = new ESONObject(EasyStorer.get("Bill_BaseInfo_" + id, "{}", "AliPay_Bill"));
        }
        return baseInfo;
    }


    private static final Object lockerOfRemove = new Object();
    /**
     * Id 0 marks "no bill" in the links, so it is ignored. The lock is held while the neighbours
     * are read and relinked, so two removals never interleave their updates.
     */
    public static void removeBill(long id) {
        if(id == 0L) {
            return;
        }
        synchronized (lockerOfRemove) {
            // Rebuilding from the store gives this method the latest pPrev and pNext, not a cached
            // copy.
            Bill bill = new Bill(id);
            boolean hasPrev = bill.pPrev != 0;
            boolean hasNext = bill.pNext != 0;
            Bill Prev = hasPrev ? new Bill(bill.pPrev) : null;
            Bill Next = hasNext ? new Bill(bill.pNext) : null;

            // Joins the neighbours to each other. For example, in A<->B<->C, removing B sets
            // A.pNext to C and C.pPrev to A.
            if (hasPrev)
                Prev.savePNext(hasNext ? bill.pNext : 0);
            if (hasNext)
                Next.savePPrev(hasPrev ? bill.pPrev : 0);

            // If the removed bill was the head or tail, the next or previous bill takes that
            // place. Removing the only bill resets both head and tail to 0.
            if(getHeadBill() == id)
                saveHeadBill(hasNext ? Next.id : 0);
            if(getTailBill() == id)
                saveTailBill(hasPrev ? Prev.id : 0);

            // Deletes the record last, after nothing in the list refers to it any more.
            EasyStorer.remove("Bill_BaseInfo_" + id, "AliPay_Bill");
        }
    }
}
