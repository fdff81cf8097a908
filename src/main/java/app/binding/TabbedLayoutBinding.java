/*
 * Holds a tabbed screen's container, tab strip and view pager; the parentLayout argument is not
 * kept.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabbedLayoutBinding {
  public final RelativeLayout root;

  public final LinearLayout container;

  /**
   * Tab selection and pager pages stay unlinked until a caller connects them.
   */
  public final TabLayout tabs;

  public final ViewPager viewPager;

  public TabbedLayoutBinding(RelativeLayout root, RelativeLayout parentLayout,
      LinearLayout container, TabLayout tabs, ViewPager viewPager) {
    this.root = root;
    this.container = container;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }
}
