/*
 * Shows editable consultation slots, one row per model with a start time, an end time and an
 * action button. Taps become ConsultationListener callbacks that carry the row position. The last
 * row's button is drawn as a plus and reported with flag 1, and every other row's button as a
 * minus with flag 0. Both the bind and the click work out "last" from the current list size, so
 * they agree while the list is unchanged. The adapter never changes the list itself.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ConsultationListener;

import com.selvatia.R;
import com.selvatia.model.ConsultationHoursModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ConsultationHoursAdapter extends RecyclerView.Adapter<ConsultationHoursAdapter.ConsultationHolder>{

    /**
     * May be null when passed in. Binding and clicks treat that case as no data, but getItemCount
     * does not.
     */
    public ArrayList<ConsultationHoursModel> hours;
    public ConsultationListener listener;

    @Override
    public int getItemCount() {
        ArrayList<ConsultationHoursModel> list = this.hours;
        Integer size = list != null ? Integer.valueOf(list.size()) : null;
        // Fails fast with an exception when the list is null rather than reporting zero rows.
        Intrinsics.checkNotNull(size);
        return size;
    }


    @Override
    public ConsultationHoursAdapter.ConsultationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_consultation_hours, parent, false);
        return new ConsultationHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ConsultationHoursAdapter.ConsultationHolder holder, int adapterPosition) {
        ArrayList<ConsultationHoursModel> list = this.hours;
        // With no list there is no model, so both time views get null text.
        ConsultationHoursModel model = list != null ? list.get(adapterPosition) : null;
        holder.startTimeText.setText(model != null ? model.getStartTime() : null);
        holder.endTimeText.setText(model != null ? model.getEndTime() : null);
        ImageView actionButton = holder.actionButton;
        ArrayList<ConsultationHoursModel> hourList = this.hours;

        // The last row adds a new slot, every other row removes its own.
        if (hourList != null && adapterPosition == hourList.size() - 1) {
            actionButton.setBackgroundResource(R.drawable.ic_plus_button);
        } else {
            actionButton.setBackgroundResource(R.drawable.ic_minus_button);
        }


    }

    /**
     * The context parameter is not stored.
     */
    public ConsultationHoursAdapter(Context context, ArrayList<ConsultationHoursModel> arrayList, ConsultationListener listener) {
        super();
        this.hours = arrayList;
        this.listener = listener;
    }


    public final class ConsultationHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {

        public final TextView startTimeText;
        public final TextView endTimeText;
        public final ImageView actionButton;

        public ConsultationHolder (View itemView) {
            super(itemView);
            View startView = itemView.findViewById(R.id.startTimeConsultationHour);
            this.startTimeText = (TextView) startView;
            View endView = itemView.findViewById(R.id.endTimeConsultationHour);
            this.endTimeText = (TextView) endView;
            View buttonView = itemView.findViewById(R.id.consultationBtn);
            this.actionButton = (ImageView) buttonView;
            // All three views share this holder as their listener, and onClick tells them apart by
            // view id.
            startTimeText.setOnClickListener(this);
            endTimeText.setOnClickListener(this);
            actionButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Int flag that is set to 1 only when the tapped button belongs to the last row.
            int isLast = 0;
            Integer viewId = null;
            if (view != null) {
                viewId = view.getId();
            }

            // A tap before a rebind is laid out (a second quick tap on remove) finds no row: ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (viewId != null && viewId.intValue() == R.id.startTimeConsultationHour) {
                listener.onStartTimeClick(getAdapterPosition());
            } else {
                if (viewId != null && viewId.intValue() == R.id.endTimeConsultationHour) {
                    listener.onEndTimeClick(getAdapterPosition());
                } else {
                    if (viewId != null && viewId.intValue() == R.id.consultationBtn) {
                        ArrayList<ConsultationHoursModel> hourList = hours;
                        // Uses the same rule as binding: with three slots, position 2 is last.
                        if (hourList != null && getAdapterPosition() == hourList.size() - 1) {
                            isLast = 1;
                        }

                        if (isLast != 0) {
                            // The second argument tells the listener what the button means: 1 is
                            // the add button on the last row, 0 a remove button.
                            listener.onActionClick(getAdapterPosition(), 1);
                        } else {
                            listener.onActionClick(getAdapterPosition(), 0);
                        }
                    }
                }
            }

        }
    }
}
