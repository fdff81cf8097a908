/*
 * Holds the pages of a tabbed pager as two parallel lists, one fragment and one tab title per
 * page, filled by addFragment. The pager asks for the count, the page fragment and the title by
 * position, and each answer is read from these lists.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public final void addFragment(Fragment fragment, String title) {
        // Appends to both lists together, so index i always pairs a fragment with its own title.
        fragments.add(fragment);
        titles.add(title);
    }
}
