package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment;

import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;

/** The second person's dialog. */
class MonthBillFragment$10 extends MonthBillFragment$9 {
    MonthBillFragment$10(MonthBillFragment fragment, int slot) {
        super(fragment, slot);
    }

    @Override
    EasyListener randomUserListener() {
        return new MonthBillFragment$10$1(this);
    }
}
