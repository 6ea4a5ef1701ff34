/*
 * Feeds a ViewPager one ImageView per image address. instantiateItem makes a fresh view, adds it
 * to the container and has Glide load the address into it, falling back to the no-connection
 * drawable on error. destroyItem removes that view again. The view itself serves as the page key,
 * which is why isViewFromObject compares by identity.
 */
package com.landetia.apps.LearnToDraw.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.landetia.apps.bensekra.R;

import java.util.List;

/**
 * DrawActivity's pages: one step's image a page.
 */
public class CustomPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mImages;

    public CustomPagerAdapter(Context context, List<String> images) {
        this.mContext = context;
        this.mImages = images;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is made for each page, even for a page shown before.
        ImageView imageView = new ImageView(mContext);
        container.addView(imageView);
        Glide.with(mContext).load(mImages.get(position))
                .error(R.drawable.no_internet_connection_logo)
                .into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
