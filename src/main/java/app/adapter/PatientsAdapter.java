/*
 * Shows patient records as cards with a photo, a name and a details line, using the
 * adapter_my_patient layout. A null list is treated as empty. onBindViewHolder either loads the
 * photo through AppUtils using the activity or resets it to a placeholder, then writes the name.
 * It builds the details text in two steps: the experience and its unit first, then the gender
 * placed in front. Card taps report the adapter position to the shared listener.
 */
package app.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.helpers.AppUtils;
import app.ui.listener.ItemClickListener;

import com.bumptech.glide.Glide;
import com.selvatia.R;
import com.selvatia.model.DataDoctorListModel;

import java.util.ArrayList;

public final class PatientsAdapter extends RecyclerView.Adapter<PatientsAdapter.PatientViewHolder> {

    /**
     * Supplies both the image loader and the resources for the years string; the bind code checks
     * it for null before each use.
     */
    public final FragmentActivity activity;
    public ArrayList<DataDoctorListModel> patients;
    public final ItemClickListener listener;

    public PatientsAdapter(FragmentActivity activity, ArrayList<DataDoctorListModel> patients, ItemClickListener listener) {
        this.activity = activity;
        this.patients = patients;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, and the bind below also guards against it.
        return patients != null ? patients.size() : 0;
    }

    @Override
    public PatientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_patient, parent, false);
        return new PatientViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(PatientViewHolder holder, int position) {
        DataDoctorListModel patient = patients != null ? patients.get(position) : null;

        String photoUrl = patient != null ? patient.getProfile_photo() : null;
        // The image is loaded only for a non-empty URL and a non-null activity. Otherwise a
        // recycled row drops the earlier patient's photo, or its pending load, for the placeholder.
        if (photoUrl != null && photoUrl.length() > 0) {
            if (activity != null) {
                AppUtils.Companion.loadImage(activity, photoUrl, holder.photoImage, AppUtils.imagePlaceholderOptions);
            }
        } else {
            // Clearing through Glide cancels any load still pending for this view before the
            // placeholder is set, so a late result cannot overwrite it.
            Glide.with(holder.photoImage).clear(holder.photoImage);
            holder.photoImage.setImageResource(R.drawable.ic_image_place_holder);
        }

        holder.nameText.setText(patient != null ? patient.getFullname() : null);

        if(patient != null && patient.getExperience() != null) {
            Resources resources = activity != null ? activity.getResources() : null;
            String years = resources != null ? resources.getString(R.string.years) : null;
            // Joins the experience value and the localised unit with one space, so an experience
            // of 5 becomes "5" followed by a space and the years string.
            holder.detailsText.setText(String.format("%s %s", patient.getExperience(), years));
        } else {
            // Without experience a recycled row must not keep the earlier patient's details.
            holder.detailsText.setText("");
        }

        if(patient != null && patient.getGender() != null) {
            // This runs after the experience step and reads the text back from the view, so the
            // gender is placed in front of whatever was just set. With gender "Male" and details
            // "5 years" the result is "Male , 5 years"; with no experience it is "Male , ".
            holder.detailsText.setText(String.format("%s , %s", patient.getGender(), holder.detailsText.getText().toString()));
        }
    }

    /**
     * An inner class, so a click reaches the adapter's listener; the view lookups happen once per
     * inflated row.
     */
    public final class PatientViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final CardView cardView;
        public final ImageView photoImage;
        public final TextView nameText, detailsText;

        public PatientViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.patientMainLayout);
            photoImage = itemView.findViewById(R.id.patientImage);
            nameText = itemView.findViewById(R.id.patientName);
            detailsText = itemView.findViewById(R.id.patientDetails);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A null view gives a null id, which fails the check.
            Integer id = v != null ? v.getId() : null;
            // A tap while the list is being changed finds no adapter position and is ignored.
            if (id != null && id == R.id.patientMainLayout && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // notifies the listener without a tag
                listener.onItemClick(getAdapterPosition(), null);
            }
        }
    }
}
