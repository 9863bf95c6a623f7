/*
 * Hosts two tabs, FragmentToday and then FragmentLib, in a ViewPager with a SmartTabLayout strip
 * above it. onCreateView inflates the layout through xUtils injection, builds the page list with
 * titles from string resources in tab order, and links the strip to the pager. setViewPager reads
 * the pager's adapter to build its tabs, so the adapter is set first.
 */
package com.zalvabex.jubaopen.chengyu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

import xx.yc.pridalia.R;

/**
 * 成语百科
 */
@ContentView(R.layout.fragmet_news)
public class FragmentAnswer extends Fragment {
    /**
     * Returns a new fragment on each call; nothing is shared between instances.
     */
    public static FragmentAnswer getInstance() {
        return new FragmentAnswer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = x.view().inject(this, inflater, container);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = view.findViewById(R.id.viewpagertab);
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        pages.add(FragmentPagerItem.of(getString(R.string.tab_cy_0), FragmentToday.class));
        pages.add(FragmentPagerItem.of(getString(R.string.tab_cy_1), FragmentLib.class));
        // The tab fragments are this fragment's children, kept and restored with it.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds nothing to the saved state; the pager's children are restored by the child fragment
        // manager.
        super.onSaveInstanceState(outState);

    }
}
