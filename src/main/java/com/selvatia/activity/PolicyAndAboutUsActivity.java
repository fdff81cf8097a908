/*
 * Shows a server page. onCreate binds the views and reads the isFrom extra. For the two known
 * slugs it sets a local title, then calls loadPage. loadPage sends the slug to get_page and, on
 * success, maps the reply with Gson. It then sets the server's page name as the title and loads
 * the HTML content into the web view. Either reply closes the loading dialog.
 */
package com.selvatia.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.selvatia.R;
import com.selvatia.model.DataPolicyAndAboutUsModel;
import com.selvatia.model.PolicyAndAboutUsModel;

import org.json.JSONObject;

import core.network.ApiClient;

import app.binding.WebPageBinding;
import app.network.ResponseCallback;
import app.ui.helpers.AppUtils;
import app.ui.listeners.PolicyClickListener;

import java.util.HashMap;

/**
 * Shows the clinic's page named by the isFrom extra (privacy_policy or term_and_condition): its
 * name as the title and its HTML content in the web view.
 */
public final class PolicyAndAboutUsActivity extends AppCompatActivity {
    public WebPageBinding binding;
    public Context context;
    public String isFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent; the root is cast to LinearLayout for the binding, so the
        // layout's root must be one.
        View view = layoutInflater.inflate(R.layout.activity_policy_and_about_us, null, false);
        // Holds the id of the view being looked up, for the error message below.
        int missingId = R.id.backPress;
        LinearLayout backPress = (LinearLayout) view.findViewById(R.id.backPress);
        if (backPress != null) {
            missingId = R.id.toolbarTitle;
            TextView toolbarTitle = (TextView) view.findViewById(R.id.toolbarTitle);
            if (toolbarTitle != null) {
                missingId = R.id.webView;
                WebView webView = (WebView) view.findViewById(R.id.webView);
                if (webView != null) {
                    binding = new WebPageBinding((LinearLayout) view, backPress, toolbarTitle, webView);
                    setContentView(binding.root);
                    context = this;

                    binding.parentLayout.setOnClickListener(new PolicyClickListener(this));
                    isFrom = getIntent().getStringExtra("isFrom");
                    // The drawer's name for the page shows until the server's arrives.
                    if ("privacy_policy".equals(isFrom)) {
                        binding.toolbarTitle.setText(R.string.privacy_policy);
                    } else if ("term_and_condition".equals(isFrom)) {
                        binding.toolbarTitle.setText(R.string.terms_and_conditions);
                    }
                    // Any other isFrom value keeps the layout's title but is still sent as the
                    // slug.
                    loadPage();
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sends get_page with isFrom as the slug, behind a loading dialog. Without isFrom nothing is
     * requested.
     */
    public final void loadPage() {
        // A missing extra shows no dialog and leaves the web view empty.
        if (isFrom == null) {
            return;
        }
        // Final so the callback can close it; both the success path and the error path dismiss it.
        final Dialog dialog = AppUtils.Companion.showLoadingDialog(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("slug", isFrom);
        ApiClient.request(context, "get_page", params, null, null, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, String message) {
                dialog.dismiss();
                // The reply's whole JSON text is mapped by Gson; a null model or null data leaves
                // the screen unchanged.
                PolicyAndAboutUsModel model = new Gson().fromJson(String.valueOf(jsonObject), PolicyAndAboutUsModel.class);
                DataPolicyAndAboutUsModel page = model != null ? model.getData() : null;
                if (page != null) {
                    String pageName = page.getPage_name();
                    // An empty page name keeps the title set in onCreate.
                    if (pageName != null && pageName.length() > 0) {
                        binding.toolbarTitle.setText(pageName);
                    }
                    String content = page.getContent();
                    // Loaded with no base URL; null content loads an empty page instead.
                    binding.webView.loadDataWithBaseURL(null, content != null ? content : "", "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onError(String message) {
                // On error only the dialog closes; the title and the web view keep what they had.
                dialog.dismiss();
            }
        });
    }
}
