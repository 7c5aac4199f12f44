// Stand-in for the privacy notice library (com.yukon.apkeditorloader.PrivacyControl): show(activity)
// shows the notice until the user agrees once; agreeing is remembered, disagreeing only closes it.
package com.yukon.apkeditorloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public class PrivacyControl {

    private static final String PREFS = "privacy_control";
    private static final String KEY_ACCEPTED = "accepted";

    public static void show(final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_ACCEPTED, false)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策")
                .setMessage("欢迎使用本应用！我们非常重视您的个人信息和隐私保护。"
                        + "在使用前，请您仔细阅读并了解《隐私政策》和《用户协议》。"
                        + "点击“同意”即表示您已阅读并同意上述内容。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(KEY_ACCEPTED, true).apply();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
