/*
 * Holds the view a presenter drives. attachView stores it and returns this for chaining, and
 * getMvpView returns it; the view is null until attachView runs.
 */
package com.IxriNo.WeBusiness.MVP_Presenter;

import com.IxriNo.WeBusiness.MVP_View.IMVPView;

public abstract class BasePresenter<T extends IMVPView> implements IPresenter<T>
{
    private T vTargetRootView;
    public BasePresenter attachView(T vTargetRootView)
    {
        this.vTargetRootView = vTargetRootView;
        return this;
    }
    public T getMvpView()
    {
        return vTargetRootView;
    }
}
