/*
 * Sets up the main screen as a ViewPager of two fragment pages under a TabLayout, whose tabs take
 * their text from the adapter's page titles; initData starts an update check.
 */
package com.IxriNo.WeBusiness.MVP_View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.Fragments.MineFragment;
import com.IxriNo.WeBusiness.MVP_View.Fragments.ToolsFragment;
import com.google.android.material.tabs.TabLayout;
import com.IxriNo.WeBusiness.Util.UpdateAppManager;

import java.util.Arrays;
import java.util.List;

/**
 * The main screen: a tab bar over the app's tabs.
 */
public class FragmentsActivity extends BaseActivity {
    /**
     * Titles and fragments pair up by index, so the two lists must keep the same length and order.
     */
    private final List<String> lstTitles = Arrays.asList("工具", "我的");
    /**
     * The fragments are created once per activity instance, and the adapter hands back these same
     * objects for each position.
     */
    private final List<BaseFragment> lstFragments = Arrays.asList(new ToolsFragment(), new MineFragment());

    @Override
    public int getContentViewResId() {
        return R.layout.activity_fragments;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        ViewPager viewPager = findViewById(R.id.vp_main);
        TabLayout tabLayout = findViewById(R.id.tab_main);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches the resumed
        // state; the other pages stop at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return lstFragments.get(position);
            }

            @Override
            public int getCount() {
                return lstFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return lstTitles.get(position);
            }
        });
        // Builds one tab per page from getPageTitle and keeps the tab selection and the pager in
        // step.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * At start the main screen checks for a newer version.
     */
    @Override
    public void initData() {
        new UpdateAppManager(this).checkUpdate();
    }
}
