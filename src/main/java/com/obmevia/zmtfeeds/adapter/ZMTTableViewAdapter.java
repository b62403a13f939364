/*
 * Supplies a view pager with fragments and their tab titles from two parallel lists, where
 * position i picks the fragment and the title at index i of each list.
 */
package com.obmevia.zmtfeeds.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obmevia.zmtfeeds.fragment.ZMTBaseFragment;

import java.util.List;

/**
 * 页面切换的 Fragment 适配器，每页带标题
 */

public class ZMTTableViewAdapter extends FragmentPagerAdapter {

    private List<ZMTBaseFragment> pagerList;
    private List<String> titleList;


    public ZMTTableViewAdapter(FragmentManager fm, List<ZMTBaseFragment> pagerList, List<String> titleList) {
        super(fm);
        this.pagerList = pagerList;
        this.titleList = titleList;
    }

    @Override
    public int getCount() {
        // A null fragment list reports zero pages instead of throwing.
        if (pagerList != null) {
            return pagerList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return pagerList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list must be at least as long as the fragment list, or this throws
        // IndexOutOfBoundsException for the later pages.
        return titleList.get(position);
    }
}
