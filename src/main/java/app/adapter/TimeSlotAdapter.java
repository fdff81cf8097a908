/*
 * Shows appointment durations as selectable chips and tracks one selected entry. Each entry is a
 * string of minutes, shown as minutes below 60 and as whole hours otherwise, using the context's
 * strings. The selection lives in selectedTime, which binding compares by string value. The
 * holder's click toggles it and then calls notifyDataSetChanged so every chip redraws its
 * highlight. The listener hears about each tap before the selection changes.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import com.selvatia.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TimeSlotAdapter
  extends RecyclerView.Adapter<TimeSlotAdapter.TimeSlotHolder>
{

    public final ItemClickListener listener;
    /**
     * Holds the chosen string itself, not a position, so equal strings in the list would all be
     * highlighted; null means nothing is selected.
     */
    public String selectedTime;

    public ArrayList<String> times;
    public final Context context;

    @Override
    public int getItemCount() {
        return times.size();
    }

    @Override
    public TimeSlotAdapter.TimeSlotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_appointment_time, parent, false);
        return new TimeSlotHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TimeSlotAdapter.TimeSlotHolder holder, int appointmentPosition) {
        Object objTime;
        String extractDate1 = (String)(objTime = times.get(appointmentPosition));
        // A blank entry skips the text update, so a recycled chip keeps its earlier text.
        if (StringsKt.isBlank(extractDate1))
            objTime = null;

        if ((String) objTime != null) {
            TextView finalTime = holder.timeText;
            String timeValue = (String) objTime;
            // The entry must be a plain integer count of minutes; text such as "30 min" makes
            // parseInt throw.
            int minutes = Integer.parseInt(timeValue);

            String totalTime;
            Context context = this.context;
            if (context != null) {
                // For example, "45" becomes "45" followed by the min string, and "90" becomes 90 /
                // 60 = 1 followed by the hr string, because integer division drops the remaining
                // 30 minutes.
                if (minutes < 60) {
                    String format = "%s %s";
                    Object[] args = new Object[]{String.valueOf(minutes), context.getResources().getString(R.string.min)};
                    totalTime = String.format(format, Arrays.copyOf(args, args.length));

                }else if(minutes < 60){
                    totalTime = String.valueOf(minutes);
                }else{
                    String format = "%s %s";
                    Object[] args = new Object[]{minutes / 60, context.getResources().getString(R.string.hr)};
                    totalTime = String.format(format, Arrays.copyOf(args, args.length));
                }
            }else{
                // Without a context no unit strings are available, so the bare number is shown.
                totalTime = String.valueOf(minutes);
            }
            finalTime.setText(totalTime);
        }

        String selected = selectedTime;
        // Compared by string value against the raw entry, not the formatted text.
        boolean equal = selected != null && Intrinsics.areEqual(selected, times.get(appointmentPosition));
        if (equal) {
            // A selected chip gets the topaz background and white text. Both branches set both
            // properties, so recycled chips never keep a stale highlight.
            holder.container.setBackgroundResource(R.drawable.topaz_corner_22dp_bg);
            TextView timeText = holder.timeText;
            timeText.setTextColor(ContextCompat.getColor(timeText.getContext(), R.color.white));
        } else {
            holder.container.setBackgroundResource(R.drawable.time_corner_bg);
            TextView timeText = holder.timeText;
            timeText.setTextColor(ContextCompat.getColor(timeText.getContext(), R.color.color_a1a1a1));
        }

    }


    public TimeSlotAdapter(Context context, ArrayList<String> timeArrayList, ItemClickListener listener) {
        super();
        this.context = context;
        times = timeArrayList;
        this.listener = listener;
    }

    public final class TimeSlotHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final LinearLayout container;
        public final TextView timeText;

        public TimeSlotHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.appointmentTimeMainLayout);
            container = (LinearLayout) view;
            View timeView = itemView.findViewById(R.id.appointmentTime);
            timeText = (TextView) timeView;
            container.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            Integer viewId;
            if (view != null) {
                viewId = view.getId();
            } else {
                viewId = null;
            }

            // A tap before the full rebind below is laid out finds no adapter position; it is ignored.
            if (viewId != null && viewId.intValue() == R.id.appointmentTimeMainLayout && getAdapterPosition() != RecyclerView.NO_POSITION) {
                String appointmentButtonText = times.get(getAdapterPosition());
                // The listener receives the raw minutes string and the position before the
                // selection toggles.
                listener.onItemClick(getAdapterPosition(), appointmentButtonText);
                // Tapping the selected slot again clears the selection.
                String selected = selectedTime;
                if (!Intrinsics.areEqual(selected, times.get(getAdapterPosition()))) {
                    // Selecting a different slot replaces the previous selection, so at most one
                    // value is selected.
                    selectedTime = times.get(getAdapterPosition());
                } else {
                    selectedTime = null;
                }

                // A full rebind is needed because the previously selected chip may be in another
                // row and must lose its highlight too.
                notifyDataSetChanged();
            }
        }
    }
}
