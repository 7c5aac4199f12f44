// Stand-in for Google Mobile Ads' AdSize: the sizes BannerAd picks; the stand-in's banner does not
// size itself by them.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();             // 320x50
    public static final AdSize FULL_BANNER = new AdSize();        // 468x60
    public static final AdSize LARGE_BANNER = new AdSize();       // 320x100
    public static final AdSize LEADERBOARD = new AdSize();        // 728x90
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();   // 300x250
    public static final AdSize SMART_BANNER = new AdSize();       // full width, auto height

    private AdSize() {
    }
}
