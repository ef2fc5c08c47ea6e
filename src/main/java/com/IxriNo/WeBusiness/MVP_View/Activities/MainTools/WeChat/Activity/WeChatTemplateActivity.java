/*
 * Builds a tabbed pager of category pages. A fixed first tab with id 0 comes first, and categories
 * fetched from ApiProvider are appended after it. Each tab builds a WritingFragment or a
 * TemplateFragment for its category id. The intent's "title" extra chooses both the request and
 * the fragment type, and it is also shown as the title text. classList is the one list that the
 * page count, the page fragments and the tab labels all read, so every change to it must be
 * followed by a notify on the adapter.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.TemplateClass;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.TemplateFragment;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.WritingFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

public class WeChatTemplateActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager2 viewPager2;

    /**
     * Index i in this list is tab i and page i; entries are only ever appended.
     */
    private List<TemplateClass> classList = new ArrayList<>();

    @Override
    public void initView() {
        //tab默认添加一个全部
        classList.add(new TemplateClass(0,"全部"));
        tabLayout=findViewById(R.id.tab_layout);
        viewPager2=findViewById(R.id.viewPager);
        String title = getIntent().getStringExtra("title");
        if ("每日文案".equals(title)){
            // The callback's code argument is ignored. A response without a "data" array throws a
            // JSONException, which is printed, and the pager then keeps only the default tab.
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

        // The adapter is set after the requests start. showData calls notifyDataSetChanged on it,
        // so the response must not be handled before this line runs.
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
        // Expects an object holding a "data" array of {id, name} items. For example,
        // {"data":[{"id":3,"name":"A"},{"id":5,"name":"B"}]} gives classList ids [0, 3, 5], so
        // there are three tabs and tab 2 opens the page for id 5.
        JSONArray array = new ESONArray(jsonObject.getJSONArray("data"));
        for (int i = 0; i < array.length(); i++) {
            // A bad item is printed and skipped while later items still load. The adapter is
            // notified once for each added item, not once per response.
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
