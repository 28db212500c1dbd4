/*
 * Loads images into ImageViews with Glide and shows the round launcher icon as a placeholder until
 * the image arrives. One overload takes a path on the image server, the other a local File.
 */
package com.lorrator.dating.sugar.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.retrifit.HttpUtils;

import java.io.File;

public class GlideUtil {
    /**
     * url is appended unchanged to HttpUtils.imgbaseurl, so it must be a path relative to that
     * base. The application context ties the request to the app's lifetime rather than the calling
     * screen's.
     */
    public static void loadImg(Context context, ImageView imageView, String url){
        Glide.with(context.getApplicationContext())
                .load(HttpUtils.imgbaseurl+url)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher_round))
                .into(imageView);
    }

    public static void loadImg(Context context, ImageView imageView, File file){
        Glide.with(context.getApplicationContext())
                .load(file)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher_round))
                .into(imageView);
    }
}
