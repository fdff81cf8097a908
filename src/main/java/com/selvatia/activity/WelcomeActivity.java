/*
 * Welcome screen that binds its views, shows the hospital name saved in the session and attaches
 * the login click listener. onCreate is its only method. It creates a SessionManager, writes the
 * stored "hospital_name" into the binding's pName text view and builds WelcomeLoginClickListener
 * with the context, the binding and this activity. SettingActivity.logout starts this screen in a
 * new task with the back stack cleared.
 */
package com.selvatia.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.selvatia.R;

import app.binding.ScrollDetailBinding;
import app.ui.helpers.SessionManager;
import app.ui.listeners.WelcomeLoginClickListener;

public final class WelcomeActivity extends AppCompatActivity {

    public ScrollDetailBinding binding;
    public Context appContext;
    public SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The root of activity_welcome must be a NestedScrollView, since it is cast when the
        // binding is built.
        View view = layoutInflater.inflate(R.layout.activity_welcome, null, false);
        // Bind each view in turn; the first one missing is reported below.
        int missingId = R.id.hospitalName;
        TextView hospitalName = (TextView) view.findViewById(R.id.hospitalName);
        if (hospitalName != null) {
            missingId = R.id.splashBottomLayout;
            LinearLayout splashBottomLayout = (LinearLayout) view.findViewById(R.id.splashBottomLayout);
            if (splashBottomLayout != null) {
                missingId = R.id.splashIcon;
                ImageView splashIcon = (ImageView) view.findViewById(R.id.splashIcon);
                if (splashIcon != null) {
                    missingId = R.id.splashLogin;
                    Button splashLogin = (Button) view.findViewById(R.id.splashLogin);
                    if (splashLogin != null) {
                        missingId = R.id.splashMiddleLayout;
                        LinearLayout splashMiddleLayout = (LinearLayout) view.findViewById(R.id.splashMiddleLayout);
                        if (splashMiddleLayout != null) {
                            missingId = R.id.splashTitle;
                            LinearLayout splashTitle = (LinearLayout) view.findViewById(R.id.splashTitle);
                            if (splashTitle != null) {
                                binding = new ScrollDetailBinding((NestedScrollView) view, hospitalName, splashBottomLayout,
                                        splashIcon, splashLogin, splashMiddleLayout, splashTitle);
                                setContentView(binding.root);

                                appContext = this;
                                // Created before the name lookup below, which reads its
                                // preferences.
                                session = new SessionManager(this);

                                if (binding != null && appContext != null) {
                                    SessionManager session = this.session;
                                    if (session != null) {
                                        ScrollDetailBinding bindingLocal = binding;
                                        // A missing "hospital_name" gives the empty-string
                                        // default, so the text view is blanked rather than keeping
                                        // its layout text.
                                        bindingLocal.pName.setText(session.preferences.getString("hospital_name", ""));
                                    }

                                    // The listener is built with the same context, binding and
                                    // activity set above.
                                    binding.purchaseButton.setOnClickListener(new WelcomeLoginClickListener(appContext, binding, this));
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; if splashLogin is absent, missingId is
        // R.id.splashLogin and the message ends with that resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
