/*
 * Pages through three fixed feature blurbs, each page pairing titles[i] with contents[i] in an
 * item_payment_top view. getCount uses contents.length, so both arrays must keep the same length.
 */
package com.lorrator.dating.sugar.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrator.dating.sugar.R;

public class PaymentPagerAdapter extends PagerAdapter {


    private final String[] titles = new String[]{"Unlimited\ncommunication", "Likes you ", "See Who Visited \nYour Profile"};
    private final String[] contents = new String[]{"Send private messages to anyone! \nRecall the sent messages & photos anytime! ", "Find out just who might like you! ", "Check out who viewed your profile. \nThose users might be interested in you.me"};


    @Override
    public int getCount() {
        return contents.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so comparing identities is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated without a parent and then added by hand. destroyItem later removes
        // that same view object.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_payment_top, null);
        TextView title_text = view.findViewById(R.id.title);
        TextView content_text = view.findViewById(R.id.content);
        title_text.setText(titles[position]);
        content_text.setText(contents[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
