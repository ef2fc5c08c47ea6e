/*
 * Runs when the activity that was started for a transfer message returns. On RESULT_OK it reads a
 * flag from the first string of the "dataList" list in the result and saves it as the message's
 * integral status; other result codes leave the message unchanged.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.app.Activity;
import android.content.Intent;

import com.IxriNo.WeBusiness.MVP_Model.AliPay.ChatMessage;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

import java.util.List;

class TransMoneyActivityResultListener implements BaseActivity.OnActivityResultItemCallBack {

    final ChatDetailActivity activity;
    final ChatMessage.TransMoneyMessage transMoneyMessage;

    TransMoneyActivityResultListener(
            ChatDetailActivity activity, ChatMessage.TransMoneyMessage transMoneyMessage) {
        this.activity = activity;
        this.transMoneyMessage = transMoneyMessage;
    }

    @Override public void OnActivityRequestResult(int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            // The returning activity must put a string ArrayList with at least one entry under
            // "dataList". A missing or empty list makes this line or the next one throw.
            List<String> dataList = data.getStringArrayListExtra("dataList");
            // Boolean.valueOf is true only for "true" in any case, so "TRUE" gives true and "yes"
            // or null give false.
            boolean hasDoneBusiness = Boolean.valueOf(dataList.get(0));
            transMoneyMessage.saveIntegralStatus(hasDoneBusiness);
        }
    }
}
