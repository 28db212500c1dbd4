/*
 * Builds a paged picture viewer. setDtat gathers the image keys into one list and wraps it in a
 * new PagerAdapter, and each page loads its key with Glide under HttpUtils.imgbaseurl. The
 * listener is read only when a tap happens, so it can be set before or after the data.
 */
package com.lorrator.dating.sugar.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorrator.dating.sugar.base.GlideUtils;
import com.lorrator.dating.sugar.model.Photos;
import com.lorrator.dating.sugar.retrifit.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a profile's pictures: the avatar first, then the photos; a tap reports the page.
 */
public class CarouselView extends ViewPager {
    private OnItemClickListener listener;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDtat(List<Photos> photos, String imgUrl) {
        // Each call replaces the adapter. With an avatar and two photos, keys holds three entries:
        // the avatar is page 0 and the photos are pages 1 and 2.
        final List<String> keys = new ArrayList<>();
        // A null avatar is skipped, which moves every photo down one page. With no avatar and no
        // photos, the pager has no pages.
        if (imgUrl != null) {
            keys.add(imgUrl);
        }
        if (photos != null) {
            for (Photos photo : photos) {
                // Photo keys are added without a null check, so each photo always gets its own
                // page.
                keys.add(photo.getImgUrl());
            }
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return keys.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself, so each page's view is also its
                // key object.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Keys are relative, so the base URL is put in front of each one.
                Glide.with(container.getContext()).load(HttpUtils.imgbaseurl + keys.get(position))
                        .apply(GlideUtils.options()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // position is the captured page index, so the avatar, when present,
                            // reports index 0.
                            listener.onItemClick(v, position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the same view that instantiateItem added, so the container does not keep
                // growing as pages scroll past.
                container.removeView((View) object);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }
}
