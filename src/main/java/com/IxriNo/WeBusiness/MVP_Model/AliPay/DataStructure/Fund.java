/*
 * Keeps Alipay fund records as a doubly linked list persisted through EasyStorer. Each fund's
 * fields and its previous and next ids live in one JSON string, stored under a key built from its
 * id, while the head and tail ids are stored on their own. The JSON constructor takes a new id,
 * appends the fund at the tail and then saves its fields, while the id constructor reloads a
 * stored record. Every setter goes through saveBaseItem, which rewrites the whole record, and
 * removeAliPayFund relinks the neighbours and moves head or tail before deleting the record. An id
 * of 0 stands for no fund throughout.
 */
package com.IxriNo.WeBusiness.MVP_Model.AliPay.DataStructure;

import com.IxriNo.WeBusiness.Provider.IDProvider;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

/**
 * 支付宝基金数据结构
 */
public class Fund implements Comparable<Fund> {

    //删除操作用的对象锁
    private static final Object lockerOfRemove = new Object();

    //上一个基金对象
    protected long pPrev;

    //下一个基金对象
    protected long pNext;

    /**
     * Cached parsed record, filled lazily by getBaseInfo and replaced on each saveBaseItem.
     */
    ESONObject baseInfo;

    public long id;  //自己的id

    /**
     * 获取最上面的一个
     */
    public static long getHeadAliPayFund() {
        // Returns 0 when no head has been stored, which the linking code treats as an empty list.
        return EasyStorer.get("headAliPayFund", (long) 0, "WeChat");
    }

    /**
     * 保存最上面的一个
     */
    public static void saveHeadAliPayFund(long id) {
        EasyStorer.put("headAliPayFund", id, "WeChat");
    }

    /**
     * 获取最下面的一个
     */
    public static long getTailAliPayFund() {
        return EasyStorer.get("tailAliPayFund", (long) 0, "WeChat");
    }

    /**
     * 保存最下面的一个
     */
    public static void saveTailAliPayFund(long id) {
        EasyStorer.put("tailAliPayFund", id, "WeChat");
    }

    /**
     * 获取所有相关信息
     */
    private ESONObject getBaseInfo() {
        if (baseInfo == null) {
            // A missing record parses as an empty object, so every getter then returns its
            // default.
            baseInfo = new ESONObject(EasyStorer.get(String.format("AliPayFund_BaseInfo_%d", id), "{}", "AliPayFund"));
        }
        return baseInfo;
    }

    /**
     * Loads the stored record for an existing id and caches its links; an unknown id yields an
     * empty record with both links 0.
     */
    public Fund(long id) {
        //设置id
        this.id = id;

        //获取基础数据
        getBaseInfo();

        //读取前后节点
        pNext = getPNext();
        pPrev = getPPrev();
    }

    /**
     * 从JSON数据构造一个新的基金对象，并追加到尾部
     *
     * @param jsonData
     */
    public Fund(ESONObject jsonData) {
        //获取新的id
        id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.AliPay_Fund);

        //把自己添加到尾部
        pPrev = getTailAliPayFund();

        // Example: with an empty list the stored tail is 0, so no neighbour is touched, the head
        // check below makes this fund the head, and it also becomes the tail. With funds 3 then 7
        // stored, a new fund sets its pPrev to 7 and fund 7's pNext to itself.
        if (pPrev != 0) {
            //记录自己的前一个id
            savePPrev(pPrev);

            //前一个item的下一个id，就等于自己的id
            Fund f = new Fund(pPrev);
            f.savePNext(id);
        }

        //如果原本的头id为0，说明刚开始的时候啥也没有
        if (getHeadAliPayFund() == 0) {
            saveHeadAliPayFund(id);
        }

        //以自己作为插入的最后一条
        saveTailAliPayFund(id);

        //将初始化自带的数据，保存起来
        save(jsonData);
    }

    /**
     * Saves every field the JSON data holds under the same keys as CompileFundActivity's extras.
     */
    public Fund save(ESONObject jsonData) {
        // Input keys have no prefix, but each value is stored under a key prefixed with get,
        // matching the getters below. Absent fields are written as empty strings or false, so save
        // overwrites all twelve fields, each with its own storage write.
        saveFundNo(jsonData.getJSONValue("fundNo", ""));
        saveName(jsonData.getJSONValue("name", ""));
        saveFundTotal(jsonData.getJSONValue("fundTotal", ""));
        saveHoldYield(jsonData.getJSONValue("holdYield", ""));
        saveEarnings(jsonData.getJSONValue("earnings", ""));
        saveBooleanFundWealthNo(jsonData.getJSONValue("booleanFundWealthNo", false));
        saveFundWealthNo(jsonData.getJSONValue("fundWealthNo", ""));
        saveFundWealthNoImage(jsonData.getJSONValue("fundWealthNoImage", ""));
        saveGoldSelect(jsonData.getJSONValue("fundGoldSelect", false));
        saveFundInvest(jsonData.getJSONValue("fundInvest", false));
        saveProductMonthly(jsonData.getJSONValue("productMonthly", ""));
        saveBazaar(jsonData.getJSONValue("bazaar", ""));
        return this;
    }

    /**
     * 删除指定的AliPayFund
     *
     * @param id
     */
    public static void removeAliPayFund(long id) {
        if (id == 0)
            return;

        // The lock serialises removals with each other only; the appending constructor does not
        // take it.
        synchronized (lockerOfRemove) {

            Fund f = new Fund(id);

            boolean hasPrev = true;
            boolean hasNext = true;
            Fund prev = null;
            Fund next = null;

            //
            // 寻找前后节点
            //
            if (f.pPrev != 0)
                prev = new Fund(f.pPrev);
            else
                hasPrev = false;

            if (f.pNext != 0)
                next = new Fund(f.pNext);
            else
                hasNext = false;

            //
            // 断开与自身的链接
            //
            if (hasPrev)
                prev.savePNext(hasNext ? f.pNext : 0);

            // Together with the step above this bridges the gap: for A, B, C in order, removing B
            // leaves A.pNext = C and C.pPrev = A.
            if (hasNext)
                next.savePPrev(hasPrev ? f.pPrev : 0);

            //
            // 更改头尾指针
            //
            if (getHeadAliPayFund() == id)
                saveHeadAliPayFund(hasNext ? next.id : 0);

            // Head and tail move only when the removed fund held them, so removing the only fund
            // sets both to 0. The record is deleted last, after its links have been read.
            if (getTailAliPayFund() == id)
                saveTailAliPayFund(hasPrev ? prev.id : 0);

            //
            // 删除该条目
            //
            EasyStorer.remove(String.format("AliPayFund_BaseInfo_%d", id), "AliPayFund");
        }
    }

    /**
     * 下1条Fund
     */
    public long getPNext() {
        // Reads the cached record rather than storage, and also refreshes the pNext field.
        pNext = getBaseItem("pNext", (long) 0);
        return pNext;
    }

    public Fund savePNext(long pNext) {
        this.pNext = pNext;
        // Writes through to storage at once.
        return saveBaseItem("pNext", pNext);
    }

    /**
     * 上1条Fund
     */
    public long getPPrev() {
        pPrev = getBaseItem("pPrev", (long) 0);
        return pPrev;
    }

    public Fund savePPrev(long pPrev) {
        this.pPrev = pPrev;
        return saveBaseItem("pPrev", pPrev);
    }

    protected <T extends Fund, V> T saveBaseItem(String key, V value) {
        // Works on a copy of the cached record, then reparses its serialised form, so baseInfo
        // matches exactly the string written back under AliPayFund_BaseInfo_<id>.
        ESONObject base = ESONObject.getESONObject(getBaseInfo());
        base.putValue(key, value);

        String str = base.toString();
        baseInfo = new ESONObject(str);

        EasyStorer.put(String.format("AliPayFund_BaseInfo_%d", id), baseInfo.toString(), "AliPayFund");

        // The cast is unchecked, so the T chosen by the caller must match this object's runtime
        // class or a ClassCastException follows at the call site.
        return (T) this;
    }

    protected <V> V getBaseItem(String key, V defaultValue) {
        // Unlike the getters below, this reads baseInfo without loading it, so the record must
        // already be loaded, as the id constructor and saveBaseItem ensure.
        return baseInfo.getJSONValue(key, defaultValue);
    }

    /**
     * 基金代码
     */
    public String getFundNo() {
        return getBaseInfo().getJSONValue("getFundNo", "");
    }

    public Fund saveFundNo(String value) {
        saveBaseItem("getFundNo", value);
        return this;
    }

    /**
     * 名称
     */
    public String getName() {
        return getBaseInfo().getJSONValue("getName", "");
    }

    public Fund saveName(String value) {
        saveBaseItem("getName", value);
        return this;
    }

    /**
     * 持有收益
     */
    public String getHoldYield() {
        return getBaseInfo().getJSONValue("getHoldYield", "");
    }

    public Fund saveHoldYield(String value) {
        saveBaseItem("getHoldYield", value);
        return this;
    }

    /**
     * 总金额
     */
    public String getFundTotal() {
        return getBaseInfo().getJSONValue("getFundTotal", "");
    }

    public Fund saveFundTotal(String value) {
        saveBaseItem("getFundTotal", value);
        return this;
    }

    /**
     * 收益(百分比)
     */
    public String getFundEarnings() {
        return getBaseInfo().getJSONValue("getEarnings", "");
    }

    public Fund saveEarnings(String value) {
        saveBaseItem("getEarnings", value);
        return this;
    }

    /**
     * 理财金编号
     */
    public String getFundWealthNo() {
        return getBaseInfo().getJSONValue("getFundWealthNo", "");
    }

    public Fund saveFundWealthNo(String value) {
        saveBaseItem("getFundWealthNo", value);
        return this;
    }

    /**
     * 发行公司公司图标
     */
    public String getFundWealthNoImage() {
        return getBaseInfo().getJSONValue("getFundWealthNoImage", "");
    }

    public Fund saveFundWealthNoImage(String value) {
        saveBaseItem("getFundWealthNoImage", value);
        return this;
    }

    /**
     * 判断是否是理财金
     */
    public boolean getBooleanFundWealthNo() {
        return getBaseInfo().getJSONValue("getBooleanFundWealthNo", false);
    }

    public Fund saveBooleanFundWealthNo(boolean value) {
        saveBaseItem("getBooleanFundWealthNo", value);
        return this;
    }

    /**
     * 判断是否是金选
     */
    public boolean getGoldSelect() {
        return getBaseInfo().getJSONValue("getGoldSelect", false);
    }

    public Fund saveGoldSelect(boolean value) {
        saveBaseItem("getGoldSelect", value);
        return this;
    }

    /**
     * 判断是否可以定投
     */
    public boolean getFundInvest() {
        return getBaseInfo().getJSONValue("getFundInvest", false);
    }

    public Fund saveFundInvest(boolean value) {
        saveBaseItem("getFundInvest", value);
        return this;
    }

    /**
     * 判断是否按月定投
     */
    public String getProductMonthly() {
        return getBaseInfo().getJSONValue("getProductMonthly", "");
    }

    public Fund saveProductMonthly(String value) {
        saveBaseItem("getProductMonthly", value);
        return this;
    }

    /**
     * 判断是否按周定投
     */
    public String getBazaar() {
        return getBaseInfo().getJSONValue("getBazaar", "");
    }

    public Fund saveBazaar(String value) {
        saveBaseItem("getBazaar", value);
        return this;
    }

    /**
     * 导入的时间
     */
    public long getTime() {
        // Returns 0 when the record has no such entry; compareTo then orders by id alone.
        return getBaseInfo().getJSONValue("getTime", (long) 0);
    }

    /**
     * @param o 要比较的另一个对象
     * @return 1 则是让出自己
     *        -1 则是自己站着
     */
    @Override
    public int compareTo(Fund o) {
        // Orders later import times first; equal times put the later-made fund (larger id) first.
        int byTime = Long.compare(o.getTime(), getTime());
        // Example: import times 5 here and 3 in o give Long.compare(3, 5) = -1, so this fund sorts
        // first.
        return byTime != 0 ? byTime : Long.compare(o.id, id);
    }
}
