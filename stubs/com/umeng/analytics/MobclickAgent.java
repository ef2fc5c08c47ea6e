// Stand-in for Umeng's MobclickAgent (com.umeng.analytics), which no registry serves. The analytics
// service is not rebuilt: choosing how pages are collected does nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
