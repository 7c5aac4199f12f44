// Stand-in for Google Mobile Ads' NativeAdOptions (shrunk name c_2) and its Builder (a_2, a() build).
package com.google.android.gms.ads.formats;

public class c_2 {
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
