/*
 * Builds new request options that show def_img both while an image loads and when loading fails.
 */
package com.lorrator.dating.sugar.base;

import com.bumptech.glide.request.RequestOptions;
import com.lorrator.dating.sugar.R;

public class GlideUtils {
    public static RequestOptions options() {
        return new RequestOptions().placeholder(R.mipmap.def_img).error(R.mipmap.def_img);
    }
}
