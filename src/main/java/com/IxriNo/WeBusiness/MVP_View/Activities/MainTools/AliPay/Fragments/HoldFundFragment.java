/*
 * Shows a list of stored fund holdings with header totals summed over them, and lets the user edit
 * a separate headline earnings figure. initView styles the title bar and calls initData once.
 * initData shows the stored earnings figure, wires the click handlers, gives the RecyclerView a
 * new adapter over lstData and then calls initRecyData. initRecyData walks a chain of Fund records
 * from its head, sorts them and recomputes the three header sums. Adding, editing and deleting go
 * through one dialog layout, and each finished action calls initData again, so handlers, adapter
 * and totals are all rebuilt.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StatusBarUtil;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.DataStructure.Fund;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.CompileFundActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easydialog.IEasyDialogConfig;

/**
 * Fund holdings screen. The list is rebuilt from stored Fund records, and the header totals are
 * summed over all of them on each rebuild.
 */
public class HoldFundFragment extends BaseFragment {

    /**
     * Shows the stored headline earnings text; the earnings dialog is the only place in this class
     * that changes it.
     */
    @BindView(R.id.tv_fund_earnings)
    TextView tvFundEarnings;

    /**
     * Shows the summed per-fund earnings string from initRecyData.
     */
    @BindView(R.id.tv_fund_earnings_yesterday)
    TextView tvFundEarningsYesterday;

    /**
     * Shows holdEarningsTop with thousands grouping and two decimals.
     */
    @BindView(R.id.tv_fund_earnings_hold)//持有收益
            TextView tvFundEarningsHold;

    /**
     * Shows the summed fund totals string from initRecyData.
     */
    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.rl_fund)
    RecyclerView recyclerView;

    /**
     * Visible only while the list is empty; tapping it opens the fund dialog.
     */
    @BindView(R.id.ll_add_fund)
    LinearLayout llAddFund;

    @BindView(R.id.ll_fund_earnings)
    LinearLayout llFundEarnings;

    /**
     * Final, so every adapter built in initData shares this one list, which initRecyData clears
     * and refills in place.
     */
    final List<Fund> lstData = new ArrayList<>();

    /**
     * Replaced by a new instance on each initData call and attached again at the end of
     * initRecyData.
     */
    EasyAdapter adapter;

    /**
     * Sum of fund totals, kept as text. initRecyData works it out afresh from "0" on each rebuild.
     */
    public String totalNumber = "0";

    /**
     * Sum of per-fund earnings, worked out like totalNumber.
     */
    public String earnings = "0";

    /**
     * Sum of computed holding earnings, worked out like the two strings above.
     */
    public double holdEarningsTop = 0;

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_hold_fund;
    }

    @Override
    public void initView() {
        // Pads the title bar by the status bar height and grows its height by the same amount, so
        // the bar's background reaches under the status bar while its content stays below it.
        vParent.findViewById(R.id.v_title_line).setVisibility(View.GONE);
        vParent.findViewById(R.id.cl_title_bar).
                setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
        vParent.findViewById(R.id.cl_title_bar).getLayoutParams().height += StatusBarUtil.getStatusBarHeight(context);
        vParent.findViewById(R.id.cl_title_bar).setBackgroundColor(Color.parseColor("#1678FD"));
        tvTitleLeft.setText("基金");
        tvTitleLeft.setTextColor(Color.parseColor("#ffffff"));
        imgTitleLeft.setVisibility(View.VISIBLE);
        imgTitleLeft.setImageResource(R.drawable.icon_alipay_titlebar_back_btn_white);
        imgTitleRight.setVisibility(View.VISIBLE);
        imgTitleRight.setImageResource(R.drawable.icon_hold_fund_tab_right);
        initData();
    }

    @Override
    public void initData() {

        // The edit dialog below stores only numbers. A value of zero or less leaves the layout's
        // default text in place.
        if (Double.valueOf(Constants.AliPay.getFundEarnings()) > 0) {
            tvFundEarnings.setText(Constants.AliPay.getFundEarnings());
        }

        // The back arrow closes the host activity.
        imgTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        llFundEarnings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens prefilled with whatever tvFundEarnings shows, which is the
                // layout's default text when the stored value is zero or less.
                EasyDialog earningsDlg = new EasyDialog(R.layout.dialog_alipay_edit_text, context);
                earningsDlg.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
                    @Override
                    public void onBindDialog(EasyDialogHolder holder) {
                        ClearEditTextView view = holder.getView(R.id.edt_text);
                        view.setText(tvFundEarnings.getText().toString());
                        // Cancel closes the dialog without saving anything.
                        holder.setOnClickListener(R.id.tv_cancel, view2 -> holder.dismissDialog());
                        holder.setOnClickListener(R.id.tv_confirm, view2 -> {
                            // Empty and non-numeric input are rejected; initData parses what is stored.
                            if (StringUtils.isEmptyT(view.getText())) {
                                ToastUtils.showCenter("文本不能为空");
                            } else {
                                try {
                                    // Parses only to validate; the parsed value is thrown away, so
                                    // the text is stored as typed, e.g. "12.50" stays "12.50".
                                    Double.valueOf(view.getText().toString());
                                } catch (NumberFormatException e) {
                                    ToastUtils.showCenter("收益须为数字~");
                                    return;
                                }
                                // Saves, then mirrors the text on screen; the fund list and header
                                // sums are not rebuilt because they do not use this figure.
                                Constants.AliPay.setFundEarnings(view.getText().toString());
                                tvFundEarnings.setText(view.getText().toString());
                                holder.dismissDialog();
                            }

                        });
                    }
                });

                earningsDlg.showDialog();

            }
        });


        llAddFund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyDialog dialog = new EasyDialog(context);
                // Inside this config, dialog means the AlertDialog field it declares, which
                // shadows the EasyDialog local of the same name. The field stays null until
                // onBindDialog assigns it.
                dialog.setDialogConfig(new IEasyDialogConfig() {
                    //控件根据自己的情况自行添加，setOnClickListener
                    AlertDialog dialog;
                    ImageView imgClose;
                    TextView tvCompile;
                    TextView tvAdd;
                    TextView tvDelete;

                    @Override
                    public void onBindDialog(View view, AlertDialog alertDialog) {
                        // The cast requires the root view of dialog_alipay_fund to be a
                        // LinearLayout; any other root type throws ClassCastException.
                        LinearLayout linearLayout = ((LinearLayout) view);
                        dialog = alertDialog;
                        linearLayout.setBackgroundResource(R.drawable.bg_dialog_transparency);
                        imgClose = linearLayout.findViewById(R.id.img_close);
                        tvCompile = linearLayout.findViewById(R.id.tv_compile);
                        tvAdd = linearLayout.findViewById(R.id.tv_add);
                        tvDelete = linearLayout.findViewById(R.id.tv_delete);
                        imgClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // When the dialog is opened from the add area, edit and delete only close
                        // it; only add does more.
                        tvCompile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Request code 1001. The callback reruns initData whatever the
                                // result code, so even a cancelled edit rebuilds the list and
                                // recomputes the totals.
                                startActivityForResult(CompileFundActivity.class, 1001, new BaseActivity.OnActivityResultItemCallBack() {
                                    @Override
                                    public void OnActivityRequestResult(int resultCode, Intent data) {
                                        HoldFundFragment.this.initData();

                                    }
                                });
                            }
                        });
                        tvDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onConfigDialog(WindowManager.LayoutParams layoutparams) {
                        //控制宽高位置
                        layoutparams.gravity = Gravity.CENTER;
                        layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        // The division runs first in int arithmetic, e.g. 1082 / 5 = 216, times 4
                        // = 864, so any remainder is dropped.
                        layoutparams.width = (SCREEN_WIDTH / 5 * 4);
                        // Clearing the window background leaves only the root's own background
                        // drawable visible.
                        dialog.getWindow().setBackgroundDrawable(null);
                    }

                    @Override
                    public boolean onHandleMessage(Message msg) {
                        // Returning false means this config handles no messages.
                        return false;
                    }

                });
                dialog.setRootView(R.layout.dialog_alipay_fund);
                // Touches outside do not close the dialog; only its own buttons do.
                dialog.setAllowDismissWhenTouchOutside(false);
                dialog.showDialog();

            }
        });

        // A new adapter is built on every initData call, but it always binds the shared lstData.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new EasyAdapter<>(context, R.layout.item_alipay_fund, lstData, new EasyAdapter.IEasyAdapter<Fund>() {

            @Override
            public void convert(EasyViewHolder holder, Fund data, int position, Broccoli broccoli) {
                // Glide's RoundedCorners takes a radius in pixels, here 10.
                RequestOptions requestOptions =
                        RequestOptions.bitmapTransform(new RoundedCorners(10));
                //若有财富号，则显示并加载图片，否则隐藏
                if (data.getBooleanFundWealthNo()) {
                    holder.getView(R.id.ll_fund_wealth_no).setVisibility(View.VISIBLE);
                    Glide.with(context).load(data.getFundWealthNoImage()).apply(requestOptions).into((ImageView) holder.getView(R.id.img_fund_wealth_no));
                    holder.setText(R.id.tv_fund_wealth_no, data.getFundWealthNo());
                } else {
                    holder.getView(R.id.ll_fund_wealth_no).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_fund_name, data.getName());
                // Sign is judged by a "-" anywhere in the text, so "-3.2" colours both fields
                // #339966 and "3.2" colours them #FFE42C3B.
                if (data.getHoldYield().contains("-")) {
                    holder.setTextColor(R.id.tv_hold_earnings, Color.parseColor("#339966"));
                    holder.setTextColor(R.id.tv_holdYield, Color.parseColor("#339966"));
                } else {
                    holder.setTextColor(R.id.tv_hold_earnings, Color.parseColor("#FFE42C3B"));
                    holder.setTextColor(R.id.tv_holdYield, Color.parseColor("#FFE42C3B"));
                }
                // Holding earnings = total × yield% − total × 0.0175 / 365. For fundTotal "10000"
                // and holdYield "5": 500 − 0.479... = 499.52... Non-numeric text throws
                // NumberFormatException here. The same formula feeds holdEarningsTop.
                String holdEarnings = String.valueOf(Double.valueOf(data.getFundTotal()) * Double.valueOf(data.getHoldYield()) * 0.01 - Double.valueOf(data.getFundTotal()) * 0.0175 / 365);
                // Groups thousands and always shows two decimals, e.g. 1234567.891 shows as
                // "1,234,567.89" and 0.5 as "0.50".
                DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");
                double holdEarningsBottom = Double.parseDouble(holdEarnings);
                holder.setText(R.id.tv_hold_earnings, decimalFormat.format(holdEarningsBottom));
                // The yield is shown as stored plus a percent sign, e.g. "5" becomes "5%".
                holder.setText(R.id.tv_holdYield, data.getHoldYield() + "%");
                // Earnings and total are shown as raw stored strings, without the formatting used
                // for holding earnings.
                holder.setText(R.id.tv_earnings, data.getFundEarnings());
                holder.setText(R.id.tv_total_num, data.getFundTotal());

                if (data.getGoldSelect()) {
                    holder.getView(R.id.img_fundGoldSelect).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.img_fundGoldSelect).setVisibility(View.GONE);
                }
                if (data.getFundInvest()) {
                    holder.getView(R.id.img_fundInvest).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.img_fundInvest).setVisibility(View.GONE);
                }
                // The bottom strip is hidden only when both texts are empty. When both are set,
                // bazaar is written second, so its title and content are the ones shown.
                if (StringUtils.isEmptyT(data.getProductMonthly()) && StringUtils.isEmptyT(data.getBazaar())) {
                    holder.getView(R.id.ll_fund_bottom).setVisibility(View.GONE);

                } else {
                    holder.getView(R.id.ll_fund_bottom).setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmptyT(data.getProductMonthly())) {
                        holder.setText(R.id.tv_bottom_title, "产品月报");
                        holder.setText(R.id.tv_bottom_content, data.getProductMonthly());
                    }
                    if (!StringUtils.isEmptyT(data.getBazaar())) {
                        holder.setText(R.id.tv_bottom_title, "市场解读");
                        holder.setText(R.id.tv_bottom_content, data.getBazaar());
                    }
                }


                // A row tap opens the same dialog layout as the add area, but here every action
                // acts on this row's Fund.
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EasyDialog dialog = new EasyDialog(context);
                        dialog.setDialogConfig(new IEasyDialogConfig() {
                            //控件根据自己的情况自行添加，setOnClickListener
                            AlertDialog dialog;
                            ImageView imgClose;
                            TextView tvCompile;
                            TextView tvAdd;
                            TextView tvDelete;

                            @Override
                            public void onBindDialog(View view, AlertDialog alertDialog) {
                                LinearLayout linearLayout = ((LinearLayout) view);
                                dialog = alertDialog;
                                linearLayout.setBackgroundResource(R.drawable.bg_dialog_transparency);
                                imgClose = linearLayout.findViewById(R.id.img_close);
                                tvCompile = linearLayout.findViewById(R.id.tv_compile);
                                tvAdd = linearLayout.findViewById(R.id.tv_add);
                                tvDelete = linearLayout.findViewById(R.id.tv_delete);
                                imgClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                tvCompile.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Passes every field the row shows, plus data.id, under
                                        // the keys listed here.
                                        BundleBuilder bundleBuilder = BundleBuilder.create("fundNo", data.getFundNo());
                                        bundleBuilder.put("name", data.getName());
                                        bundleBuilder.put("fundTotal", data.getFundTotal());
                                        bundleBuilder.put("holdYield", data.getHoldYield());
                                        bundleBuilder.put("earnings", data.getFundEarnings());
                                        bundleBuilder.put("booleanFundWealthNo", data.getBooleanFundWealthNo());
                                        bundleBuilder.put("fundWealthNo", data.getFundWealthNo());
                                        bundleBuilder.put("fundWealthNoImage", data.getFundWealthNoImage());
                                        bundleBuilder.put("fundGoldSelect", data.getGoldSelect());
                                        bundleBuilder.put("fundInvest", data.getFundInvest());
                                        bundleBuilder.put("productMonthly", data.getProductMonthly());
                                        bundleBuilder.put("bazaar", data.getBazaar());
                                        bundleBuilder.put("id", data.id);
                                        // Inside this callback, data is the result Intent, which
                                        // shadows the row's Fund. The resets before initData are
                                        // repeated by initRecyData, which starts every sum from
                                        // zero anyway.
                                        startActivityForResult(CompileFundActivity.class, bundleBuilder.build(), 1001, new BaseActivity.OnActivityResultItemCallBack() {
                                            @Override
                                            public void OnActivityRequestResult(int resultCode, Intent data) {
                                                totalNumber = "0";
                                                earnings = "0";
                                                holdEarningsTop = 0;
                                                HoldFundFragment.this.initData();

                                            }
                                        });
                                    }
                                });
                                tvAdd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        startActivityForResult(CompileFundActivity.class, 1001, new BaseActivity.OnActivityResultItemCallBack() {
                                            @Override
                                            public void OnActivityRequestResult(int resultCode, Intent data) {
                                                totalNumber = "0";
                                                earnings = "0";
                                                holdEarningsTop = 0;
                                                HoldFundFragment.this.initData();

                                            }
                                        });
                                    }
                                });
                                tvDelete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Removes the stored record by its id first, so the
                                        // rebuild that follows reads a chain without it.
                                        Fund.removeAliPayFund(data.id);
                                        totalNumber = "0";
                                        earnings = "0";
                                        holdEarningsTop = 0;
                                        dialog.dismiss();
                                        HoldFundFragment.this.initData();
                                    }
                                });
                            }

                            @Override
                            public void onConfigDialog(WindowManager.LayoutParams layoutparams) {
                                //控制宽高位置
                                layoutparams.gravity = Gravity.CENTER;
                                layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                // Same sizing as the add dialog: four fifths of the screen width,
                                // rounded down by integer division.
                                layoutparams.width = (SCREEN_WIDTH / 5 * 4);
                                dialog.getWindow().setBackgroundDrawable(null);
                            }

                            @Override
                            public boolean onHandleMessage(Message msg) {
                                return false;
                            }

                        });
                        dialog.setRootView(R.layout.dialog_alipay_fund);
                        dialog.setAllowDismissWhenTouchOutside(false);
                        dialog.showDialog();

                    }
                });
            }
        }));
        initRecyData();

    }

    //获取基金数据
    private void initRecyData() {
        lstData.clear();
        // Builds the head record, then follows getPNext links. A record with id 0 ends the chain,
        // so a head with id 0 gives an empty list.
        Fund fund = new Fund(Fund.getHeadAliPayFund());
        lstData.clear();
        while (fund.id != 0) {
            lstData.add(fund);
            fund = new Fund(fund.getPNext());
        }
        // The add area shows only when no fund is stored; it is hidden as soon as one exists.
        if (lstData.size() > 0) {
            llAddFund.setVisibility(View.GONE);
        } else if (lstData.size() == 0) {
            llAddFund.setVisibility(View.VISIBLE);
        }

        // Order comes from Fund's own compareTo; this sort needs Fund to be Comparable.
        Collections.sort(lstData);

        //获取的是单个基金持有的总额，在获取下一个时将上一个基金持有的收益增加
        // Sums every fund, bound or not, afresh on each rebuild. The totals show in Double.toString
        // form, e.g. 1000 + 500 gives "1500.0"; an empty list shows the layout's "0.00".
        totalNumber = "0";
        earnings = "0";
        holdEarningsTop = 0;
        for (Fund data : lstData) {
            // Each sum is parsed back from its string on every step. Any non-numeric fundTotal or
            // earnings text throws NumberFormatException and stops the rebuild.
            totalNumber = String.valueOf(Double.valueOf(data.getFundTotal()) + Double.valueOf(totalNumber));
            earnings = String.valueOf(Double.valueOf(data.getFundEarnings()) + Double.valueOf(earnings));
            // Unrounded sum of the per-row figure from convert; it is rounded only when shown, so
            // it can differ by a cent from adding the rounded row values.
            holdEarningsTop += Double.valueOf(data.getFundTotal()) * Double.valueOf(data.getHoldYield()) * 0.01 - Double.valueOf(data.getFundTotal()) * 0.0175 / 365;
        }
        tvTotal.setText(lstData.isEmpty() ? "0.00" : totalNumber);
        tvFundEarningsYesterday.setText(lstData.isEmpty() ? "0.00" : earnings);
        // Unlike the two lines above, this figure gets grouping and two decimals, e.g. 1499.04
        // shows as "1,499.04" while tvTotal shows "1500.0".
        tvFundEarningsHold.setText(new DecimalFormat("###,###,###,##0.00").format(holdEarningsTop));

        // Reattaches the adapter, then notifies it so every row is rebound from the refilled
        // lstData.
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
