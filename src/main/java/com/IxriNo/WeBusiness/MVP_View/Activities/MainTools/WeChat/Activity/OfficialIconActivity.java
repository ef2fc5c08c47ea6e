/*
 * Shows five categories of icons as tabs over a ViewPager2, with one OfficialIconFragment per
 * page, and returns the picked icon to the caller. The pager's adapter and the tab titles both
 * read classList, so tab position and fragment index line up. onFinish packs the category and url
 * into a string list under "dataList", sets RESULT_OK and closes the screen.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.OfficialIconFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class OfficialIconActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    /**
     * Tab titles in page order; its size is the page count, so it is filled before the adapter and
     * mediator are attached.
     */
    private List<String> classList = new ArrayList<>();

    @Override
    public void initView() {
        tvTitleCenter.setText("选择图标");
        classList.add("系统");
        classList.add("餐饮");
        classList.add("快递");
        classList.add("娱乐");
        classList.add("其他");
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The page index is passed on as the category index.
                return OfficialIconFragment.newInstance(position);
            }

            @Override
            public int getItemCount() {
                return classList.size();
            }
        });

        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(classList.get(position));
        }).attach();
    }

    /**
     * The result list holds two strings, the category as text and then the url; category 2 gives
     * ["2", url].
     */
    public void onFinish(int category, String url){
        ArrayList<String> data=new ArrayList<>();
        data.add(String.valueOf(category));
        data.add(url);
        setResult(RESULT_OK,new Intent(){{
            putStringArrayListExtra("dataList",data);
        }});
        finish();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_official_icon;
    }
}
