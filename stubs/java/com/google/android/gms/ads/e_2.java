// Stand-in for Google Mobile Ads' AdSize (shrunk name e_2): the sizes BannerAd picks; the stand-in's
// banner does not size itself by them.
package com.google.android.gms.ads;

public class e_2 {
    public static final e_2 a = new e_2();   // BANNER, 320x50
    public static final e_2 b = new e_2();   // FULL_BANNER, 468x60
    public static final e_2 c = new e_2();   // LARGE_BANNER, 320x100
    public static final e_2 d = new e_2();   // LEADERBOARD, 728x90
    public static final e_2 e = new e_2();   // MEDIUM_RECTANGLE, 300x250
    public static final e_2 g = new e_2();   // SMART_BANNER (full width, auto height)

    private e_2() {
    }
}
