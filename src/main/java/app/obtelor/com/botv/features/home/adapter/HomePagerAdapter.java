package app.obtelor.com.botv.features.home.adapter;

import androidx.f.a.d_2;
import androidx.f.a.i;
import androidx.f.a.n;

import app.obtelor.com.botv.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Pager adapter over a fragment list it owns. A page position is the index into that list.
 */
public class HomePagerAdapter extends n {

    private List<BaseFragment> fragments;

    public HomePagerAdapter(i fragmentManager) {
        super(fragmentManager);
        this.fragments = (List)(new ArrayList());
    }

    @Override
    public d_2 a(int position) {
        return this.fragments.get(position);
    }

    public void setFragments(Collection<BaseFragment> fragments) {
        // The list is cleared first, so repeated calls replace the fragments rather than append to
        // them.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.c();
    }

    @Override
    public int b() {
        return this.fragments.size();
    }
}
