package com.IxriNo.WeBusiness.Provider;

import priv.songxusheng.easystorer.EasyStorer;

/**
 * Hands out the ids of stored records: one persistent counter a kind, starting at 1, so that an id
 * is never 0 (0 ends every stored list) and never handed out twice.
 */
public class IDProvider {
    private static final IDProvider INSTANCE = new IDProvider();

    public enum ID_TYPE {
        WeChat_AddressBook, WeChat_ChatMessage, WeChat_Chat, WeChat_Moment, WeChat_voluntarilyReply,
        WeChat_AccountMessage, WeChat_Bill, WeChat_Card, WeChat_ChangeThroughDetail, WeChat_LooseChangeDetail,
        AliPay_AddressBook, AliPay_Chat, AliPay_ChatMessage, AliPay_Fund
    }

    public static IDProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two callers never read the same stored value. For example, a stored 4
     * gives 5 and stores 5.
     */
    public synchronized long getID(ID_TYPE type) {
        long id = EasyStorer.get(type.name(), 0L, "IDProvider") + 1;
        EasyStorer.put(type.name(), id, "IDProvider");
        return id;
    }
}
