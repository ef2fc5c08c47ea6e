package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;

/**
 * The new-moment menu: a text, a picture or a video moment, each in its editor; the list is read
 * again when one was made.
 */
class MomentsActivity$12 implements BottomMenuDialog.OnMenuItemClickListener {
    final MomentsActivity this$0;

    MomentsActivity$12(MomentsActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onMenuItemClick(String menuTag, int position) {
        if (position == 0) {
            this$0.startActivityForResult(MomentsTextEditActivity.class, 1003, new MomentsActivity$12$1(this));
        } else if (position == 1) {
            this$0.startActivityForResult(MomentsTextEditActivity.class, 1004, new MomentsActivity$12$2(this));
        } else {
            this$0.startActivityForResult(MomentsVideoEditActivity.class, 1005, new MomentsActivity$12$3(this));
        }
    }
}
