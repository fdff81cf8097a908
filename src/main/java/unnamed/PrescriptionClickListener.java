/*
 * Drives the prescription detail screen. Mode 0 toggles between view and edit mode, and mode 1
 * uploads the edited description and attachments to the "edit_prescription" endpoint. The toggle
 * reads the update button's visibility as the current state. On entering edit mode it inserts an
 * empty placeholder at index 0 of the activity's attachments, and on leaving it removes that
 * entry. The submit branch skips index 0 for the same reason, so it assumes edit mode is active.
 * Both branches share the activity's attachments list and image adapter.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.adapter.PrescriptionImageAdapter;
import app.binding.PrescriptionEditLayoutBinding;
import app.ui.helpers.AppUtils;
import app.ui.listeners.PrescriptionDeleteResponseListener;

import com.selvatia.activity.PrescriptionDetailActivity;
import com.selvatia.model.DataPrescriptionDetail;
import com.selvatia.model.PrescriptionDetailModel;

import core.network.ApiClient;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.RequestBody;

public final class PrescriptionClickListener implements View.OnClickListener {
    /**
     * Mode 0 toggles edit mode and mode 1 submits the changes; any other mode throws a
     * NullPointerException.
     */
    public final int mode;
    public final Object binding;
    public final Object activity;

    @Override
    public final void onClick(View v) {
        int i = mode;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            PrescriptionDetailActivity activity = (PrescriptionDetailActivity) this.activity;
            EditText prescriptionInput = ((PrescriptionEditLayoutBinding) binding).prescription;
            String description = prescriptionInput.getText().toString();

            // Without an activity binding or context, the click does nothing: no loading dialog
            // and no request.
            if (activity.binding != null) {
                Context context = activity.context;
                if (context != null) {

                    // The loading dialog is shown before the request and handed to the response
                    // listener along with the context, activity and description.
                    Dialog showLoadingDialog = AppUtils.Companion.showLoadingDialog(context);

                    // Raw list of file parts, filled by ApiClient.addFilePart and sent with the
                    // text fields.
                    ArrayList arrayList = new ArrayList<>();
                    HashMap<String, RequestBody> hashMap = new HashMap<>();

                    PrescriptionDetailModel prescriptionDetailModel = activity.prescription;
                    if (prescriptionDetailModel != null) {
                        DataPrescriptionDetail data = prescriptionDetailModel.getData();
                        if (data != null) {
                            String id = data.getId();
                            // presc_id and description are added only when the loaded prescription
                            // has an id; otherwise the request still goes out without text fields.
                            if (id != null) {
                                ApiClient.putParam(hashMap, "presc_id", id);
                                ApiClient.putParam(hashMap, "description", description);
                            }
                        }
                    }

                    Collection collection = activity.attachments;
                    // A null or empty attachments list sends no file parts.
                    if (collection != null && !collection.isEmpty()) {
                        Iterable attachments = activity.attachments;
                        if (attachments != null) {
                            int index = 0;
                            for (Object obj : attachments) {
                                // The index always advances, including for the skipped
                                // placeholder, so it stays aligned with list positions.
                                int nextIndex = index + 1;
                                String str = (String) obj;
                                // index 0 holds the empty placeholder added in edit mode
                                if (index != 0) {
                                    File file = new File(str);
                                    String name = file.getName();
                                    // With no '.' the extension is the empty string, so "scan"
                                    // gets the MIME type "image/". "IMG_01.JPG" gives "JPG",
                                    // lowercased to "jpg" below.
                                    String extension = StringsKt.substringAfterLast(name, '.', "");

                                    Locale locale = Locale.ENGLISH;
                                    String lowerCase = extension.toLowerCase(locale);
                                    String extensionLog = "ext12:" + lowerCase;
                                    System.out.println(extensionLog);

                                    // Part names shift down by one to skip the placeholder. ["",
                                    // "a.png", "b.jpg"] becomes attachments[0] = a.png as
                                    // image/png and attachments[1] = b.jpg as image/jpg.
                                    ApiClient.addFilePart(arrayList,
                                            "attachments[" + (index - 1) + "]",
                                            new File(str), "image/" + lowerCase);
                                }
                                index = nextIndex;
                            }
                        }
                    }

                    ApiClient.request(context,
                            "edit_prescription",
                            null,
                            hashMap,
                            arrayList,
                            new PrescriptionDeleteResponseListener(showLoadingDialog, context, activity, description));
                }
            }
        } else {
            Button button = ((PrescriptionEditLayoutBinding) binding).updateBtn;
            // A hidden update button means the screen is in view mode, so this
            // branch enters edit mode.
            if (button.getVisibility() == View.GONE) {
                EditText prescriptionInput2 = ((PrescriptionEditLayoutBinding) binding).prescription;
                // Puts the cursor at the end of the existing text.
                prescriptionInput2.setSelection(((PrescriptionEditLayoutBinding) binding).prescription.getText().toString().length());

                Button updateButton = ((PrescriptionEditLayoutBinding) binding).updateBtn;
                updateButton.setVisibility(View.VISIBLE);

                LinearLayout linearLayout = ((PrescriptionEditLayoutBinding) binding).edit;
                linearLayout.setVisibility(View.GONE);

                EditText prescriptionInput3 = ((PrescriptionEditLayoutBinding) binding).prescription;
                AppUtils.Companion.enableClick(prescriptionInput3);


                ArrayList<String> arrayList = ((PrescriptionDetailActivity) activity).attachments;
                if (arrayList != null) {
                    // This placeholder at index 0 is the entry the submit branch skips and the
                    // leave-edit branch removes.
                    arrayList.add(0, "");
                }


                PrescriptionImageAdapter prescriptionImageAdapter = ((PrescriptionDetailActivity) activity).imageAdapter;
                if (prescriptionImageAdapter != null) {
                    // The adapter mode string switches the image list to edit presentation;
                    // notifyDataSetChanged below redraws with it.
                    prescriptionImageAdapter.mode = "isFromPrescriptionEdit";
                }


                PrescriptionImageAdapter prescriptionImageAdapter2 = ((PrescriptionDetailActivity) activity).imageAdapter;
                if (prescriptionImageAdapter2 == null) {
                    // Returning here is the last step, so it only skips the refresh when there is
                    // no adapter.
                    return;
                }
                prescriptionImageAdapter2.notifyDataSetChanged();
            } else {

                // The update button is visible here, so this leaves edit mode without submitting.
                Button updateButton = ((PrescriptionEditLayoutBinding) binding).updateBtn;
                updateButton.setVisibility(View.GONE);

                LinearLayout linearLayout2 = ((PrescriptionEditLayoutBinding) binding).edit;
                linearLayout2.setVisibility(View.VISIBLE);

                EditText prescriptionInput4 = ((PrescriptionEditLayoutBinding) binding).prescription;
                AppUtils.Companion.disableClick(prescriptionInput4);


                ArrayList<String> arrayList2 = ((PrescriptionDetailActivity) activity).attachments;
                if (arrayList2 != null) {
                    // This drops the placeholder added on entering edit mode, so the two branches
                    // must alternate to keep index 0 as that placeholder.
                    arrayList2.remove(0);
                }

                PrescriptionImageAdapter prescriptionImageAdapter3 = ((PrescriptionDetailActivity) activity).imageAdapter;
                if (prescriptionImageAdapter3 != null) {
                    prescriptionImageAdapter3.mode = "isFromPrescription";
                }

                PrescriptionImageAdapter prescriptionImageAdapter4 = ((PrescriptionDetailActivity) activity).imageAdapter;
                if (prescriptionImageAdapter4 != null) {
                    prescriptionImageAdapter4.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * binding must be a PrescriptionEditLayoutBinding and contextObject a
     * PrescriptionDetailActivity, as both branches cast them.
     */
    public PrescriptionClickListener(int mode, Object binding, Object contextObject) {
        this.mode = mode;
        this.binding = binding;
        this.activity = contextObject;
    }
}
