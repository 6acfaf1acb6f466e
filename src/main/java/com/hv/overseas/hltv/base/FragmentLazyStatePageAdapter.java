/*
 * Pager adapter that serves fragments and titles from two parallel lists supplied by the caller.
 * The page count comes from the fragments list. The titles list needs at least as many entries, or
 * getPageTitle throws IndexOutOfBoundsException.
 */
package com.hv.overseas.hltv.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentLazyStatePageAdapter extends FragmentStatePagerAdapter {

    /**
     * Both lists are kept by reference, not copied. Changes the caller makes to them show through
     * this adapter.
     */
    private final List<Fragment> fragments;
    private final List<String> titles;

    public FragmentLazyStatePageAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
