/*
 * Persists auto-reply records as a doubly linked list in EasyStorer. Each record is a JSON object
 * stored under "VoluntarilyReply_BaseInfo_<id>" in the "WeChat_VoluntarilyReply" store, and it
 * holds its fields plus the pPrev and pNext ids. The head and tail ids live in the "WeChat" store.
 * An id of 0 stands for no node throughout. The ESON constructor appends a new record at the tail,
 * the id constructor loads an existing one, and removeVoluntarilyReply unlinks a record by
 * rewriting its neighbours' pointers and the head or tail.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure;

import com.IxriNo.WeBusiness.Provider.IDProvider;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

public class VoluntarilyReply implements Comparable<VoluntarilyReply>
{
    public long id;
    /**
     * Parsed record JSON, loaded lazily by getBaseInfo and replaced by saveBaseItem after each
     * write.
     */
    ESONObject baseInfo;
    /**
     * Cached neighbour ids mirroring the stored pNext and pPrev; 0 means there is no neighbour in
     * that direction.
     */
    protected long pNext;
    protected long pPrev;
    /**
     * Loads an existing record. getBaseInfo must run before the pointer reads because getBaseItem
     * reads the baseInfo field without loading it. An id with no stored record parses "{}", so
     * both pointers come out 0.
     */
    public VoluntarilyReply(long id)
    {
        this.id = id;
        getBaseInfo();
        pNext = getPNext();
        pPrev = getPPrev();
    }
    /**
     * Creates a record with a fresh id and links it after the current tail. Input keys such as
     * "title" are saved under getter-style keys such as "getTitle".
     */
    public VoluntarilyReply(ESONObject eson)
    {
        id = IDProvider.getInstance().getID(IDProvider.ID_TYPE.WeChat_voluntarilyReply);
        // 设置前后指针
        pPrev = getTailVoluntarilyReply();
        // A tail of 0 means the list is empty, so the new node gets no prev and becomes the head
        // just below. Otherwise, with tail 7 and new id 9, node 9 gets pPrev 7 and node 7 gets
        // pNext 9.
        if (pPrev != 0)
        {
            savePPrev(pPrev);
            new VoluntarilyReply(pPrev).savePNext(id);
        }
        // 设置链表的头部和尾部
        if (getHeadVoluntarilyReply() == 0)
        {
            saveHeadVoluntarilyReply(id);
        }
        // The tail moves to the new id on every append, whether or not the list was empty.
        saveTailVoluntarilyReply(id);
        // 写入数据
        saveTitle(eson.getJSONValue("title",""))
                .saveType(eson.getJSONValue("type",""))
                .saveContent(eson.getJSONValue("content",""))
                .saveMoney(eson.getJSONValue("money",(long)0))
                .saveRemark(eson.getJSONValue("remark",""))
                .saveVoiceTime(eson.getJSONValue("voiceTime",0))
                .saveVoluntarilyTime(eson.getJSONValue("VoluntarilyTime",0));
    }
    /**
     * Head and tail ids are shared by all instances through the "WeChat" store and read as 0 when
     * unset.
     */
    public static long getHeadVoluntarilyReply()
    {
        return EasyStorer.get("headVoluntarilyReply",(long)0,"WeChat");
    }
    public static void saveHeadVoluntarilyReply(long val)
    {
        EasyStorer.put("headVoluntarilyReply",val,"WeChat");
    }
    public static long getTailVoluntarilyReply()
    {
        return EasyStorer.get("tailVoluntarilyReply",(long)0,"WeChat");
    }
    public static void saveTailVoluntarilyReply(long val)
    {
        EasyStorer.put("tailVoluntarilyReply",val,"WeChat");
    }
    private ESONObject getBaseInfo()
    {
        if (baseInfo == null)
        {
            // Reads storage only on first access; later reads use this cached object until
            // saveBaseItem replaces it.
            baseInfo = new ESONObject(EasyStorer.get(String.format("VoluntarilyReply_BaseInfo_%d",id),
                    "{}",
                    "WeChat_VoluntarilyReply"));
        }
        return baseInfo;
    }
    /**
     * Shared monitor for all removals, so two removals in this process cannot interleave their
     * neighbour rewrites.
     */
    private static final Object lockerOfRemove = new Object();
    /**
     * Unlinks the record with this id. In 5 <-> 7 <-> 9, removing 7 sets 5's pNext to 9 and 9's
     * pPrev to 5. Removing head 5 instead sets 7's pPrev to 0 and makes 7 the head. Id 0 is
     * ignored since it means no node.
     */
    public static void removeVoluntarilyReply(long id)
    {
        // 不合法数值直接返回
        if (id == 0)
        {
            return;
        }
        synchronized (lockerOfRemove)
        {
            // 将要删除的节点
            VoluntarilyReply willRemove = new VoluntarilyReply(id);
            int hasPNext = willRemove.pNext != 0 ? 1 : 0;
            int hasPPrev = willRemove.pPrev != 0 ? 1 : 0;
            // 如果有前节点，就重新给前节点节点赋值
            VoluntarilyReply prevReply = hasPPrev != 0 ? new VoluntarilyReply(willRemove.pPrev) : null;
            // 如果有后节点，就重新给后节点节点赋值
            VoluntarilyReply nextReply = hasPNext != 0 ? new VoluntarilyReply(willRemove.pNext) : null;
            if (hasPPrev != 0)
            {
                // 设置前节点的next指向的是当前节点的next的值
                prevReply.savePNext(hasPNext != 0 ? willRemove.pNext : 0);
            }
            if (hasPNext != 0)
            {
                // 设置后节点的prev指向的是当前节点的prev的值
                nextReply.savePPrev(hasPPrev != 0 ? willRemove.pPrev : 0);
            }
            // 如果更新的是链表的头部，就重新设置链表头部的id
            if (getHeadVoluntarilyReply() == id)
            {
                saveHeadVoluntarilyReply(hasPNext != 0 ? nextReply.id : 0);
            }
            // 如果更新的是链表的尾部，就重新设置链表尾部的id
            if (getTailVoluntarilyReply() == id)
            {
                saveTailVoluntarilyReply(hasPPrev != 0 ? prevReply.id : 0);
            }
            // The record is deleted only after its neighbours and the head or tail no longer point
            // at it.
            EasyStorer.remove(String.format("VoluntarilyReply_BaseInfo_%d",id),"WeChat_VoluntarilyReply");
        }
    }
    public long getPNext()
    {
        // Also refreshes the cached field from the loaded JSON.
        return pNext = getBaseItem("pNext",(long)0);
    }
    public VoluntarilyReply savePNext(long pNext)
    {
        this.pNext = pNext;
        saveBaseItem("pNext",pNext);
        return this;
    }
    public long getPPrev()
    {
        return pPrev = getBaseItem("pPrev",(long)0);
    }
    public VoluntarilyReply savePPrev(long pPrev)
    {
        this.pPrev = pPrev;
        saveBaseItem("pPrev",pPrev);
        return this;
    }
    /**
     * Writes one key. It puts the value into the record JSON, re-parses that JSON into baseInfo
     * and stores the whole string back under the record's key, then returns this cast to the
     * caller's type.
     */
    protected <T extends VoluntarilyReply ,V>T saveBaseItem(String key, V value)
    {
        ESONObject baseInfoESO = ESONObject.getESONObject(getBaseInfo());
        baseInfoESO.putValue(key,value);
        baseInfo = new ESONObject(baseInfoESO.toString());
        EasyStorer.put(String.format("VoluntarilyReply_BaseInfo_%d",id),baseInfo.toString(),"WeChat_VoluntarilyReply");
        return (T) this;
    }
    protected <V>V getBaseItem(String key, V defaultVal)
    {
        // Reads the cached baseInfo directly, so it must already have been loaded via getBaseInfo.
        return baseInfo.getJSONValue(key,defaultVal);
    }
    public long getMoney()
    {
        return getBaseInfo().getJSONValue("getMoney",(long) 0);
    }
    public VoluntarilyReply saveMoney(long val)
    {
        saveBaseItem("getMoney",val);
        return this;
    }
    public String getTitle()
    {
        return getBaseInfo().getJSONValue("getTitle","");
    }
    public VoluntarilyReply saveTitle(String val)
    {
        saveBaseItem("getTitle",val);
        return this;
    }
    /**
     * Returns 0 when the record has no "getTime" key, and then compareTo falls back to id order.
     */
    public long getTime()
    {
        return getBaseInfo().getJSONValue("getTime",(long) 0);
    }
    public String getType()
    {
        return getBaseInfo().getJSONValue("getType","");
    }
    public VoluntarilyReply saveType(String val)
    {
        saveBaseItem("getType",val);
        return this;
    }
    public String getRemark()
    {
        return getBaseInfo().getJSONValue("getRemark","");
    }
    public VoluntarilyReply saveRemark(String val)
    {
        saveBaseItem("getRemark",val);
        return this;
    }
    public String getContent()
    {
        return getBaseInfo().getJSONValue("getContent","");
    }
    public VoluntarilyReply saveContent(String val)
    {
        saveBaseItem("getContent",val);
        return this;
    }
    public int getVoiceTime()
    {
        return getBaseInfo().getJSONValue("getVoiceTime",0);
    }
    public VoluntarilyReply saveVoiceTime(int val)
    {
        saveBaseItem("getVoiceTime",val);
        return this;
    }
    public long getVoluntarilyTime()
    {
        return getBaseInfo().getJSONValue("getVoluntarilyTime",(long) 0);
    }
    public VoluntarilyReply saveVoluntarilyTime(long val)
    {
        saveBaseItem("getVoluntarilyTime",val);
        return this;
    }
    /**
     * Orders later times first; equal times put the later-made reply (larger id) first.
     */
    @Override
    public int compareTo(VoluntarilyReply o)
    {
        // The arguments are swapped to sort in descending order. With this at 100 and o at 200,
        // Long.compare(200, 100) is 1, so this sorts after o.
        int byTime = Long.compare(o.getTime(), getTime());
        return byTime != 0 ? byTime : Long.compare(o.id, id);
    }
}
