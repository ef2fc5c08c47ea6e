/*
 * Shows a WeChat-style wallet bill list grouped by period, with spending and income totals in each
 * group header. initView styles the title bar and shows a first-visit hint. Its right title text
 * opens BillCreateActivity and reloads the list when that returns RESULT_OK. initRecy sets up the
 * adapter over lst and then calls initRecyData. initRecyData walks the stored chain of bills from
 * Bill.getHeadBill(), sorts it, and recomputes mTotals. The adapter's convert reads mTotals for
 * each header, so both lst and mTotals must be refilled together before notifying. A long press
 * deletes a bill through a dialog and reloads.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.Glide.CropCornerTransformation;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Bill;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import priv.songxusheng.easydialog.EasyDialog;

/**
 * 仿微信钱包账单页
 */
public class BillDetailActivity extends BaseActivity {

    /**
     * The adapter holds this same list instance, so initRecyData refills it in place rather than
     * replacing it.
     */
    final List<Bill> lst = new ArrayList<>();
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.rl_hint)
    RelativeLayout rlHint;
    /**
     * Per group key (getTimeText0), first is total spending and second is total income, in the
     * units getMoney returns; Money formats them for display.
     */
    final Map<String, Pair<Long, Long>> mTotals = new HashMap<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_balance_bill_detail;
    }

    @Override
    public void initView() {
        imgTitleLeft.setImageResource(R.drawable.icon_wechat_close);
        imgTitleLeft.setPadding(0, 0, 0, 0);
        imgTitleLeft.setVisibility(View.VISIBLE);

        tvTitleLeft.setVisibility(View.GONE);
        tvTitleCenter.setVisibility(View.VISIBLE);
        tvTitleCenter.setTextSize(16);
        tvTitleCenter.setTextColor(Color.BLACK);
        tvTitleRight.setTextSize(15);
        tvTitleRight.setTextColor(Color.BLACK);
        tvTitleCenter.setText("账单");
        setRightText("常见问题  ");


        // The hint stays visible only while the stored flag is true; tapping it hides it and
        // clears the flag, so later visits skip it.
        if (Constants.WeChat.getIsFirstBill()) {
            rlHint.setVisibility(View.VISIBLE);
            rlHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlHint.setVisibility(View.GONE);
                    Constants.WeChat.setIsFirstBill(false);
                }
            });
        } else {
            rlHint.setVisibility(View.GONE);
        }

        tvTitleRight.setOnClickListener(v -> {
            // Request code 2048 pairs the result with this callback, which reloads only when
            // creation reports RESULT_OK.
            startActivityForResult(BillCreateActivity.class, 2048, new OnActivityResultItemCallBack() {
                @Override
                public void OnActivityRequestResult(int resultCode, Intent data) {
                    if (resultCode == RESULT_OK) {
                        initRecyData();
                    }
                }
            });
        });
        // The status bar, title bar and title divider share one colour so the header reads as a
        // single band.
        vStatusBar.setBackgroundColor(Color.parseColor("#f2f2f2"));
        clTitleBar.setBackgroundColor(Color.parseColor("#f2f2f2"));
        clTitleBar.getViewById(R.id.v_title_line).setBackgroundColor(Color.parseColor("#f2f2f2"));
        initRecy();
    }

    public void initRecy() {

        // The anonymous subclass's initializer block sets vertical orientation as the manager is
        // created.
        recy.setLayoutManager(new LinearLayoutManager(context) {
            {
                setOrientation(LinearLayoutManager.VERTICAL);
            }
        });
        // The adapter is stored in the field so initRecyData can reattach and refresh it after
        // each reload.
        recy.setAdapter(adapter = new EasyAdapter<Bill>(context, R.layout.recy_d_wechat_bill_item, lst, new EasyAdapter.IEasyAdapter<Bill>() {
            @Override
            public void convert(EasyViewHolder holder, Bill data, int position, Broccoli broccoli) {

                // A header shows on each row whose key differs from the row above. With keys A, A,
                // B, headers appear on rows 0 and 2, so a key's rows share one header only when
                // they are adjacent after the sort in initRecyData.
                if (position > 0 && lst.get(position - 1).getTimeText0().equals(data.getTimeText0())) {
                    holder.setVisibility(R.id.ll_top, View.GONE);
                } else {
                    holder.setVisibility(R.id.ll_top, View.VISIBLE);
                    String time = data.getTimeText0();
                    holder.setText(R.id.tv_time, data.getTimeText0());
                    // Every key in lst gets an entry in mTotals during the same initRecyData pass,
                    // so this lookup finds a pair for any row built from lst.
                    holder.setText(R.id.tv_zhichu, String.format("¥%s", new Money(mTotals.get(time).first).toString()));
                    holder.setText(R.id.tv_shouru, String.format("¥%s", new Money(mTotals.get(time).second).toString()));
                }
                updateTitle(holder, data);

                holder.setText(R.id.tv_time_detail, data.getTimeText1());
                // An amount whose text contains "+" is drawn in gold; every other amount is drawn
                // black.
                holder.setTextColor(R.id.tv_money, data.getMoneyText().contains("+") ? Color.parseColor("#FFEFB129") : Color.BLACK);
                holder.setText(R.id.tv_money, data.getMoneyText());
                holder.setText(R.id.tv_money_detail, data.getBMoneyText());
                // The font is loaded from assets again on every bind of a row.
                holder.setTypeface(R.id.tv_money, Typeface.createFromAsset(BillDetailActivity.this.getAssets(),"fonts/WeChatSansStd-Medium.ttf"));
                // Returning true consumes the long press, so the row's click handler below does
                // not also run.
                holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        showDeleteDialog(data.id);
                        return true;
                    }
                });
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String title = holder.getViewAsTextView(R.id.tv_title).getText().toString();
                        String time = data.getTimeText2();

                        Intent intent = new Intent(context, BillActivity.class);
                        String type0 = data.getType0();
                        // Only red packet, QR payment and transfer rows open BillActivity. The
                        // title passed is the one updateTitle just rendered, and "from" is always
                        // empty; other types ignore the tap.
                        switch (type0) {
                            case "红包":
                            case "二维码收款":
                            case "转账":
                                intent.putExtra("headUrl", data.getImageUrl());
                                intent.putExtra("title", title);
                                intent.putExtra("money", data.getMoneyText());
                                intent.putExtra("time", time);
                                intent.putExtra("type", data.getType0());
                                intent.putExtra("from", "");
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                });

                // The statistics entry inside each row opens the same statistics screen whichever
                // row it sits in.
                holder.getView(R.id.ll_statistics).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(StatisticsBillActivity.class);
                    }
                });
            }


            //更新标题
            private void updateTitle(EasyViewHolder holder, Bill data) {

                String type0 = data.getType0();
                switch (type0) {
                    case "充值提现":
                        Glide.with(context).load(R.drawable.chongzhitixian).into(holder.getViewAsImageView(R.id.img_icon));
                        // A top-up or withdrawal row's title joins type0 and the bill's title with
                        // a dash.
                        holder.setText(R.id.tv_title, data.getType0() + "-" + data.getTitle());
                        break;
                    case "二维码收款":
                        //支出
                        if ("支出".equals(data.getType1())) {
                            Glide.with(context).load(R.drawable.icon_qr_pay).into(holder.getViewAsImageView(R.id.img_icon));
                            holder.setText(R.id.tv_title, "扫二维码付款-给" + data.getTitle());

                        } else {
                            // Incoming QR payments show the bill's own image with the corner crop
                            // instead of the fixed QR icon.
                            Glide.with(context).load(data.getImageUrl()).transform(new CropCornerTransformation(context, -1, 0)).into(holder.getViewAsImageView(R.id.img_icon));
                            holder.setText(R.id.tv_title, data.getType0() + "-来自" + data.getTitle());
                        }

                        break;
                    case "转账":

                        //转账
                        Glide.with(context).load(data.getImageUrl()).transform(new CropCornerTransformation(context, -1, 0)).into(holder.getViewAsImageView(R.id.img_icon));

                        if ("支出".equals(data.getType1())) {
                            holder.setText(R.id.tv_title, data.getType0() + "-转给" + data.getTitle());

                        } else {
                            holder.setText(R.id.tv_title, data.getType0() + "-来自" + data.getTitle());
                        }
                        break;
                    case "自定义":

                        holder.setText(R.id.tv_title, data.getTitle());
                        Glide.with(context).load(data.getImageUrl()).transform(new CropCornerTransformation(context, -1, 0)).into(holder.getViewAsImageView(R.id.img_icon));

                        break;
                    case "红包":
                        Glide.with(context).load(R.drawable.hongbao).into(holder.getViewAsImageView(R.id.img_icon));

                        if ("支出".equals(data.getType1())) {
                            holder.setText(R.id.tv_title, "微信" + data.getType0() + "-发给" + data.getTitle());
                        } else {
                            holder.setText(R.id.tv_title, "微信" + data.getType0() + "-来自" + data.getTitle());

                        }

                        break;
                    // Unlisted types fall back to the bill's image and the "type0-title" form.
                    default:

                        Glide.with(context).load(data.getImageUrl()).transform(new CropCornerTransformation(context, -1, 0)).into(holder.getViewAsImageView(R.id.img_icon));
                        holder.setText(R.id.tv_title, data.getType0() + "-" + data.getTitle());

                }
            }


        }));
        initRecyData();
    }

    //展示删除弹窗
    void showDeleteDialog(long id) {
        EasyDialog dialog = new EasyDialog(R.layout.dialog_wechat_chattings_delete_tips, context);
        dialog.setOnBindDialogListener(holder -> {
            holder.setOnClickListener(R.id.tv_cancel, view -> holder.dismissDialog());
            // Deleting removes the bill from storage, rebuilds lst and mTotals from what is left,
            // and only then closes the dialog.
            holder.setOnClickListener(R.id.tv_delete,view -> {
                Bill.removeBill(id);
                // 更新显示
                {
                    initRecyData();
                }
                holder.dismissDialog();

            });
        });
        dialog.setOnConfigDialogListener((configDialog, params) -> {
            // Integer division runs first, so a 1080-pixel screen gives 1080 / 5 * 4 = 864 pixels.
            params.width = SCREEN_WIDTH / 5 * 4;
            params.height = dp2px(108);
            params.horizontalMargin = 0;
            params.verticalMargin = 0;
            params.gravity = Gravity.CENTER;
            configDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        });
        dialog.showDialog();
    }

    EasyAdapter adapter;

    //获取Bill
    public void initRecyData() {
        // Rebuilds lst from stored bills: it starts at the head and follows each bill's getPNext
        // link.
        lst.clear();
        Bill bill = new Bill(Bill.getHeadBill());

        lst.clear();
        // An id of 0 ends the chain, so an empty store leaves lst empty and the list blank.
        while (bill.id != 0) {
            lst.add(bill);
            bill = new Bill(bill.getPNext());
        }

        // 清空缓存
        mTotals.clear();

        // Orders rows by Bill's own compareTo, which decides both row order and which rows sit
        // together under a header.
        Collections.sort(lst); // 排序
        for (Bill i : lst) {
            // Each bill counts as either spending or income, never both, before it is added into
            // its group's pair.
            long spending = 0, income = 0;
            // 获取Key
            String key = i.getTimeText0();
            // A bill counts as spending when type1 is 支出 or type0 is 提现. Otherwise its money minus
            // getBMoney counts as income: money 1000 with 10 deducted adds 990.
            if ("支出".equals(i.getType1()) || "提现".equals(i.getType0())) {
                spending += i.getMoney();
            } else {
                income += i.getMoney() - i.getBMoney();
            }

            // Pair is immutable, so the running totals are replaced with a new pair. Two spending
            // bills of 500 and 300 under one key end as (800, 0).
            Pair<Long, Long> pair = mTotals.get(key);
            if (pair == null)
                pair = new Pair<>(spending, income);
            else
                pair = new Pair<>(pair.first + spending, pair.second + income);
            mTotals.put(key, pair);
        }


        // Setting the adapter again and notifying makes the list redraw from the refilled lst and
        // mTotals.
        recy.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
