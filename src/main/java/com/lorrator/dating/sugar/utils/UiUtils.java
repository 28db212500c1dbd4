package com.lorrator.dating.sugar.utils;

import android.content.Context;
import android.widget.Toast;

public class UiUtils {
    /**
     * A member is a user whose stored memberLevel is not 0.
     */
    public static boolean isPro() {
        return (int) SharedPreferencesUtil.getData("memberLevel", 0) != 0;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
