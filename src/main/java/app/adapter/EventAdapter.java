/*
 * Lists calendar events as text rows and hands the tapped Event to a Kotlin callback. The events
 * list is created empty in the constructor and its reference is final. Callers fill it through
 * that reference, and rows update only after the adapter is notified. Binding shows Event.text. A
 * click looks the event up by the holder's current adapter position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LayoutEventItemBinding;

import com.selvatia.activity.CalenderActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventAdapter
  extends RecyclerView.Adapter<EventAdapter.EventHolder>
{

    /**
     * The reference never changes, but its contents do, and getItemCount and binding read them
     * directly.
     */
    public final List<CalenderActivity.Event> events;
    public final Function1<CalenderActivity.Event, Unit> itemClickCallback;

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public EventAdapter.EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        LayoutEventItemBinding binding = LayoutEventItemBinding.inflate(layoutInflater, parent, false);
        return new EventAdapter.EventHolder(binding);
    }

    @Override
    public void onBindViewHolder(EventAdapter.EventHolder holder, int eventPosition) {
        CalenderActivity.Event event = this.events.get(eventPosition);
        holder.binding.itemEventText.setText(event.text);

    }

    @SuppressWarnings("unchecked")
    public EventAdapter(Function1<? super CalenderActivity.Event, Unit> onClick) {
        super();
        // The cast is sound because the callback only consumes events, and a function taking a
        // supertype of Event accepts any Event.
        itemClickCallback = (Function1<CalenderActivity.Event, Unit>) onClick;
        events = new ArrayList<>();
    }

    public final class EventHolder extends RecyclerView.ViewHolder{

        public final LayoutEventItemBinding binding;

        public EventHolder(LayoutEventItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {

                    EventHolder eventHolder = EventHolder.this;
                    EventAdapter eventAdapter = EventAdapter.this;

                    // While the list is being changed the position is unknown, and the tap is ignored.
                    if (eventHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Reads the event at the holder's current position, so the tap reports the
                        // event now in that row.
                        eventAdapter.itemClickCallback.invoke(eventAdapter.events.get(eventHolder.getAdapterPosition()));
                    }
                }
            });
        }


    }
}
