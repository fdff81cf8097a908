package app.adapter;

import androidx.fragment.app.Fragment;

import i.m.d.p_2;
import i.m.d.u;

import java.util.ArrayList;

public final class TabPagerAdapter extends u {

    /**
     * These are parallel lists: index i of titles names index i of fragments. Add only through
     * addFragment to keep them aligned.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public TabPagerAdapter(p_2 fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int c() {
        // The page count follows fragments alone.
        return fragments.size();
    }

    public final void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
