// Stand-in for Umeng's UMConfigure (com.umeng.commonsdk), which no registry serves. The analytics
// service is not rebuilt: initialising it does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
