package com.lorrator.dating.sugar.dialog;

import android.content.Context;

/**
 * A CustomDialog used to show a short notice.
 */
public class ToastDialog extends CustomDialog {
    public ToastDialog(Context context, int width, int height, int layout, int style, int gravity, int anim) {
        super(context, width, height, layout, style, gravity, anim);
    }
}
