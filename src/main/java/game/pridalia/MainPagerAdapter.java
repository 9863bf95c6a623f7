/*
 * Feeds the main screen's pager a list of fragments, where each page index equals its list index.
 */
package game.pridalia;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's pages, one fragment each, in the order given.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public MainPagerAdapter setFragments(List<Fragment> fragments) {
        // Keeps the caller's list rather than a copy, so later edits to that list show only after
        // another notifyDataSetChanged.
        mFragments = fragments;
        notifyDataSetChanged();
        return this;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Throws for a position outside the list; getCount keeps the pager within range.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
