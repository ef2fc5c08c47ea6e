/*
 * Sets up the four tabs of the bottom bar. For each index from 0 to 3 it holds a stored title
 * record, a fragment, and a checked and an unchecked icon, and the four lists line up by index.
 */
package com.IxriNo.WeBusiness.MVP_Model.WeChat;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.AddressBookFragment;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.DiscoverFragment;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.MineFragment;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.WeChatFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import priv.songxusheng.easyjson.ESONObject;
import priv.songxusheng.easystorer.EasyStorer;

public class WeChatFragmentsModel {

    /**
     * Each entry is the stored JSON under "wechat_appbar0" to "wechat_appbar3", falling back to a
     * record with only "name" set to the tab's default title, e.g. "通讯录" for index 1.
     */
    public final List<ESONObject> lstDatas;
    public final List<BaseFragment> lstFragmats;
    /**
     * Index i here must match index i of bg_uncheck, lstDatas and lstFragmats.
     */
    public final int[] bg_checked = new int[]{R.drawable.ic_wx_bottom_chat_checked, R.drawable.ic_wx_bottom_linkman_checked
            , R.drawable.ic_wx_bottom_find_checked, R.drawable.ic_wx_bottom_me_checked};
    public final int[] bg_uncheck = new int[]{R.drawable.ic_wx_bottom_chat, R.drawable.ic_wx_bottom_linkman
            , R.drawable.ic_wx_bottom_find, R.drawable.ic_wx_bottom_me};


    public WeChatFragmentsModel() {
        lstDatas = new ArrayList<>(Arrays.asList(
                new ESONObject(EasyStorer.get("wechat_appbar0", new ESONObject().putValue("name", "微信").toString()))
                , new ESONObject(EasyStorer.get("wechat_appbar1", new ESONObject().putValue("name", "通讯录").toString()))
                , new ESONObject(EasyStorer.get("wechat_appbar2", new ESONObject().putValue("name", "发现").toString()))
                , new ESONObject(EasyStorer.get("wechat_appbar3", new ESONObject().putValue("name", "我").toString()))));

        // Both lists are wrapped in ArrayList so their contents can change later, while the fields
        // themselves stay final.
        lstFragmats = new ArrayList<>(Arrays.asList(
                BaseFragment.getInstance(WeChatFragment.class)
                , BaseFragment.getInstance(AddressBookFragment.class)
                , BaseFragment.getInstance(DiscoverFragment.class)
                , BaseFragment.getInstance(MineFragment.class)));
    }  //End-Construction

}  //End-Class:WeChatFragmentsModel
