/*
 * PagerAdapter over a list of views that uses the View-container overloads and casts the container
 * to ViewPager. Pages are added to and removed from that pager directly, and the view itself
 * serves as the page key. saveState returns null and restoreState does nothing, so no adapter
 * state is kept.
 */
package com.valrira.supermath.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 视图列表ViewPager适配器
 **/

public class ViewListPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null list yields zero pages.
        if (views != null) {
            count = views.size();
        }
        return count;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View container, Object object) {
        // This matches because instantiateItem returns the view itself as the key.
        return container == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
