/*
 * Callback contract for network requests: only onSuccess must be implemented, and by default a
 * failure shows the result's msg field as a centred toast.
 */
package com.IxriNo.WeBusiness.MVP_Model.EasyNet;

import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;

import priv.songxusheng.easyjson.ESONObject;

public interface EasyListener {

    default void onPerform() { }

    void onSuccess(int id, Object obj);

    default void onFailure(int id, Object obj) {
        ToastUtils.showCenter(ESONObject.getESONObject(obj).getJSONValue("msg", ""));
    }

    default void onComplete() { }

}
