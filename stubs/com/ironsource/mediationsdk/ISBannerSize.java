// Stand-in for the IronSource ad SDK: the banner size the app asks for.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    /**
     * This stub gives no width or height, unlike the SDK's sizes.
     */
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {}
}
