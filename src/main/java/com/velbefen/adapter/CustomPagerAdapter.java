/*
 * Backs a ViewPager with one full-size, center-cropped ImageView per Slider. Each page is created
 * on demand and removed when the pager destroys it. The page view itself serves as the page key,
 * which is why isViewFromObject compares identity.
 */
package com.velbefen.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velbefen.pojo.dashboard_shopping.Slider;

import java.util.List;

/**
 * Dashboard banner pages: one image per slide, loaded with Glide.
 */
public class CustomPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * The list is kept by reference and getCount reads its size each time. Changing the list
     * therefore requires notifyDataSetChanged on this adapter.
     */
    private List<Slider> mSliderList;

    public CustomPagerAdapter(Context context, List<Slider> sliderList) {
        this.mContext = context;
        this.mSliderList = sliderList;
    }

    @Override
    public int getCount() {
        return mSliderList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Slider slider = mSliderList.get(position);

        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Glide loads the image asynchronously, scoped to mContext, so the ImageView may be
        // attached and shown before its image arrives.
        Glide.with(mContext)
                .load(slider.getImage())
                .into(imageView);

        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem for this position, so the cast
        // always holds.
        container.removeView((View) object);
    }
}
