/*
 * Feeds a ViewPager from its own list of fragments: setFragments copies the given collection in
 * iteration order over any earlier contents and notifies the pager, so page i is the i-th fragment
 * given.
 */
package app.obtelor.com.botv.features.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.obtelor.com.botv.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public HomePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragments = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    public void setFragments(Collection<BaseFragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
