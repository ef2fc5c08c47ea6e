/*
 * A fragment version of the category pager. It follows the same flow as the activity, but the
 * "title" comes from the arguments set by newInstance. The title bar is drawn white with black
 * text. The pager's pages are child fragments of this fragment. ButterKnife fills tabLayout and
 * viewPager2 through WeChatTemplateFragment_ViewBinding before they are used here.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.TemplateClass;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.TemplateFragment;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.WritingFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

public class WeChatTemplateFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager2;

    /**
     * A fixed tab with id 0 plus the fetched categories, in order; position i maps to tab i and
     * page i.
     */
    private List<TemplateClass> classList = new ArrayList<>();
    private String title;

    /**
     * Puts the title into the arguments Bundle so that it can be read back in onCreate, including
     * when the fragment is re-created.
     */
    public static WeChatTemplateFragment newInstance(String title) {
        Bundle bundle=new Bundle();
        bundle.putString("title",title);
        WeChatTemplateFragment fragment = new WeChatTemplateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments, title stays null. A null title fails the equals check below, which
        // selects the template request and the TemplateFragment pages, and it also sets a null
        // title text.
        if (arguments!=null){
            title = arguments.getString("title");
        }
    }

    @Override
    public void initView() {
        //tab默认添加一个全部
        classList.add(new TemplateClass(0,"全部"));
        if ("每日文案".equals(title)){
            // The response code is ignored. A failed parse is printed and leaves only the default
            // tab.
            ApiProvider.getInstance().getWritingClassifyList((code, Json) -> {
                try {
                    showData(Json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }else {
            ApiProvider.getInstance().getTemplateClassifyList((code, Json) -> {
                try {
                    showData(Json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }

        tvTitleCenter.setText(title);

        //标题栏背景颜色
        clTitleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        tvTitleCenter.setTextColor(Color.parseColor("#000000"));

        // FragmentStateAdapter(Fragment) ties the pages to this fragment's child fragment manager
        // and lifecycle. The adapter must be in place before any response reaches showData, which
        // calls getAdapter().notifyDataSetChanged().
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if ("每日文案".equals(title)){
                    return WritingFragment.newInstance(classList.get(position).getId());
                }else {
                    return TemplateFragment.newInstance(classList.get(position).getId());
                }
            }

            @Override
            public int getItemCount() {
                return classList.size();
            }
        });
        new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> tab.setText(classList.get(position).getName())).attach();

    }

    private void showData(Object Data) throws JSONException {
        ESONObject jsonObject = new ESONObject(Data);
        // Reads the "data" array of {id, name} items. For example, [{"id":7,"name":"X"}] makes
        // classList ids [0, 7] and two tabs.
        JSONArray array = new ESONArray(jsonObject.getJSONArray("data"));
        for (int i = 0; i < array.length(); i++) {
            // A malformed item is printed and skipped, and the loop continues with the next one.
            try {
                JSONObject json = new ESONObject(array.get(i));
                classList.add(new TemplateClass(json.getInt("id"), json.getString("name")));
                viewPager2.getAdapter().notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_template;
    }
}
