package com.lorrator.dating.sugar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog of the given layout and theme, placed by gravity; a width or height above 0 sizes it,
 * a non-zero anim sets its window animations.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int width, int height, int layout, int style, int gravity, int anim) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        window.setAttributes(params);
        if (anim != 0) {
            window.setWindowAnimations(anim);
        }
    }
}
