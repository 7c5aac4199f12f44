package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdSize (shrunk name e_2): the sizes BannerAd picks, in dp. */
public class e_2 {
    public static final e_2 a = new e_2(320, 50);   // BANNER
    public static final e_2 b = new e_2(468, 60);   // FULL_BANNER
    public static final e_2 c = new e_2(320, 100);  // LARGE_BANNER
    public static final e_2 d = new e_2(728, 90);   // LEADERBOARD
    public static final e_2 e = new e_2(300, 250);  // MEDIUM_RECTANGLE
    public static final e_2 g = new e_2(-1, -2);    // SMART_BANNER (full width, auto height)

    private final int width;
    private final int height;

    private e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
