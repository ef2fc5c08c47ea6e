/*
 * Shows a two-page bill screen: a month bill page and a year bill page in a ViewPager2, with a
 * TabLayout whose tabs take their titles from mTitle. initView restyles the inherited title bar
 * with a back image and a green status bar, title bar and title line. It then installs a fragment
 * adapter that builds the page for each position and links the tabs to the pages with a mediator.
 * getContentViewResId names the layout that holds both bound views.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.MonthBillFragment;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.YearBillFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class StatisticsBillActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 mViewPager;

    // Tab标题
    private String[] mTitle = {"月账单", "年账单"};
    // 页卡的数量
    static final int NUM_ITEMS = 2;

    @Override
    public void initView() {
        imgTitleLeft.setImageResource(R.drawable.icon_change_head_image_cancel);
        imgTitleLeft.setPadding(20,20,20,20);
        imgTitleLeft.setVisibility(View.VISIBLE);
        vStatusBar.setBackgroundColor(Color.parseColor("#FF3CB371"));
        clTitleBar.setBackgroundColor(Color.parseColor("#FF3CB371"));
        clTitleBar.getViewById(R.id.v_title_line).setBackgroundColor(Color.parseColor("#FF3CB371"));

        // FragmentStateAdapter ties the pages to this activity's lifecycle and asks createFragment
        // for a fresh instance whenever a position needs a page.
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // default shares the month case, so any position other than 1 yields a month page;
                // with NUM_ITEMS at 2, only positions 0 and 1 occur.
                switch (position) {
                    case 0:
                    default:
                        return new MonthBillFragment();
                    case 1:
                        return new YearBillFragment();
                }
            }

            @Override
            public int getItemCount() {
                return NUM_ITEMS;
            }
        });

        // attach() creates one tab per adapter item and keeps tab selection and page swipes in
        // sync; without it the tab layout stays empty.
        new TabLayoutMediator(mTabLayout, mViewPager,
                (tab, i) -> tab.setText(mTitle[i])).attach();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_statistics_bill;
    }
}
