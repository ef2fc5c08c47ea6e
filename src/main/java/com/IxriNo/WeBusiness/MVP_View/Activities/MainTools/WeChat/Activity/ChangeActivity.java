/*
 * Builds a wallet-style screen with a title bar and a fixed, non-scrolling list of seven rows. The
 * title bar has a back icon that closes the screen and right-side text that opens
 * BillDetailActivity. Colors come from a dark-mode flag read from shared preferences. The flag is
 * kept in a field because the row binder also uses it. Rows 0 and 1 show amounts from Constants
 * getters and open detail screens for a result; on RESULT_OK they redraw their amounts and pass
 * RESULT_OK on to this screen's own caller.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Util.SharedPreferencesUtil;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class ChangeActivity extends BaseActivity {
    @BindView(R.id.recy_items)
    RecyclerView recyItems;
    @BindView(R.id.tv_help_center)
    TextView tvHelpCenter;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_mine_pay_change;
    }

    /**
     * Holds the stored dark-mode flag, where "1" means dark. initView overwrites the "0" default
     * before the adapter reads it.
     */
    String isDarkMode = "0";

    @Override
    public void initView() {
        tvTitleLeft.setVisibility(View.GONE);
        tvTitleCenter.setVisibility(View.VISIBLE);
        tvTitleCenter.setText("钱包");
        tvTitleCenter.setTextSize(16);
        tvTitleRight.setVisibility(View.VISIBLE);
        setRightText("账单 ");
        tvTitleRight.setTextSize(16);

        imgTitleLeft.setVisibility(View.VISIBLE);

        imgTitleLeft.setOnClickListener(view -> finish());
        tvTitleRight.setOnClickListener(view -> startActivity(BillDetailActivity.class));
        vTitleLine.setVisibility(View.GONE);

        // The cast assumes the stored value is a String. A missing key yields "", which takes the
        // light branch. Dark mode recolors only the status bar, while light mode also recolors the
        // title bar.
        isDarkMode = (String) SharedPreferencesUtil.get(context, "darkMode", "");
        if ("1".equals(isDarkMode)) {
            vStatusBar.setBackgroundColor(Color.parseColor("#101112"));
        } else {
            vStatusBar.setBackgroundColor(Color.parseColor("#f2f2f2"));
            clTitleBar.setBackgroundColor(Color.parseColor("#f2f2f2"));
        }
        // Scrolling is disabled for the list itself, so all seven rows are laid out at full height
        // inside the page.
        recyItems.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        String[] strNames = {"零钱","零钱通","银行卡","支付分","亲属卡","身份信息","安全保障"};
        // The backing list holds seven nulls, and only its size matters. convert indexes strNames
        // and resIds by position, so both arrays must stay at least as long as this list.
        recyItems.setAdapter(new EasyAdapter<>(context, R.layout.recy_a_wechat_mine_pay_change, new ArrayList<>(Arrays.asList(new String[strNames.length])), new EasyAdapter.IEasyAdapter() {
            @Override
            public void convert(EasyViewHolder holder, Object item, int position, Broccoli broccoli) {
                // Each drawable pairs with the name at the same index in strNames.
                int[] resIds = {R.drawable.icon_wechat_mine_pay_0,
                        R.drawable.icon_wechat_mine_pay_1,
                        R.drawable.icon_wechat_mine_pay_2,
                        R.drawable.icon_wechat_mine_pay_3,
                        R.drawable.icon_wechat_mine_pay_4,
                        R.drawable.icon_wechat_mine_pay_7,
                        R.drawable.icon_wechat_mine_pay_6};
                if (position == 0) {
                    // The font is created from assets on every bind of this row.
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/WeChatSansStd-Medium.ttf");
                    holder.setVisible(R.id.tv_1, true);
                    holder.setText(R.id.tv_1, String.format("￥%s", Constants.WeChat.getWalletMoney()));
                    holder.setTypeface(R.id.tv_1, typeface);
                    holder.getRootView().setOnClickListener(v -> {
                        // The amount is re-read from Constants rather than from the returned
                        // Intent. setResult then marks this screen as changed for whoever opened
                        // it.
                        startActivityForResult(ChangeDetailActivity.class, 1000, new OnActivityResultItemCallBack() {
                            @Override
                            public void OnActivityRequestResult(int resultCode, Intent data) {
                                if (resultCode != RESULT_OK) return;
                                holder.setText(R.id.tv_1, String.format("￥%s", Constants.WeChat.getWalletMoney()));
                                setResult(RESULT_OK);
                            }
                        });
                    });
                } else if (position == 1) {
                    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/WeChatSansStd-Medium.ttf");
                    holder.setVisible(R.id.tv_1, true);
                    holder.setTypeface(R.id.tv_1, typeface);
                    holder.setText(R.id.tv_1, String.format("￥%s", Constants.WeChat.getChangeThroughMoney()));
                    // If the rate formats as 2.5, the label reads "收益率 2.5%". The percent sign is
                    // appended outside the format string.
                    holder.setText(R.id.tv_4, String.format("收益率 %s", Constants.WeChat.getAnnualRate()) + "%");
                    if ("1".equals(isDarkMode)){
                        holder.setBackgroundDrawable(R.id.tv_4, getResources().getDrawable(R.drawable.bg_wechat_mine_pay_item2_night));
                    }
                    holder.getRootView().setOnClickListener(v -> {
                        startActivityForResult(ChangeThroughActivity.class, 1000, new OnActivityResultItemCallBack() {
                            @Override
                            public void OnActivityRequestResult(int resultCode, Intent data) {
                                if (resultCode != RESULT_OK) return;
                                holder.setText(R.id.tv_1, String.format("￥%s", Constants.WeChat.getChangeThroughMoney()));
                                holder.setText(R.id.tv_4, String.format("收益率 %s", Constants.WeChat.getAnnualRate()) + "%");
                                setResult(RESULT_OK);
                            }
                        });
                    });
                } else {
                    // Rows 2–6 have no amount, so the amount view is hidden.
                    holder.setVisible(R.id.tv_1, false);
                }
                // Visibility is set explicitly on every bind because RecyclerView reuses row views
                // across positions.
                holder.setVisible(R.id.tv_4, position == 1);
                // Extra gap below the last item of each group
                if (position == 2 || position == 4) {
                    // Rows 2 and 4 close the groups 0–2 and 3–4, so they drop their divider.
                    holder.setVisible(R.id.v_line, false);
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.getRootView().getLayoutParams();
                    lp.bottomMargin = dp2px(8);
                    holder.getRootView().setLayoutParams(lp);
                }
                // Label and icon are set for every row, indexed by the same position.
                holder.setText(R.id.tv_0, strNames[position]);
                holder.setImageResource(R.id.img, resIds[position]);
            }
        }, false));
    }
}
