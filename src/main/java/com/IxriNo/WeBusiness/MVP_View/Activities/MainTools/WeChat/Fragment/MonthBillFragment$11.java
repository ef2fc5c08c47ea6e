package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment;

import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;

/** The third person's dialog. */
class MonthBillFragment$11 extends MonthBillFragment$9 {
    MonthBillFragment$11(MonthBillFragment fragment, int slot) {
        super(fragment, slot);
    }

    @Override
    EasyListener randomUserListener() {
        return new MonthBillFragment$11$1(this);
    }
}
