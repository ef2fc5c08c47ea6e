/*
 * Shows one category of preset icons in a four-column grid. The category index, passed in the
 * "classId" argument, picks one row of ICONS and the matching row of NAMES. A tap hands the icon's
 * drawable id and name to the host OfficialIconActivity through onFinish.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.OfficialIconActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The preset icons of one category of OfficialIconActivity (系统, 餐饮, 快递, 娱乐, 其他); a tap returns
 * the icon's drawable id and its name.
 */
public class OfficialIconFragment extends BaseFragment {
    /**
     * ICONS and NAMES run in parallel as [category][index]: five categories with three icons each.
     */
    private static final int[][] ICONS = {
            {R.drawable.icon_official_1, R.drawable.icon_official_2, R.drawable.icon_official_3},
            {R.drawable.icon_official_4, R.drawable.icon_official_5, R.drawable.icon_official_6},
            {R.drawable.icon_official_7, R.drawable.icon_official_8, R.drawable.icon_official_9},
            {R.drawable.icon_official_10, R.drawable.icon_official_11, R.drawable.icon_official_12},
            {R.drawable.icon_official_13, R.drawable.icon_official_14, R.drawable.icon_official_15}};
    private static final String[][] NAMES = {
            {"微信支付", "微信团队", "服务通知"}, {"外卖", "奶茶", "咖啡"}, {"快递", "物流", "驿站"},
            {"视频", "音乐", "游戏"}, {"银行", "话费", "公众号"}};

    public static Fragment newInstance(int category) {
        // Uses TemplateFragment's helper, so the category travels under the key "classId".
        return TemplateFragment.withClassId(new OfficialIconFragment(), category);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_wechat_template_list;
    }

    @Override
    public void initView() {
        // Must be 0 to 4 to index the tables.
        int category = requireArguments().getInt("classId");
        // The adapter's items are positions within the category, which index both tables.
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < ICONS[category].length; i++) {
            icons.add(i);
        }
        RecyclerView recyList = vParent.findViewById(R.id.recy_list);
        recyList.setLayoutManager(new GridLayoutManager(context, 4));
        recyList.setAdapter(new EasyAdapter<>(context, R.layout.recy_a_wechat_state, icons, (holder, index, position, broccoli) -> {
            holder.setImageResource(R.id.img_icon, ICONS[category][index]);
            holder.setText(R.id.tv_name, NAMES[category][index]);
            // The host activity must be an OfficialIconActivity for this cast.
            holder.getRootView().setOnClickListener(v -> ((OfficialIconActivity) getActivity()).onFinish(ICONS[category][index], NAMES[category][index]));
        }));
    }
}
