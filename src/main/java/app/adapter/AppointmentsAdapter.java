/*
 * Shows appointment records as tappable cards in a RecyclerView, one row per list element, using
 * the adapter_my_appointments layout. onCreateViewHolder inflates a row, and its holder looks up
 * the child views once. onBindViewHolder then fills the date, time, patient name and a coloured
 * status label from the element at the given position. The list given to the constructor is read
 * on every count and bind, so later changes to it show only after the RecyclerView is notified. A
 * tap on a card sends that row's adapter position to the shared listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.helpers.AppUtils;
import app.ui.listener.ItemClickListener;

import com.selvatia.R;
import com.selvatia.model.DataDoctorListModel;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class AppointmentsAdapter extends RecyclerView.Adapter<AppointmentsAdapter.AppointmentViewHolder> {

    /**
     * Used only to resolve status colours; when it is null, the status text keeps whatever colour
     * the recycled row last had.
     */
    public final Context context;
    /**
     * Kept by reference and read directly by getItemCount and onBindViewHolder, neither of which
     * checks it for null.
     */
    public ArrayList<DataDoctorListModel> appointments;
    public final ItemClickListener listener;

    public AppointmentsAdapter(Context context, ArrayList<DataDoctorListModel> arrayList, ItemClickListener listener) {
        this.context = context;
        this.appointments = arrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    @Override
    public AppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_appointments, parent, false);
        return new AppointmentViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(AppointmentViewHolder holder, int position) {
        DataDoctorListModel appointment = appointments.get(position);

        // A missing date or time sets null, which clears the text, so a recycled row does not show
        // the previous appointment's values; non-null values are formatted through AppUtils.
        holder.dateText.setText(appointment.getDate() != null ? AppUtils.Companion.formatDate(appointment.getDate()) : null);
        holder.timeText.setText(appointment.getTime() != null ? AppUtils.Companion.formatTime(appointment.getTime()) : null);
        holder.patientNameText.setText(appointment.getPatient_name());

        // A null or empty status hides the label instead of showing a blank one; otherwise the
        // first letter is capitalised, so "upcoming" shows as "Upcoming".
        if(appointment.getStatus() != null && !appointment.getStatus().isEmpty()) {
            holder.statusText.setText(StringsKt.capitalize(appointment.getStatus()));
            holder.statusText.setVisibility(View.VISIBLE);
        } else {
            holder.statusText.setVisibility(View.GONE);
        }

        // The colour is chosen by the raw, case-sensitive status string: exactly "upcoming" gives
        // topaz, exactly "cancel" gives red, and anything else, including null, gives grey a1a1a1.
        // Each return simply ends the bind.
        if (appointment.getStatus() != null) {
            switch (appointment.getStatus()) {
                case "upcoming":
                    if(context != null)
                        holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.topaz));
                    return;

                case "cancel":
                    if(context != null)
                        holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.red));
                    return;

                default:
                    if(context != null)
                        holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color_a1a1a1));
                    return;
            }
        } else {
            if(context != null)
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.color_a1a1a1));
        }
    }

    /**
     * An inner class, so its click handler reaches the enclosing adapter's listener; the view
     * lookups run once per inflated row rather than on every bind.
     */
    public final class AppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final CardView cardView;
        public final TextView dateText, timeText, patientNameText, statusText;

        public AppointmentViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.appointmentsMainLayout);
            dateText = itemView.findViewById(R.id.appointmentsDate);
            timeText = itemView.findViewById(R.id.appointmentsTime);
            patientNameText = itemView.findViewById(R.id.appointmentsPatientName);
            statusText = itemView.findViewById(R.id.appointmentsStatus);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A null view gives a null id, and the check below then drops the click.
            Integer id = v != null ? v.getId() : null;
            // Only the card has this handler, so every click it receives passes the id check.
            // getAdapterPosition() is RecyclerView.NO_POSITION while the list is being changed;
            // such a tap is ignored.
            if (id != null && id == R.id.appointmentsMainLayout && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // notifies the listener without a tag
                listener.onItemClick(getAdapterPosition(), null);
            }
        }
    }
}
