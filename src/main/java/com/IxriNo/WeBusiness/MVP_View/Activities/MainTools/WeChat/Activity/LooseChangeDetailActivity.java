/*
 * Lists the stored change records by walking their linked chain backwards from the tail, so the
 * most recent record is added first. Each record becomes a row showing its title, time, signed
 * amount and balance.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.LooseChangeDetail;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 零钱明细: the stored change details, newest (the chain's tail) first.
 */
public class LooseChangeDetailActivity extends BaseActivity {

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_change_detail_list;
    }

    @Override
    public void initView() {
        setTitle("零钱明细");
        List<LooseChangeDetail> lst = new ArrayList<>();
        // Each record holds its predecessor's id, and the walk stops at id 0, so an empty store
        // (tail 0) gives an empty list. Each step reads the next id from the record just added.
        for (long id = LooseChangeDetail.getTailLooseChangeDetail(); id != 0; id = lst.get(lst.size() - 1).getPPrev()) {
            lst.add(new LooseChangeDetail(id));
        }
        RecyclerView recy = findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(context));
        recy.setAdapter(new EasyAdapter<>(context, R.layout.recy_wechat_change_detail_item, lst, (holder, data, position, broccoli) -> {
            holder.setText(R.id.tv_title, data.getTitle());
            holder.setText(R.id.tv_time, data.getDate());
            // Only the type "支出" gets a minus sign; any other type, empty included, shows "+"
            // before the amount as Money formats it.
            holder.setText(R.id.tv_money, ("支出".equals(data.getType()) ? "-" : "+") + new Money(data.getMoney()));
            holder.setText(R.id.tv_balance, String.format("余额%s", data.getBalance()));
        }));
    }
}
