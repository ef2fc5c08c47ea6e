/*
 * Binds the views of a BillActivity layout to that activity's fields, and later releases them.
 * Every id is looked up while a constructor runs, so the layout holding these ids must already be
 * in the view tree by then. Each view found is written straight into a field of the target, so
 * those fields cannot be private. unbind() later nulls the same fields and may run only once per
 * binding, so the assignment list and the clearing list must change together whenever a field is
 * added or removed.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class BillActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null by unbind(), and that null is how a
     * second unbind() call is detected.
     */
    private BillActivity target;

    /**
     * Searches the whole window through its decor view, so this form suits an activity whose
     * content view has already been set.
     */
    @UiThread
    public BillActivity_ViewBinding(BillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Source is the root under which each id is searched. Each findRequired call throws if the id
     * is absent under source or the view is not of the given class, so one missing view aborts the
     * whole binding. The quoted text only names the field in that error message.
     */
    @UiThread
    public BillActivity_ViewBinding(BillActivity target, View source) {
        this.target = target;

        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon_bill, "field 'imgIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bill, "field 'tvTitle'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num_bill, "field 'tvNum'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llPayTitle = Utils.findRequiredViewAsType(source, R.id.ll_pay_title, "field 'llPayTitle'", LinearLayout.class);
        // The field keeps its own spelling even though the id is ll_proceeds; the error text uses
        // the field name, so a failure here reports llPraceeds.
        target.llPraceeds = Utils.findRequiredViewAsType(source, R.id.ll_proceeds, "field 'llPraceeds'", LinearLayout.class);
        target.llQrRemark = Utils.findRequiredViewAsType(source, R.id.ll_qr_remark, "field 'llQrRemark'", LinearLayout.class);
        target.llQrPay = Utils.findRequiredViewAsType(source, R.id.ll_qr_pay, "field 'llQrPay'", LinearLayout.class);
        target.llRedPacket = Utils.findRequiredViewAsType(source, R.id.ll_red_packet, "field 'llRedPacket'", LinearLayout.class);
        target.llTransferAccounts = Utils.findRequiredViewAsType(source, R.id.ll_transfer_accounts, "field 'llTransferAccounts'", LinearLayout.class);
        target.llCommercialTenant = Utils.findRequiredViewAsType(source, R.id.ll_commercial_tenant, "field 'llCommercialTenant'", LinearLayout.class);
        target.llMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'llMode'", LinearLayout.class);
        target.llView0 = Utils.findRequiredViewAsType(source, R.id.ll_view_bill_0, "field 'llView0'", LinearLayout.class);
        target.llView1 = Utils.findRequiredViewAsType(source, R.id.ll_view_bill_1, "field 'llView1'", LinearLayout.class);
        target.llView2 = Utils.findRequiredViewAsType(source, R.id.ll_view_bill_2, "field 'llView2'", LinearLayout.class);
        target.llView3 = Utils.findRequiredViewAsType(source, R.id.ll_view_bill_3, "field 'llView3'", LinearLayout.class);
        // The divider lines are stored as plain View, so no type is checked and only their
        // presence is required.
        target.vLine1 = Utils.findRequiredView(source, R.id.v_line_bill_1, "field 'vLine1'");
        target.vLine2 = Utils.findRequiredView(source, R.id.v_line_bill_2, "field 'vLine2'");
        target.vLine3 = Utils.findRequiredView(source, R.id.v_line_bill_3, "field 'vLine3'");
        target.vLine4 = Utils.findRequiredView(source, R.id.v_line_bill_4, "field 'vLine4'");
        target.tvBill2 = Utils.findRequiredViewAsType(source, R.id.tv_view_bill_2, "field 'tvBill2'", TextView.class);
        target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view_1, "field 'tvView'", TextView.class);
        target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
        target.tvTransaction = Utils.findRequiredViewAsType(source, R.id.tv_transaction, "field 'tvTransaction'", TextView.class);
        target.tvOrderNumTwo = Utils.findRequiredViewAsType(source, R.id.tv_order_number_2, "field 'tvOrderNumTwo'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvPayWay'", TextView.class);
        target.rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rlHint'", RelativeLayout.class);
    }

    /**
     * CallSuper obliges a subclass that overrides this to call it, so these fields are still
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        BillActivity target = this.target;
        // A second call, or a call after the target was cleared, fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means this binding no longer holds the activity, even if
        // clearing the fields below were interrupted.
        this.target = null;

        // Nulling each field lets the views be released along with the layout; code in the
        // activity that touches these fields after unbind() will meet null.
        target.imgIcon = null;
        target.tvTitle = null;
        target.tvNum = null;
        target.tvStatus = null;
        target.tvOrderNumber = null;
        target.tvAccount = null;
        target.tvTime = null;
        target.llPayTitle = null;
        target.llPraceeds = null;
        target.llQrRemark = null;
        target.llQrPay = null;
        target.llRedPacket = null;
        target.llTransferAccounts = null;
        target.llCommercialTenant = null;
        target.llMode = null;
        target.llView0 = null;
        target.llView1 = null;
        target.llView2 = null;
        target.llView3 = null;
        target.vLine1 = null;
        target.vLine2 = null;
        target.vLine3 = null;
        target.vLine4 = null;
        target.tvBill2 = null;
        target.tvView = null;
        target.tvPayTitle = null;
        target.tvTransaction = null;
        target.tvOrderNumTwo = null;
        target.tvExplain = null;
        target.tvPayWay = null;
        target.rlHint = null;
    }
}
