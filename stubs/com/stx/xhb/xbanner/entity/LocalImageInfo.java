// Stand-in for XBanner's LocalImageInfo (com.stx.xhb.xbanner.entity), which no registry serves: a
// banner entry showing a drawable of the app.
package com.stx.xhb.xbanner.entity;

public class LocalImageInfo {
    private final int bannerRes;

    public LocalImageInfo(int bannerRes) {
        this.bannerRes = bannerRes;
    }
}
