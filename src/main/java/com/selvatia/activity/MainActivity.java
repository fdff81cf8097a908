/*
 * Runs the app's main screen: a drawer layout whose menu views get click listeners and whose
 * content frame shows an appointments list. onCreate inflates the layout, checks each required
 * view, wraps the views in a DrawerLayoutBinding and creates a SessionManager. It then wires the
 * listeners, the profile header, a version label and the booking link, and finally loads the
 * upcoming appointments fragment. The binding, host and session fields are set in onCreate and
 * read by loadUserProfile, closeDrawer and the listeners that receive this activity. When a
 * started screen returns RESULT_OK, onActivityResult reloads either the appointments fragment or
 * the drawer profile.
 */
package com.selvatia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.selvatia.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.appointments.AppointmentsFragment;
import app.binding.DrawerLayoutBinding;
import app.ui.helpers.AppUtils;
import app.ui.helpers.SessionManager;
import app.ui.listeners.AppointmentsClickListener;
import app.ui.listeners.CalendarClickListener;
import app.ui.listeners.CopyBookingLinkListener;
import app.ui.listeners.DrawerToggleClickListener;
import app.ui.listeners.ManageTimeClickListener;
import app.ui.listeners.MyPatientClickListener;
import app.ui.listeners.NotificationClickListener;
import app.ui.listeners.PrivacyPolicyClickListener;
import app.ui.listeners.ProfileClickListener;
import app.ui.listeners.SettingsClickListener;
import app.ui.listeners.TermsClickListener;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity {
    /**
     * Null until onCreate builds it. While it is null, closeDrawer and loadUserProfile do nothing.
     */
    public DrawerLayoutBinding binding;
    /**
     * Set to this activity in onCreate and passed to most listeners as their FragmentActivity.
     * Listener wiring in onCreate is skipped while it is null.
     */
    public FragmentActivity host;
    /**
     * Created in onCreate. Stored user values such as the name, photo path and booking link are
     * read through its preferences field.
     */
    public SessionManager session;
    /**
     * Holds the isFrom extra of the launching intent, and is null when that extra is absent.
     */
    public String source;
    /**
     * Public and mutable. onActivityResult compares the request code against the field's current
     * value, not against a constant.
     */
    public int profileRequestCode = 77;

    /**
     * Static helper that takes the activity explicitly. A null binding makes it return without
     * touching the drawer.
     */
    public static final void closeDrawer(MainActivity mainActivity) {
        DrawerLayoutBinding drawerLayoutBinding = mainActivity.binding;
        if (drawerLayoutBinding != null) {
            DrawerLayout drawerLayout = drawerLayoutBinding.drawerLayout;
            // The drawer is only acted on when a view exists on the left and it is open.
            // Otherwise the call is a no-op, so calling it twice is harmless.
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                // The second argument asks DrawerLayout to animate the close.
                drawerLayout.closeDrawer(Gravity.LEFT, true);
            }
        }
    }

    /**
     * Fills the drawer header from the session with the stored full name, or empty text when none
     * is saved. When a non-empty profile_photo path is stored, it also loads the photo through
     * AppUtils with the shared placeholder options. Both binding and session must already be set,
     * so a call made before onCreate has built them does nothing.
     */
    public final void loadUserProfile() {
        DrawerLayoutBinding drawerLayoutBinding = this.binding;
        if (drawerLayoutBinding != null) {
            SessionManager sessionManager = this.session;
            if (sessionManager != null) {
                TextView textView = drawerLayoutBinding.nameText;
                // Throws NullPointerException if the view is null. The string argument only labels
                // that error message.
                Intrinsics.checkNotNullExpressionValue(textView, "userName");
                textView.setText(sessionManager.preferences.getString("fullname", ""));
                String string = sessionManager.preferences.getString("profile_photo", "");
                if (string != null) {
                    // An empty path is turned into null so that the image load is skipped.
                    // Whatever the image view already shows stays in place.
                    if (!(string.length() > 0)) {
                        string = null;
                    }
                    if (string != null) {
                        AppUtils.Companion.loadImage(this, string, drawerLayoutBinding.drawerProfileImage, AppUtils.imagePlaceholderOptions);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. finishAffinity then closes this activity together
        // with the activities below it in the task that share its affinity.
        super.onBackPressed();
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This content view is replaced further down by the root of a second, separately inflated
        // copy of the same layout. The binding refers to that second copy.
        setContentView(R.layout.activity_main);
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.activity_main, null, false);
        // i always holds the id about to be looked up. If any lookup returns null, control falls
        // out of the nested ifs and the exception at the end names that id. Example: if
        // bookingLink is absent, the chain stops with i equal to R.id.bookingLink.
        int i = R.id.appointments;
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.appointments);
        if (linearLayout != null) {
            i = R.id.appointmentsCalendar;
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.appointmentsCalendar);
            if (relativeLayout != null) {
                i = R.id.appointmentsCopy;
                ImageView imageView = (ImageView) inflate.findViewById(R.id.appointmentsCopy);
                if (imageView != null) {
                    i = R.id.bookingLink;
                    TextView textView = (TextView) inflate.findViewById(R.id.bookingLink);
                    if (textView != null) {
                        i = R.id.distributorTitle;
                        TextView textView2 = (TextView) inflate.findViewById(R.id.distributorTitle);
                        if (textView2 != null) {
                            // The inflated root is itself the drawer. The cast throws
                            // ClassCastException if the layout's root element is not a
                            // DrawerLayout.
                            DrawerLayout drawerLayout = (DrawerLayout) inflate;
                            i = R.id.drawerTopLayout;
                            LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.drawerTopLayout);
                            if (linearLayout2 != null) {
                                i = R.id.frameLayout;
                                FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.frameLayout);
                                if (frameLayout != null) {
                                    i = R.id.mainMenu;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.mainMenu);
                                    if (relativeLayout2 != null) {
                                        i = R.id.manageProfile;
                                        LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.manageProfile);
                                        if (linearLayout3 != null) {
                                            i = R.id.manageTime;
                                            LinearLayout linearLayout4 = (LinearLayout) inflate.findViewById(R.id.manageTime);
                                            if (linearLayout4 != null) {
                                                i = R.id.menuLayout;
                                                LinearLayout linearLayout5 = (LinearLayout) inflate.findViewById(R.id.menuLayout);
                                                if (linearLayout5 != null) {
                                                    i = R.id.myPatient;
                                                    LinearLayout linearLayout6 = (LinearLayout) inflate.findViewById(R.id.myPatient);
                                                    if (linearLayout6 != null) {
                                                        i = R.id.navigationView;
                                                        NavigationView navigationView = (NavigationView) inflate.findViewById(R.id.navigationView);
                                                        if (navigationView != null) {
                                                            i = R.id.notification;
                                                            LinearLayout linearLayout7 = (LinearLayout) inflate.findViewById(R.id.notification);
                                                            if (linearLayout7 != null) {
                                                                i = R.id.notificationTitle;
                                                                TextView textView3 = (TextView) inflate.findViewById(R.id.notificationTitle);
                                                                if (textView3 != null) {
                                                                    i = R.id.privacyPolicy;
                                                                    TextView textView4 = (TextView) inflate.findViewById(R.id.privacyPolicy);
                                                                    if (textView4 != null) {
                                                                        i = R.id.profileImage;
                                                                        CircleImageView circleImageView = (CircleImageView) inflate.findViewById(R.id.profileImage);
                                                                        if (circleImageView != null) {
                                                                            i = R.id.setting;
                                                                            LinearLayout linearLayout8 = (LinearLayout) inflate.findViewById(R.id.setting);
                                                                            if (linearLayout8 != null) {
                                                                                i = R.id.termAndCondition;
                                                                                TextView textView5 = (TextView) inflate.findViewById(R.id.termAndCondition);
                                                                                if (textView5 != null) {
                                                                                    i = R.id.userName;
                                                                                    TextView textView6 = (TextView) inflate.findViewById(R.id.userName);
                                                                                    if (textView6 != null) {
                                                                                        i = R.id.versionCode;
                                                                                        TextView textView7 = (TextView) inflate.findViewById(R.id.versionCode);
                                                                                        if (textView7 != null) {
                                                                                            // The root DrawerLayout is passed in two argument
                                                                                            // positions. All other views go in once each, in
                                                                                            // lookup order.
                                                                                            DrawerLayoutBinding drawerLayoutBinding = new DrawerLayoutBinding(drawerLayout, linearLayout, relativeLayout, imageView, textView, textView2, drawerLayout, linearLayout2, frameLayout, relativeLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, navigationView, linearLayout7, textView3, textView4, circleImageView, linearLayout8, textView5, textView6, textView7);
                                                                                            this.binding = drawerLayoutBinding;
                                                                                            // After this call, the activity's view hierarchy is
                                                                                            // the copy the binding holds.
                                                                                            setContentView(drawerLayout);
                                                                                            // host and session are assigned before the listeners
                                                                                            // below are built, because those listeners receive
                                                                                            // them.
                                                                                            this.host = this;
                                                                                            this.session = new SessionManager(this);
                                                                                            this.source = getIntent().getStringExtra("isFrom");
                                                                                            // The literal-first equals returns false when source
                                                                                            // is null. The appointments screen is started on top
                                                                                            // of this one, and the setup below still runs, so
                                                                                            // this screen is ready when the user comes back.
                                                                                            if ("notification".equals(this.source)) {
                                                                                                Intent intent2 = new Intent(this.host, AppointmentsActivity.class);
                                                                                                startActivity(intent2);
                                                                                            }
                                                                                            DrawerLayoutBinding drawerLayoutBinding2 = this.binding;
                                                                                            if (drawerLayoutBinding2 != null) {
                                                                                                FragmentActivity fragmentActivity = this.host;
                                                                                                if (fragmentActivity != null) {
                                                                                                    // Every listener gets this binding and this
                                                                                                    // activity, and most also get host. The wiring only
                                                                                                    // runs when both binding and host are non-null.
                                                                                                    drawerLayoutBinding2.mainContainer.setOnClickListener(new DrawerToggleClickListener(drawerLayoutBinding2, this));
                                                                                                    drawerLayoutBinding2.drawerList.setOnClickListener(new AppointmentsClickListener(drawerLayoutBinding2, this));
                                                                                                    drawerLayoutBinding2.menuItemLogout.setOnClickListener(new MyPatientClickListener(fragmentActivity, drawerLayoutBinding2, this));
                                                                                                    drawerLayoutBinding2.menuItemAddresses.setOnClickListener(new ManageTimeClickListener(fragmentActivity, drawerLayoutBinding2, this));
                                                                                                    drawerLayoutBinding2.menuItemAbout.setOnClickListener(new ProfileClickListener(fragmentActivity, drawerLayoutBinding2, this));
                                                                                                    drawerLayoutBinding2.drawerProfileLayout.setOnClickListener(new SettingsClickListener(fragmentActivity, drawerLayoutBinding2, this));
                                                                                                    drawerLayoutBinding2.toolbar.setOnClickListener(new CalendarClickListener(fragmentActivity, drawerLayoutBinding2, this));
                                                                                                    drawerLayoutBinding2.menuItemReports.setOnClickListener(new NotificationClickListener(fragmentActivity, drawerLayoutBinding2, this));
                                                                                                    // Must run after session is created, because
                                                                                                    // loadUserProfile does nothing without it.
                                                                                                    loadUserProfile();
                                                                                                    TextView textView8 = drawerLayoutBinding2.roleText;
                                                                                                    Intrinsics.checkNotNullExpressionValue(textView8, "versionCode");
                                                                                                    String string = getString(R.string.version);
                                                                                                    // Joins the version string resource and the literal
                                                                                                    // "1.0" with a single space. Example: if the
                                                                                                    // resource reads "Version", the label becomes
                                                                                                    // "Version 1.0".
                                                                                                    String format = String.format("%s %s", Arrays.copyOf(new Object[]{string, "1.0"}, 2));
                                                                                                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                                                                                                    // The checkNotNull labels used here and for the name
                                                                                                    // and link show which view ids these binding fields
                                                                                                    // hold.
                                                                                                    textView8.setText(format);
                                                                                                    drawerLayoutBinding2.emailText.setOnClickListener(new TermsClickListener(fragmentActivity, drawerLayoutBinding2, this));
                                                                                                    drawerLayoutBinding2.menuOrders.setOnClickListener(new PrivacyPolicyClickListener(fragmentActivity, drawerLayoutBinding2, this));
                                                                                                    TextView textView9 = drawerLayoutBinding2.tvTittle;
                                                                                                    Intrinsics.checkNotNullExpressionValue(textView9, "bookingLink");
                                                                                                    SessionManager sessionManager = this.session;
                                                                                                    // Shows the stored booking_url, or empty text when
                                                                                                    // none is saved. session was assigned above, so the
                                                                                                    // null branch is not taken here.
                                                                                                    textView9.setText(sessionManager != null ? sessionManager.preferences.getString("booking_url", "") : null);
                                                                                                    drawerLayoutBinding2.imgPersonalAssistant.setOnClickListener(new CopyBookingLinkListener(drawerLayoutBinding2, this));
                                                                                                    // Runs last, after the drawer is fully wired, so the
                                                                                                    // first fragment appears in a ready layout.
                                                                                                    showUpcomingAppointments();
                                                                                                }
                                                                                            }
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view lookup returned null. i then holds that view's id, and
        // getResourceName expands it into the full resource name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds arguments that mark the fragment as opened from the main screen with type "upcoming".
     * It then replaces whatever frameLayout holds with a fresh AppointmentsFragment tagged
     * "upcoming". Each call creates a new instance rather than reusing one found by that tag.
     */
    public final void showUpcomingAppointments() {
        Bundle bundle = new Bundle();
        bundle.putString("isFrom", "isFromMainScreen");
        bundle.putString("type", "upcoming");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        AppointmentsFragment newInstance = AppointmentsFragment.newInstance(bundle);
        transaction.replace(R.id.frameLayout, newInstance, "upcoming");
        // commit schedules the transaction on the main thread's queue, so the swap does not happen
        // synchronously inside this call.
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results change nothing.
        if (resultCode == RESULT_OK) {
            // Request code 8 reloads the appointment list. Any other code refreshes the drawer
            // profile only when it equals profileRequestCode (77).
            if (requestCode == 8) {
                // A new fragment replaces the current one, so the list is rebuilt from fresh
                // arguments rather than refreshed in place.
                showUpcomingAppointments();
            } else if (requestCode == this.profileRequestCode) {
                loadUserProfile();
            }
        }
    }
}
