package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.widget.EditText;

import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Moment;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

/**
 * Handles one random-profile response in a batch. The batch ends when forNum reaches the count
 * typed in edtNum.
 */
class MomentsActivity$11$2$1$1 implements EasyListener {

    final MomentsActivity$11$2$1 outer;
    final ESONArray arrayOneKeyhead;
    final EditText edtNum;
    final Moment moment;
    final EasyViewHolder holder;

    MomentsActivity$11$2$1$1(MomentsActivity$11$2$1 param1, ESONArray esonarray, EditText edittext, Moment moment1, EasyViewHolder easyviewholder) {
        outer = param1;
        arrayOneKeyhead = esonarray;
        edtNum = edittext;
        moment = moment1;
        holder = easyviewholder;
    }

    public void onSuccess(int code, Object response) {
        ESONObject aretObject = ESONObject.getESONObject(response);
        JSONArray randomdata = aretObject.getJSONValue("data", new JSONArray());
        // Only the first element of "data" is read. An empty array gives an empty object, so head
        // and name default to "".
        ESONObject randomObject = ESONObject.getESONObject(ESONArray.getESONArray(randomdata).getArrayValue(0, new JSONObject()));
        arrayOneKeyhead.putValue(randomObject.getJSONValue("head", ""));
        // Names are joined with "、". The separator is added only once at least one name is already
        // present.
        if (outer.this$2.this$1.this$0.randomOneKeyName.length() > 0) {
            MomentsActivity activity = outer.this$2.this$1.this$0;
            activity.randomOneKeyName = activity.randomOneKeyName + "、";
        }
        MomentsActivity activity = outer.this$2.this$1.this$0;
        activity.randomOneKeyName = activity.randomOneKeyName + (String) randomObject.getJSONValue("name", "");
        outer.this$2.this$1.this$0.forNum++;
        // edtNum must hold a decimal integer. For example, with 3 typed, the third response saves
        // the likes.
        if (outer.this$2.this$1.this$0.forNum == Integer.valueOf(edtNum.getText().toString()).intValue()) {
            // If no names were picked earlier, the like text is "♡" plus the random names.
            // Otherwise the random names follow randomName, and the heads are merged into
            // arrayhead.
            if (outer.this$2.this$1.this$0.randomName.length() == 0) {
                moment.saveLikeInfo(String.format("♡%s", new Object[]{
                        outer.this$2.this$1.this$0.randomOneKeyName.trim()
                }));
                moment.saveLikeHeadInfo(arrayOneKeyhead.toString());
                outer.this$2.this$1.this$0.setLikeInfo(holder, moment);
                // Resetting forNum and randomOneKeyName lets the next batch start from empty.
                outer.this$2.this$1.this$0.forNum = 0;
                outer.this$2.this$1.this$0.randomOneKeyName = "";
            } else {
                for (int n = 0; n < arrayOneKeyhead.length(); n++) {
                    try {
                        outer.this$2.this$1.this$0.arrayhead.putValue(arrayOneKeyhead.get(n));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                moment.saveLikeInfo(outer.this$2.this$1.this$0.randomName + "、" + outer.this$2.this$1.this$0.randomOneKeyName.trim());
                moment.saveLikeHeadInfo(outer.this$2.this$1.this$0.arrayhead.toString());
                outer.this$2.this$1.this$0.setLikeInfo(holder, moment);
                outer.this$2.this$1.this$0.forNum = 0;
                outer.this$2.this$1.this$0.randomOneKeyName = "";
            }
        }
    }
}
