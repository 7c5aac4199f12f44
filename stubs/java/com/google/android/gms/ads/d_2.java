package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest (shrunk name d_2) and its Builder (a_2, a() build). */
public class d_2 {
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
