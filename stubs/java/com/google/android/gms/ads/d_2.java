// Stand-in for Google Mobile Ads' AdRequest (shrunk name d_2) and its Builder (a_2, a() build).
package com.google.android.gms.ads;

public class d_2 {
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
