/*
 * Holds the views of the navigation drawer screen: the toolbar, the drawer menu entries and the
 * profile header texts and image. The constructor takes twenty-three views and keeps seventeen;
 * tvNotification, drawerListView, frameContainer, menuItemCalendar, navigationView and menuLogout
 * are dropped.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DrawerLayoutBinding {
  public final DrawerLayout root;

  public final LinearLayout drawerList;

  public final RelativeLayout toolbar;

  public final ImageView imgPersonalAssistant;

  public final TextView tvTittle;

  /**
   * A second DrawerLayout field beside root, filled from its own argument.
   */
  public final DrawerLayout drawerLayout;

  public final RelativeLayout mainContainer;

  public final LinearLayout menuItemAbout;

  public final LinearLayout menuItemAddresses;

  public final LinearLayout menuItemLogout;

  public final LinearLayout menuItemReports;

  /**
   * Unlike the other menu entries, this one is held as a TextView and not as its row layout.
   */
  public final TextView menuOrders;

  /**
   * Round profile picture from the imported circle image view library.
   */
  public final CircleImageView drawerProfileImage;

  public final LinearLayout drawerProfileLayout;

  public final TextView emailText;

  public final TextView nameText;

  public final TextView roleText;

  /**
   * Arguments bind by position; many share the LinearLayout or TextView type, so a swapped pair
   * still compiles.
   */
  public DrawerLayoutBinding(DrawerLayout root, LinearLayout drawerList,
      RelativeLayout toolbar, ImageView imgPersonalAssistant, TextView tvTittle,
      TextView tvNotification, DrawerLayout drawerLayout, LinearLayout drawerListView,
      FrameLayout frameContainer, RelativeLayout mainContainer, LinearLayout menuItemAbout,
      LinearLayout menuItemAddresses, LinearLayout menuItemCalendar, LinearLayout menuItemLogout,
      NavigationView navigationView, LinearLayout menuItemReports, TextView menuLogout,
      TextView menuOrders, CircleImageView drawerProfileImage, LinearLayout drawerProfileLayout,
      TextView emailText, TextView nameText, TextView roleText) {
    this.root = root;
    this.drawerList = drawerList;
    this.toolbar = toolbar;
    this.imgPersonalAssistant = imgPersonalAssistant;
    this.tvTittle = tvTittle;
    this.drawerLayout = drawerLayout;
    this.mainContainer = mainContainer;
    this.menuItemAbout = menuItemAbout;
    this.menuItemAddresses = menuItemAddresses;
    this.menuItemLogout = menuItemLogout;
    this.menuItemReports = menuItemReports;
    this.menuOrders = menuOrders;
    this.drawerProfileImage = drawerProfileImage;
    this.drawerProfileLayout = drawerProfileLayout;
    this.emailText = emailText;
    this.nameText = nameText;
    this.roleText = roleText;
  }
}
