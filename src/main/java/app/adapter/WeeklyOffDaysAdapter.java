/*
 * Shows week days as selectable chips. Each element carries a day label and a selected value, and
 * a day is drawn as selected only when both are non-null. onBindViewHolder gives a selected day a
 * topaz background with white text, and any other day a very light pink background with grey text.
 * A tap on a chip passes its adapter position and day label to the shared listener.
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
import com.selvatia.model.SelectedItemModel;

import java.util.ArrayList;

public final class WeeklyOffDaysAdapter extends RecyclerView.Adapter<WeeklyOffDaysAdapter.WeeklyOffDayViewHolder> {

    /**
     * A null list counts as zero rows; a null element binds as an unlabelled, unselected chip.
     */
    public ArrayList<SelectedItemModel> items;
    public ItemClickListener listener;

    public WeeklyOffDaysAdapter(Context context, ArrayList<SelectedItemModel> arrayList, ItemClickListener listener) {
        this.items = arrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public WeeklyOffDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_weekly_off_days, parent, false);
        return new WeeklyOffDayViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(WeeklyOffDayViewHolder holder, int position) {
        holder.dayText.setText(items != null && items.get(position) != null ? items.get(position).getItem() : null);

        String item = items != null && items.get(position) != null ? items.get(position).getItem() : null;
        String selectedItem = items != null && items.get(position) != null ? items.get(position).getSelectedItem() : null;

        // True only when selectedItem and item are both non-null, so a selected element with a
        // null label is still drawn unselected. Both branches set the background and the text
        // colour, so a recycled chip never keeps the other state.
        if ((selectedItem != null ? item : null) != null) {
            holder.layout.setBackgroundResource(R.drawable.topaz_corner_bg);
            // The colour is resolved from the text view's own context, because the adapter keeps
            // no context.
            holder.dayText.setTextColor(ContextCompat.getColor(holder.dayText.getContext(), R.color.white));
        } else {
            holder.layout.setBackgroundResource(R.drawable.very_light_pink_corner_bg);
            holder.dayText.setTextColor(ContextCompat.getColor(holder.dayText.getContext(), R.color.color_a1a1a1));
        }
    }

    public final class WeeklyOffDayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final LinearLayout layout;
        public final TextView dayText;

        public WeeklyOffDayViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.weeklyOffDaysMainLayout);
            dayText = itemView.findViewById(R.id.weeklyOffDays);
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Integer id = v != null ? v.getId() : null;
            if (id != null && id == R.id.weeklyOffDaysMainLayout) {
                // The day label becomes the tag passed to the listener; a null element or a
                // missing label sends no click at all.
                String tag = items != null && items.get(getAdapterPosition()) != null ? items.get(getAdapterPosition()).getItem() : null;
                if (tag != null) {
                    listener.onItemClick(getAdapterPosition(), tag);
                }
            }
        }
    }
}
