/*
 * Describes one network endpoint by its id, URL, request type and description, plus the names that
 * EasyRequestConfig maps positional values onto.
 */
package com.IxriNo.WeBusiness.MVP_Model.EasyNet;

public class EasyNetApi {

    public int Id;
    public String Url;
    public EasyRequestType Type;
    public String Desc;

    /**
     * Only even indexes are read as names: the first HeadSize of them become header names, the
     * rest parameter names.
     */
    public String[] Params = null;

    public int HeadSize = 1;

    public EasyNetApi(int id, String url, String desc, EasyRequestType type, int headSize, String... params) {
        Id = id;
        Url = url;
        Desc = desc;
        Type = type;

        Params = params;
        HeadSize = headSize;
    }

    @Override
    public String toString() {
        return String.format("%s->\nId:%d\nUrl:%s\nType:%s", Desc, Id, Url, Type.toString());
    }
}
