/*
 * Builds one list of image keys from two intent extras and pages through them full-screen, opening
 * at the "position" extra. Keys from "imgUrl" come first and the "pic_url" list follows, so
 * positions count across both. Each page is an ImageView made on demand and loaded from
 * HttpUtils.imgbaseurl plus its key, and a tap on any page finishes the activity.
 */
package com.lorrator.dating.sugar.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.base.BaseActivity;
import com.lorrator.dating.sugar.base.GlideUtils;
import com.lorrator.dating.sugar.retrifit.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager of images: the "imgUrl" key (if any) then the "pic_url" keys, opened at
 * "position". A tap closes it.
 */
public class PictureActivity extends BaseActivity {
    private final List<String> images = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_picture;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        String imgUrl = getIntent().getStringExtra("imgUrl");
        if (imgUrl != null) {
            // A dynamic's images come as one ","-joined string.
            for (String key : imgUrl.split(",")) {
                // Skips empty pieces, so "a.jpg,,b.jpg" gives two keys, not three, and an empty
                // extra adds none.
                if (key.length() > 0) {
                    images.add(key);
                }
            }
        }
        ArrayList<String> picUrl = getIntent().getStringArrayListExtra("pic_url");
        if (picUrl != null) {
            // Appended after the "imgUrl" keys, so position 0 is the dynamic's first image when
            // both extras are present.
            images.addAll(picUrl);
        }
        ViewPager pager = findViewById(R.id.picture_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(PictureActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(PictureActivity.this).load(HttpUtils.imgbaseurl + images.get(position))
                        .apply(GlideUtils.options()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The pager shows only views the adapter adds to the container; destroyItem
                // removes the same view when the page leaves the kept range.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter is attached; without the extra the first image is shown.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
