package com.IxriNo.WeBusiness.MVP_Model.EasyNet;

/**
 * The HTTP method of an EasyNetApi.
 */
public enum EasyRequestType {
    /**
     * The constant name is sent as the HTTP method, and every type except GET gets a body.
     */
    GET, POST
}
