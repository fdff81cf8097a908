/*
 * Shows one appointment's prescription text and its attachment images, with an edit mode that the
 * back button leaves. onCreate looks up each required view, reads appt_id and isFrom from the
 * intent, and sets a three-column image grid over the attachments list. It then wires the edit,
 * update, refresh and back listeners and starts loadPrescription. loadPrescription sends
 * get_prescription, and PrescriptionLoadCallback writes the parsed model into prescription, the
 * text box and attachments. Images picked in onActivityResult are appended to the same attachments
 * list the grid draws.
 */
package com.selvatia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvatia.R;
import com.selvatia.model.PrescriptionDetailModel;

import core.network.ApiClient;

import app.adapter.PrescriptionImageAdapter;
import app.binding.PrescriptionEditLayoutBinding;
import app.ui.helpers.AppUtils;
import app.ui.listeners.PrescriptionBackClickListener;
import app.ui.listeners.PrescriptionImageCallback;
import app.ui.listeners.PrescriptionDetailRefreshListener;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.PrescriptionClickListener;

public final class PrescriptionDetailActivity extends AppCompatActivity {
    public PrescriptionEditLayoutBinding binding;
    public Context context;
    /**
     * Last parsed get_prescription reply, set by PrescriptionLoadCallback; null until the first
     * reply.
     */
    public PrescriptionDetailModel prescription;
    public PrescriptionImageAdapter imageAdapter;
    /**
     * Entries shown by the image grid; the adapter holds this same list, so it is only changed in
     * place and then notified.
     */
    public ArrayList<String> attachments;
    /**
     * From the appt_id extra; while null, loadPrescription sends no request.
     */
    public String appointmentId;
    public String source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_prescription_detail, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.backPress;
        LinearLayout backPress = (LinearLayout) view.findViewById(R.id.backPress);
        if (backPress != null) {
            missingId = R.id.edit;
            LinearLayout edit = (LinearLayout) view.findViewById(R.id.edit);
            if (edit != null) {
                missingId = R.id.noDataFound;
                TextView noDataFound = (TextView) view.findViewById(R.id.noDataFound);
                if (noDataFound != null) {
                    missingId = R.id.prescription;
                    EditText prescriptionText = (EditText) view.findViewById(R.id.prescription);
                    if (prescriptionText != null) {
                        missingId = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                        if (recyclerView != null) {
                            missingId = R.id.swipeToRefresh;
                            SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh);
                            if (swipeToRefresh != null) {
                                missingId = R.id.toolbar;
                                RelativeLayout toolbar = (RelativeLayout) view.findViewById(R.id.toolbar);
                                if (toolbar != null) {
                                    missingId = R.id.updateBtn;
                                    Button updateBtn = (Button) view.findViewById(R.id.updateBtn);
                                    if (updateBtn != null) {
                                        // The inflated root must be a RelativeLayout, as it is
                                        // cast to that type for the binding.
                                        binding = new PrescriptionEditLayoutBinding((RelativeLayout) view, backPress, edit,
                                                noDataFound, prescriptionText, recyclerView, swipeToRefresh, toolbar, updateBtn);
                                        setContentView(binding.root);
                                        context = this;

                                        PreferenceManager.getDefaultSharedPreferences(this);

                                        Intent i = getIntent();
                                        // A missing intent or missing extras leaves both
                                        // appointmentId and source null.
                                        Bundle bundle = i != null ? i.getExtras() : null;
                                        if (bundle != null) {
                                            if (bundle.containsKey("appt_id")) {
                                                appointmentId = bundle.getString("appt_id");
                                            }
                                        }
                                        if (bundle != null) {
                                            if (bundle.containsKey("isFrom")) {
                                                source = bundle.getString("isFrom");
                                            }
                                        }

                                        PrescriptionEditLayoutBinding localBinding = binding;
                                        Context localContext = context;
                                        if (localBinding != null && localContext != null) {
                                            ArrayList<String> list = new ArrayList<>();
                                            attachments = list;

                                            // The adapter is given the list itself, so later adds
                                            // to attachments appear after a notify.
                                            imageAdapter = new PrescriptionImageAdapter((FragmentActivity) localContext, list);
                                            // The adapter starts in this mode; onBackPressed sets
                                            // the same value again when leaving edit mode.
                                            imageAdapter.mode = "isFromPrescription";
                                            RecyclerView imageList = localBinding.recyclerView;
                                            imageList.setLayoutManager(new GridLayoutManager(localContext, 3));
                                            imageList.setNestedScrollingEnabled(false);
                                            imageList.setAdapter(imageAdapter);
                                            if (imageAdapter != null) {
                                                // The image callback is attached only after the
                                                // adapter exists, and it gets this activity and
                                                // binding.
                                                imageAdapter.listener = new PrescriptionImageCallback(localBinding, this);
                                            }
                                            if (source != null) {
                                                source.equals("isFromPrescriptionEdit");
                                            }

                                            localBinding.edit.setOnClickListener(new PrescriptionClickListener(0, localBinding, this));
                                            localBinding.updateBtn.setOnClickListener(new PrescriptionClickListener(1, localBinding, this));
                                            localBinding.swipeToRefresh.setOnRefreshListener(
                                                    new PrescriptionDetailRefreshListener(localBinding, this));
                                            // The spinner starts before the load; the callback, or
                                            // loadPrescription when there is no appointment id,
                                            // turns it off.
                                            localBinding.swipeToRefresh.setRefreshing(true);
                                            loadPrescription();
                                            localBinding.backPress.setOnClickListener(
                                                    new PrescriptionBackClickListener(localBinding, this));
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
        // Reached only when a lookup returned null. missingId names the first missing view, e.g.
        // R.id.prescription when backPress, edit and noDataFound were found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Forwards to loadPrescription.
     */
    public static void requestPrescription(PrescriptionDetailActivity activity) {
        activity.loadPrescription();
    }

    /**
     * The empty message is hidden before each request. Without an appointment id, no request is
     * made and the spinner is stopped.
     */
    public final void loadPrescription() {
        PrescriptionEditLayoutBinding localBinding = binding;
        if (localBinding == null || context == null) return;

        localBinding.noDataFound.setVisibility(View.GONE);

        if (appointmentId != null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("appt_id", appointmentId);
            // The reply goes to PrescriptionLoadCallback with this activity. It fills the text box
            // and adds the attachment only when that attachment is not already listed.
            ApiClient.request(context, "get_prescription", param, null, null,
                    new PrescriptionLoadCallback(context, localBinding, this));
        } else {
            localBinding.swipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "onActivityResult");
        ArrayList<Image> pickedImages;
        // A result without the picked list (the picker left without a pick) adds nothing.
        if (data != null && data.hasExtra("ImagePickerImages")) {
            pickedImages = data.getParcelableArrayListExtra("ImagePickerImages");
        } else {
            pickedImages = new ArrayList<>();
        }

        for (Image image : pickedImages) {
            // Empty paths are skipped, and nothing is added before the binding exists. For
            // example, three picked images, one with an empty path, add two entries.
            if (binding != null && image.getPath().length() > 0) {
                if (attachments != null) {
                    attachments.add(image.getPath());
                }
                if (imageAdapter != null) {
                    // The adapter is notified after each added image rather than once at the end.
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        PrescriptionEditLayoutBinding localBinding = binding;
        if (localBinding != null) {
            if (localBinding.updateBtn.getVisibility() == View.VISIBLE) {
                localBinding.updateBtn.setVisibility(View.GONE);
                localBinding.edit.setVisibility(View.VISIBLE);
                AppUtils.Companion.disableClick(localBinding.prescription);

                if (attachments != null) {
                    attachments.remove(0);
                }

                if (imageAdapter != null) {
                    imageAdapter.mode = "isFromPrescription";
                }
                if (imageAdapter != null) {
                    imageAdapter.notifyDataSetChanged();
                }
            } else {
                super.onBackPressed();
            }
        }
    }
}
