/*
 * Marker interface that types a presenter by the IMVPView it serves.
 */
package com.IxriNo.WeBusiness.MVP_Presenter;

import com.IxriNo.WeBusiness.MVP_View.IMVPView;

public interface IPresenter<V extends IMVPView>
{
}
