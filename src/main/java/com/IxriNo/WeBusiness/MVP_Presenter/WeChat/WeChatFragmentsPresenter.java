/*
 * Drives a WeChatFragmentsActivity from a WeChatFragmentsModel. attachView records the presenter
 * in the static instance, creates the model and wires the add button to the view's operations
 * dialog. It then builds a fixed four-column app bar grid over model.lstDatas and a ViewPager over
 * model.lstFragmats. Drawing each app bar item and reacting to page changes are handed back to the
 * view through onConvert and onAfterPagerSelected. onDestory empties both model lists and
 * refreshes both adapters, so it needs attachView to have run first.
 */
package com.IxriNo.WeBusiness.MVP_Presenter.WeChat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.WeChatFragmentsModel;
import com.IxriNo.WeBusiness.MVP_Presenter.BasePresenter;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.WeChatFragmentsActivity;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;

import priv.songxusheng.easyjson.ESONObject;

public class WeChatFragmentsPresenter<T extends WeChatFragmentsActivity> extends BasePresenter<T>
{
    /**
     * Set in attachView and cleared in onDestory, so it is null before attaching and after
     * destruction.
     */
    public static WeChatFragmentsPresenter instance;
    private WeChatFragmentsModel model;
    FragmentPagerAdapter pagerAdapter;
    private EasyAdapter<ESONObject> recyAppBarAdapter;
    public WeChatFragmentsPresenter()
    {
    }
    @Override
    public WeChatFragmentsPresenter attachView(T vTargetRootView)
    {
        super.attachView(vTargetRootView);
        instance = this;
        // Must exist before the two init calls below, because both adapters read the model's
        // lists.
        model = new WeChatFragmentsModel();
        vTargetRootView.findViewById(R.id.img_add)
                .setOnClickListener(v -> getMvpView().showWeChatOperationsDialog());
        initRecyedAppBar();
        initViewPager();
        return this;
    }
    private void initRecyedAppBar()
    {
        // Both scroll directions are disabled, so the grid lays items out four per row with no
        // scrolling; eight items give two rows.
        getMvpView().recyAppbar
                .setLayoutManager(new GridLayoutManager(getMvpView(), 4){
                    @Override
                    public boolean canScrollHorizontally()
                    {
                        return false;
                    }
                    @Override
                    public boolean canScrollVertically()
                    {
                        return false;
                    }
                });
        getMvpView().recyAppbar.setAdapter(getRecyAppBarAdapter());
    }
    /**
     * Built on the first call and reused afterwards. Each item is drawn by the view's onConvert,
     * which is passed the model's checked and unchecked backgrounds.
     */
    public EasyAdapter<ESONObject> getRecyAppBarAdapter()
    {
        if (recyAppBarAdapter == null)
        {
            recyAppBarAdapter = new EasyAdapter<>(getMvpView(),
                    R.layout.recy_a_wechat_appbar, model.lstDatas, new EasyAdapter.IEasyAdapter<ESONObject>()
            {
                @Override
                public void convert(EasyViewHolder holder, ESONObject data, int position, Broccoli
                        broccoli)
                {
                    getMvpView()
                            .onConvert(holder,
                                    data,
                                    position,
                                    broccoli,
                                    model.bg_checked,
                                    model.bg_uncheck);
                }
            }, false);
        }
        return recyAppBarAdapter;
    }
    private void initViewPager()
    {
        pagerAdapter = new FragmentPagerAdapter(getMvpView()
                .getSupportFragmentManager())
        {
            @Override
            public Fragment getItem(int position)
            {
                return model.lstFragmats.get(position);
            }
            @Override
            public int getCount()
            {
                return model.lstFragmats.size();
            }
        };
        // Keeps up to four pages on each side of the current one alive, so with five fragments or
        // fewer none are destroyed when switching pages.
        getMvpView().viewPager.setOffscreenPageLimit(4);
        getMvpView().viewPager.setAdapter(pagerAdapter);
        getMvpView().viewPager.setEnabled(false);
        getMvpView().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }
            @Override
            public void onPageSelected(int position)
            {
                // Any exception from the view's handler is caught and dropped here, so it does not
                // propagate out of the pager's listener.
                try
                {
                    getMvpView().onAfterPagerSelected(position);
                }
                catch (Exception e)
                {
                }
            }
            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
    }
    /**
     * Clears the static instance and both model lists, then tells both adapters to redraw from the
     * emptied lists. model and pagerAdapter are set only in attachView, so this must run after it.
     */
    public void onDestory()
    {
        instance = null;
        model.lstFragmats.clear();
        model.lstDatas.clear();
        pagerAdapter.notifyDataSetChanged();
        getRecyAppBarAdapter().notifyDataSetChanged();
    }
}
