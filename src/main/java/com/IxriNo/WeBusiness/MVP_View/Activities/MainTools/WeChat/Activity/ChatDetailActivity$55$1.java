package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import com.IxriNo.WeBusiness.Core.BundleBuilder;

/**
 * Worker thread that keeps the loading dialog up for about one second before it opens the red
 * package details.
 */
class ChatDetailActivity$55$1 extends Thread {
    final  ChatDetailActivity$55 outer;

    ChatDetailActivity$55$1(ChatDetailActivity$55 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        super.run();
        try {
            // An interrupt only logs, and the detail screen then opens at once.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // chatId is boxed to Long, so the bundle carries it as a long.
        BundleBuilder builder = BundleBuilder.create("chat_id", Long.valueOf(outer.outer.chatId));
        builder.put("msg_id", outer.redPackageMessage.id);

        outer.outer.startActivity(RedPackageDetailActivity.class, builder.build());

        outer.dialog.dismiss();
    }
}
