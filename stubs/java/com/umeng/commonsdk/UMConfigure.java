// Stand-in for the Umeng analytics SDK's setup (the served jar fails bytecode verification under
// Robolectric): nothing is reported, so init does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
