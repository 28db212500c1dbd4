// Stand-in for AndroidPicker's LogUtils (cn.qqtheme.framework.util): debug logging only.
package cn.qqtheme.framework.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
