/*
 * Splash screen that binds its branding views and then sends a "settings" request with an empty
 * parameter map. The response goes to SplashSettingsCallback, built with the binding and this
 * activity. The launching intent's "isFrom" extra is kept in fromScreen for code that holds this
 * activity. scheduleNavigation queues a SplashNavigator on the main thread 500 ms after it is
 * called.
 */
package com.selvatia.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvatia.R;

import core.network.ApiClient;

import app.binding.TitleItemBinding;
import app.ui.helpers.SessionManager;
import app.ui.listeners.SplashNavigator;
import app.ui.listeners.SplashSettingsCallback;

import java.util.HashMap;

public final class SplashActivity extends AppCompatActivity {

    public TitleItemBinding binding;
    public SessionManager session;
    public Context appContext;
    public String fromScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The root of activity_splash must be a RelativeLayout, since it is cast when the binding
        // is built.
        View view = layoutInflater.inflate(R.layout.activity_splash, null, false);
        // Bind each view in turn; the first one missing is reported below.
        int missingId = R.id.addressDoctor;
        TextView addressDoctor = (TextView) view.findViewById(R.id.addressDoctor);
        if (addressDoctor != null) {
            missingId = R.id.bannerIcon;
            ImageView bannerIcon = (ImageView) view.findViewById(R.id.bannerIcon);
            if (bannerIcon != null) {
                missingId = R.id.hospitalName;
                TextView hospitalName = (TextView) view.findViewById(R.id.hospitalName);
                if (hospitalName != null) {
                    missingId = R.id.splashBottomLayout;
                    LinearLayout splashBottomLayout = (LinearLayout) view.findViewById(R.id.splashBottomLayout);
                    if (splashBottomLayout != null) {
                        missingId = R.id.splashIcon;
                        ImageView splashIcon = (ImageView) view.findViewById(R.id.splashIcon);
                        if (splashIcon != null) {
                            missingId = R.id.splashTitle;
                            LinearLayout splashTitle = (LinearLayout) view.findViewById(R.id.splashTitle);
                            if (splashTitle != null) {
                                binding = new TitleItemBinding((RelativeLayout) view, addressDoctor, bannerIcon, hospitalName,
                                        splashBottomLayout, splashIcon, splashTitle);
                                setContentView(binding.root);

                                appContext = this;
                                session = new SessionManager(this);
                                // getStringExtra returns null when there is no "isFrom" extra, so
                                // fromScreen may be null.
                                fromScreen = getIntent().getStringExtra("isFrom");

                                // Both fields were just assigned, so once every lookup succeeds
                                // the settings request is always sent.
                                if (binding != null && appContext != null) {
                                    ApiClient.request(appContext, "settings", new HashMap(), null, null, new SplashSettingsCallback(binding, this));
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; if bannerIcon is absent, missingId is R.id.bannerIcon
        // and the message names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The main looper makes SplashNavigator run on the UI thread whichever thread calls this; each
     * call queues another run, and since the handler is not kept, the post cannot be cancelled
     * here.
     */
    public static final void scheduleNavigation(SplashActivity activity) {
        (new Handler(Looper.getMainLooper())).postDelayed(new SplashNavigator(activity), 500L);
    }
}
