/*
 * Pager adapter over a fixed list of fragments, with one title for each page.
 * FragmentStatePagerAdapter may remove fragments away from the current page and keep only their
 * saved state.
 */
package com.valrira.supermath.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 标签Fragment适配器
 */

public class FragmentTabAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = null;
    private String[] titles = null;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments, or a page index throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }


}
