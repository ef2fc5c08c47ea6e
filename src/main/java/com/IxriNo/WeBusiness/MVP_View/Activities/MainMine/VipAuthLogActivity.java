/*
 * Screen that lists the user's authorization-code records in a RecyclerView. initView sets the
 * title, shows the back image and calls initRecy, which attaches an EasyAdapter over lstDatas and
 * then fetches the records once from ApiProvider. Each row shows the use time, the code, the
 * expiry text and a status label, and tapping the code copies it to the clipboard.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainMine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

public class VipAuthLogActivity extends BaseActivity{
    @BindView(R.id.recy_log)
    RecyclerView recyLog;

    /**
     * Backing list shared with the adapter; rows appear only after items are added here and the
     * adapter is notified.
     */
    List<ESONObject> lstDatas=new ArrayList<>();
    EasyAdapter adapter;
    @Override
    public int getContentViewResId() {
        return R.layout.activity_vip_auth_log;
    }

    @Override
    public void initView() {
        setTitle("\u6388\u6743\u7801\u8bb0\u5f55");
        // imgTitleLeft comes from BaseActivity; making it visible shows the title bar's left
        // image.
        imgTitleLeft.setVisibility(View.VISIBLE);
        initRecy();
    }

    private void initRecy(){
        recyLog.setLayoutManager(new LinearLayoutManager(context));
        recyLog.setAdapter(adapter=new EasyAdapter<>(context, R.layout.recy_auth_log, lstDatas, new EasyAdapter.IEasyAdapter<ESONObject>() {
            // Labels indexed by the record's "status" value, 0 through 2. Index 0 is also the
            // fallback for any other value.
            String[] strStatus={"\u672a\u77e5","\u5df2\u4f7f\u7528","\u5df2\u9000\u6b3e"};
            @Override
            public void convert(EasyViewHolder holder, ESONObject data, int position,  Broccoli broccoli) {
                int status=0;
                // A missing, non-numeric or out-of-range status falls back to 0, the first label.
                try{
                    status=Integer.valueOf(data.getJSONValue("status","0"));
                }catch (Exception e){
                }
                if(status<0||status>=strStatus.length) status=0;
                holder.setText(R.id.tv0,data.getJSONValue("useTime",""));
                holder.setText(R.id.tv1,data.getJSONValue("code",""));
                String exprierTime=data.getJSONValue("expireTime","");
                // An empty expiry, or the literal text "null", is replaced by a fixed label
                // instead of being shown as it stands.
                exprierTime=StringUtils.isEmptyT(exprierTime)||"null".equals(exprierTime)?"\u65e0\u671f\u9650":exprierTime;
                holder.setText(R.id.tv2,exprierTime);
                holder.setText(R.id.tv3,strStatus[status]);
                holder.getView(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                        // Copies the row's "code" field, the same value that is shown in tv1.
                        ClipData clip = ClipData.newPlainText("Label", data.getJSONValue("code",""));
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.showCenter("\u5df2\u590d\u5236\u5230\u526a\u5207\u677f");
                    }
                });
            }
        }));

        // Records are requested once, after the adapter is attached, so the loop below notifies a
        // live adapter. The "100" and "1" arguments are passed through as given.
        ApiProvider.getInstance().getAuthCodeRecord(new EasyListener() {
            @Override
            public void onSuccess(int code, Object response) {
                // A missing "data" object or "list" array falls back to an empty value, so the
                // list stays unchanged.
                ESONObject jsonObject=new ESONObject(new ESONObject(response).getJSONValue("data", new JSONObject()));
                ESONArray array=new ESONArray(jsonObject.getJSONValue("list", new JSONArray()));
                for (int i=0;i<array.length();i++){
                    lstDatas.add(new ESONObject(array.getArrayValue(i,new JSONObject())));
                    // Position i matches the insert index only because lstDatas is empty before
                    // this single load; with 3 records, positions 0, 1 and 2 are inserted in turn.
                    adapter.notifyItemInserted(i);
                }
            }
        },"100","1");
    }

}
