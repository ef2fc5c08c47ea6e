/*
 * Lists bills by walking a linked chain: it starts at Bill.getHeadBill and follows getPNext until
 * an id of 0, then sorts with Bill's own ordering. lst is the same list the adapter reads, so
 * initRecyData clears and refills it in place and then notifies the adapter. Every return from
 * CompileBillActivity and every confirmed delete reruns initRecyData.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.DataStructure.Bill;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.CompileBillActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import priv.songxusheng.easydialog.EasyDialog;

/**
 * 小支's 账单 page: the stored AliPay bills, newest first under their month. 添加 and a tap on a
 * bill open CompileBillActivity; a long press deletes the bill.
 */
public class BillFragment extends BaseFragment {
    private final List<Bill> lst = new ArrayList<>();
    private RecyclerView recy;

    @Override
    public int getContentViewResId() {
        // Reuses this layout, which must contain the view with id recy.
        return R.layout.activity_wechat_balance_bill_detail;
    }

    @Override
    public void initView() {
        setTitle("账单");
        tvTitleRight.setText("添加");
        // The callback ignores resultCode, so the list reloads even when the editor is left
        // without saving.
        tvTitleRight.setOnClickListener(v -> startActivityForResult(CompileBillActivity.class, 1001, (resultCode, data) -> initRecyData()));
        recy = vParent.findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(context));
        recy.setAdapter(new EasyAdapter<>(context, R.layout.recy_alipay_bill_item, lst, (holder, data, position, broccoli) -> {
            // The month shows on the first bill of each month only.
            holder.setVisible(R.id.tv_month, position == 0 || !lst.get(position - 1).getTimeText0().equals(data.getTimeText0()));
            // Depends on the sort in initRecyData keeping bills of one month together. For months
            // March, March, February, the label shows at positions 0 and 2 only.
            holder.setText(R.id.tv_month, data.getTimeText0());
            Glide.with(context).load(data.getImageUrl()).error(R.drawable.moren).into(holder.getViewAsImageView(R.id.img_icon));
            holder.setText(R.id.tv_title, data.getTitle());
            holder.setText(R.id.tv_time, data.getTimeText1());
            holder.setText(R.id.tv_money, data.getMoneyText());
            holder.setText(R.id.tv_money_detail, data.getBMoneyText());
            holder.getRootView().setOnClickListener(v -> startActivityForResult(CompileBillActivity.class,
                    BundleBuilder.create("id", data.id).build(), 1001, (resultCode, intent) -> initRecyData()));
            holder.getRootView().setOnLongClickListener(v -> {
                showDeleteDialog(data.id);
                // Returning true consumes the long press, so the row's click does not also open
                // the editor.
                return true;
            });
        }));
        initRecyData();
    }

    void showDeleteDialog(long id) {
        EasyDialog dialog = new EasyDialog(R.layout.dialog_wechat_chattings_delete_tips, context);
        dialog.setOnBindDialogListener(holder -> {
            holder.setOnClickListener(R.id.tv_cancel, view -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_delete, view -> {
                // The bill is removed first and the list is then reloaded, so the deleted row
                // disappears at once.
                Bill.removeBill(id);
                initRecyData();
                holder.dismissDialog();
            });
        });
        dialog.showDialog();
    }

    void initRecyData() {
        lst.clear();
        // The loop stops at the first bill whose id is 0, which marks the end of the chain.
        for (Bill bill = new Bill(Bill.getHeadBill()); bill.id != 0; bill = new Bill(bill.getPNext()))
            lst.add(bill);
        // The order comes from Bill's compareTo, which the month headers above rely on.
        Collections.sort(lst);
        // The adapter holds this same list, so a notify is enough to redraw it.
        recy.getAdapter().notifyDataSetChanged();
    }
}
