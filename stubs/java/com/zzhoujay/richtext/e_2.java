// Stand-in for the RichText library class that IngredientsActivity calls as e_2.a(context): the
// library's cache folder set-up, the same as RichText.a(context).
package com.zzhoujay.richtext;

import android.content.Context;

public class e_2 {

    public static void a(Context context) {
        RichText.a(context);
    }
}
