/*
 * Keeps seven pages in lstFragments, indexed like TITLES, all added hidden to fl_alipay_page, and
 * shows one at a time by hiding the rest. Only the first five get tabs, so 转账 and 账单 are reachable
 * only through the "flag" extra. initView builds or restores the pages, wires tab selection to
 * showPage, then picks the start page from the flag. onPostCreate runs later and opens the friend
 * page's chat dialog for flag 5.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Fragments.BillFragment;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Fragments._3_FriendFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The simulated Alipay app's home (小支): the tabs 首页, 理财, 口碑, 朋友 (_3_FriendFragment) and 我的.
 * The extra "flag" opens tab 1 to 4; 5 opens 朋友 with its create-single-chat dialog; 6 and 7 show
 * the 转账 and 账单 (BillFragment) pages alone.
 */
public class AliPayFragmentsActivity extends BaseActivity {
    /**
     * Indices 0 to 4 are tabs; 5 and 6 are standalone pages reached as flag minus one.
     */
    private static final String[] TITLES = {"首页", "理财", "口碑", "朋友", "我的", "转账", "账单"};
    private static final int FRIEND_PAGE = 3;
    private static final int BILL_PAGE = 6;
    /**
     * Same order as TITLES, since showPage and the tab positions index into it directly.
     */
    private final List<BaseFragment> lstFragments = new ArrayList<>();
    private TabLayout tabLayout;
    private int flag;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_alipay_fragments;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tab_alipay);
        // A recreated screen gets its pages back from the fragment manager.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TITLES.length; i++) {
            // Restored fragments are reused only when exactly seven came back. Otherwise every
            // page is created fresh.
            BaseFragment page = restored.size() == TITLES.length ? (BaseFragment) restored.get(i)
                    : i == FRIEND_PAGE ? new _3_FriendFragment() : i == BILL_PAGE ? new BillFragment() : PageFragment.create(TITLES[i]);
            lstFragments.add(page);
            // A restored page is already added, and adding it again would throw. New pages start
            // hidden so that only showPage reveals one.
            if (!page.isAdded()) transaction.add(R.id.fl_alipay_page, page).hide(page);
            // Adding without selecting matters: if tab 0 were already selected, the later select
            // of tab 0 would count as a reselect, and its page would stay hidden.
            if (i < 5) tabLayout.addTab(tabLayout.newTab().setText(TITLES[i]), false);
        }
        // commitNow makes the pages exist before showPage runs its own transaction below.
        transaction.commitNow();
        // Registered before the select call below, so the initial selection also shows its page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        flag = getIntent().getIntExtra("flag", 0);
        // Flag 6 shows index 5 (转账), and flag 7 shows index 6 (账单), with the tabs hidden.
        if (flag > 5) {
            tabLayout.setVisibility(View.GONE);
            showPage(flag - 1);
        } else {
            // Flag 0, the default, selects 首页. Flags 1 to 4 select that tab, and flag 5 selects 朋友
            // at index 3.
            tabLayout.getTabAt(flag == 5 ? FRIEND_PAGE : flag).select();
        }
        showRedCount();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The friend page's views exist from onStart on.
        if (flag == 5) ((_3_FriendFragment) lstFragments.get(FRIEND_PAGE)).createSingleChat();
    }

    /**
     * Shows the page at index and hides every other page in one transaction, committed at once.
     */
    private void showPage(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < lstFragments.size(); i++) {
            if (i == index) transaction.show(lstFragments.get(i));
            else transaction.hide(lstFragments.get(i));
        }
        transaction.commitNow();
    }

    /**
     * Shows the total of unread messages on the 朋友 tab; callable from any thread.
     */
    public void showRedCount() {
        // TabLayout must be changed on the main thread. runOnUiThread posts the work from other
        // threads and runs it at once on the main thread.
        runOnUiThread(() -> {
            int count = Constants.AliPay.getTotalRedCount();
            // A count of 3 gives "朋友(3)", and 0 gives plain "朋友".
            tabLayout.getTabAt(FRIEND_PAGE).setText(count > 0 ? TITLES[FRIEND_PAGE] + "(" + count + ")" : TITLES[FRIEND_PAGE]);
        });
    }

    /**
     * A page whose content nothing in the app tells: its title bar and title.
     */
    public static class PageFragment extends BaseFragment {
        /**
         * The title goes in the arguments so it survives recreation, because the framework
         * rebuilds fragments through the no-argument constructor and restores their arguments.
         */
        static PageFragment create(String title) {
            PageFragment page = new PageFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            page.setArguments(args);
            return page;
        }

        @Override
        public int getContentViewResId() {
            return R.layout.activity_plain;
        }

        @Override
        public void initView() {
            setTitle(getArguments().getString("title"));
        }
    }
}
