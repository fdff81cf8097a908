/*
 * Builds the appointments screen from its layout and fills a tabbed pager with three
 * AppointmentsFragment instances. Each fragment gets a Bundle from tab that differs only in its
 * type. Every view the screen needs is looked up in turn, and the first one missing ends onCreate
 * with a NullPointerException naming it. The pager adapter owns the fragments, and the TabLayout
 * is tied to the pager so tab and page selection stay in step.
 */
package com.selvatia.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvatia.R;

import app.adapter.TabPagerAdapter;
import app.appointments.AppointmentsFragment;
import app.binding.TabbedLayoutBinding;
import app.ui.listeners.AppointmentsBackClickListener;

/**
 * The doctor's appointments in three tabs: upcoming, completed and all. Each tab is an
 * AppointmentsFragment that loads its own list.
 */
public final class AppointmentsActivity extends AppCompatActivity {
    public TabbedLayoutBinding binding;
    public TabPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent, so the layout's root is itself the screen and must be the
        // RelativeLayout the binding casts it to.
        View view = layoutInflater.inflate(R.layout.activity_appointments, null, false);
        // Holds the id of the view being looked up, for the error message below.
        int missingId = R.id.appBar;
        RelativeLayout appBar = (RelativeLayout) view.findViewById(R.id.appBar);
        if (appBar != null) {
            missingId = R.id.backPress;
            LinearLayout backPress = (LinearLayout) view.findViewById(R.id.backPress);
            if (backPress != null) {
                missingId = R.id.tabs;
                TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs);
                if (tabs != null) {
                    missingId = R.id.viewPager;
                    ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
                    if (viewPager != null) {
                        binding = new TabbedLayoutBinding((RelativeLayout) view, appBar, backPress, tabs, viewPager);
                        setContentView(binding.root);

                        binding.container.setOnClickListener(new AppointmentsBackClickListener(binding, this));

                        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's
                        // fragment is resumed; the neighbours the pager keeps alive stop at
                        // started.
                        adapter = new TabPagerAdapter(getSupportFragmentManager(),
                                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                        // Pages and tabs follow the order of these calls: upcoming first, then
                        // completed, then all.
                        adapter.addFragment(AppointmentsFragment.newInstance(tab("upcoming")), getString(R.string.tab_upcoming));
                        adapter.addFragment(AppointmentsFragment.newInstance(tab("completed")), getString(R.string.tab_completed));
                        adapter.addFragment(AppointmentsFragment.newInstance(tab("all")), getString(R.string.tab_all));
                        binding.viewPager.setAdapter(adapter);
                        binding.tabs.setupWithViewPager(binding.viewPager);
                        return;
                    }
                }
            }
        }
        // missingId still holds the id of the first lookup that failed, so a layout without the
        // tabs view, for example, reports that id's full resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The fragment's arguments for one tab. Any isFrom other than the main screen's shows each
     * row's status.
     */
    public static Bundle tab(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("isFrom", "isFromAppointments");
        bundle.putString("type", type);
        return bundle;
    }
}
