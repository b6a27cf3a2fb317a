/*
 * PagerAdapter that pages through a fixed list of views, each with a title from a parallel array.
 * instantiateItem adds the view to the container and returns that view as the page key, so
 * isViewFromObject compares by identity. updateTabTitle edits the titles array and notifies
 * observers.
 */
package com.valrira.supermath.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.supermath.view.TabLayout.TabLayout;

import java.util.List;

/**
 * 标签ViewPager适配器
 */

public class TabViewPagerAdapter extends PagerAdapter{

    private List<View> views;
    private String[] titles;

    public TabViewPagerAdapter(List<View> views,String[] titles) {
        this.views = views;
        this.titles = titles;
    }
    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the view itself as the key.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
    //更新标题
    public void updateTabTitle(Context context, TabLayout tabLayout, int order, String title){
        // An out-of-range index or a null title leaves the titles unchanged.
        if(order>=0&&order<titles.length){
            if(title!=null){
                // Writes into the array passed to the constructor, so the caller's array changes
                // too.
                titles[order]=title;
                notifyDataSetChanged();
            }
        }
    }
}
