/*
 * Shows appointment records as cards with a date, a time, a patient name and a status label, and
 * reports taps on a card to an ItemClickListener with the tapped position. onBindViewHolder fills
 * each card from the list. The filter string set at construction decides whether the status label
 * is shown. When a context is present, it also picks the label's color from the status. Each
 * holder registers itself as its card's click listener, so taps go through the holder's onClick.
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

public final class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.AppointmentHolder> {

    /**
     * Read by position on every bind and sized by getItemCount, so a null list would throw there.
     */
    public ArrayList<DataDoctorListModel> appointments;
    public final ItemClickListener listener;
    /**
     * Only the value "isFromMainScreen" is tested. A null filter leaves the label's visibility
     * decided by the status alone.
     */
    public final String filter;
    /**
     * May be null, in which case binding skips only the final color step.
     */
    public final Context context;

     @Override
     public int getItemCount() {
        return appointments.size();
     }

     @Override
     public void onBindViewHolder(AppointmentAdapter.AppointmentHolder holder, int appointmentPosition) {
         DataDoctorListModel model = this.appointments.get(appointmentPosition);
         String appointmentData;
         String appointmentStatus;

         appointmentData = model.getDate();
         // A null date or time is not formatted; setText then gets null and the view shows no
         // text.
         holder.dateText.setText(appointmentData != null ? AppUtils.Companion.formatDayMonth(appointmentData) : null);
         TextView appoinmentTime = holder.timeText;
         appointmentData = model.getTime();
         appoinmentTime.setText(appointmentData != null ? AppUtils.Companion.formatTime(appointmentData) : null);

         // The field named doctorNameText is reused here and receives the patient name from the
         // model.
         appoinmentTime = holder.doctorNameText;
         appointmentData = model.getPatient_name();
         appoinmentTime.setText(appointmentData);
         appointmentStatus = model.getStatus();
         // A null or empty status hides the label; otherwise its first letter is capitalised, so
         // "upcoming" shows as "Upcoming".
         if ((appointmentStatus != null ? appointmentStatus.length() : 0) > 0) {
             holder.statusText.setText(StringsKt.capitalize(model.getStatus()));
             holder.statusText.setVisibility(View.VISIBLE);
         }else{
             holder.statusText.setVisibility(View.GONE);
         }

         // The main screen never shows the status label.
         appointmentData = this.filter;
         // A non-null filter overrides the check above, so any filter other than the main screen
         // shows the label even for an empty status.
         if (appointmentData != null) {
             if (appointmentData.equals("isFromMainScreen")) {
                 holder.statusText.setVisibility(View.GONE);
             } else {
                 holder.statusText.setVisibility(View.VISIBLE);
             }
         }

         appointmentData = model.getStatus();
         Context context = this.context;
         // Returning here leaves the texts and visibility already set and skips only the coloring.
         if (context == null) {
             return;
         }
         int colorRes;
         // The raw status is matched exactly: "upcoming" is topaz, "cancel" is red, and anything
         // else, including null or "Upcoming", is gray.
         if (appointmentData != null && appointmentData.equals("upcoming")) {
             colorRes = R.color.topaz;
         } else if (appointmentData != null && appointmentData.equals("cancel")) {
             colorRes = R.color.red;
         } else {
             colorRes = R.color.color_a1a1a1;
         }
         holder.statusText.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public AppointmentAdapter.AppointmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_appointments, parent, false);
        return new AppointmentAdapter.AppointmentHolder(view);
    }

    public AppointmentAdapter(Context context, ArrayList<DataDoctorListModel> arrayList, ItemClickListener listener, String filter) {
        super();
        this.context = context;
        this.appointments = arrayList;
        this.listener = listener;
        this.filter = filter;
    }

    public final class AppointmentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final CardView card;
        public final TextView dateText;
        public final TextView timeText;
        public final TextView doctorNameText;
        public final TextView statusText;

        public AppointmentHolder(View itemView) {
            super(itemView);
            // Only the card gets a click listener, so onClick below only needs to match the card's
            // id.
            View view = itemView.findViewById(R.id.appointmentsMainLayout);
            this.card = (CardView) view;
            View dateView = itemView.findViewById(R.id.appointmentsDate);
            this.dateText = (TextView) dateView;
            View  timeView = itemView.findViewById(R.id.appointmentsTime);
            this.timeText = (TextView) timeView;
            View  doctorNameView = itemView.findViewById(R.id.appointmentsDoctorName);
            this.doctorNameText = (TextView) doctorNameView;
            View  statusView = itemView.findViewById(R.id.appointmentsStatus);
            this.statusText = (TextView) statusView;
            card.setOnClickListener(this);
        }

        @Override
         public void onClick(View v) {
            Integer viewId;
             if (v != null) {
                viewId = v.getId();
             } else {
                // A null view yields a null id, which fails the id check and drops the tap.
                viewId = null;
             }

             // A tap while the list is being changed finds no adapter position and is ignored.
             if (viewId != null && viewId.intValue() == R.id.appointmentsMainLayout && this.getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The listener receives only the position; the second argument is always null
                // here.
                listener.onItemClick(this.getAdapterPosition(), null);
             }

         }
      }
}
