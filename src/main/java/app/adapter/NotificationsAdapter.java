/*
 * Binds a list of notifications to a RecyclerView, showing each one as a card with a topic and a
 * message from the adapter_notification layout. The holder looks up its views once per inflated
 * row. onBindViewHolder copies the element's two strings into them. A tap on the card reports the
 * row's adapter position to the shared listener. Of the constructor's arguments, only the list and
 * the listener are kept.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;

import com.selvatia.R;
import com.selvatia.model.DataNotificationModel;

import java.util.ArrayList;

public final class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder> {

    /**
     * Read by reference on every count and bind; getItemCount calls size() on it without a null
     * check.
     */
    public ArrayList<DataNotificationModel> notifications;
    public ItemClickListener listener;

    public NotificationsAdapter(Context context, ArrayList<DataNotificationModel> arrayList, ItemClickListener listener) {
        this.notifications = arrayList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification, parent, false);
        return new NotificationViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        DataNotificationModel notification = notifications.get(position);
        // A null topic or message is set as null, which clears the view, so a reused row does not
        // keep the previous notification's text.
        holder.topicText.setText(notification.getTopic() == null ? null : notification.getTopic());
        holder.messageText.setText(notification.getMessage() != null ? notification.getMessage() : null);
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final CardView cardView;
        public final TextView topicText, messageText;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.notificationMainLayout);
            topicText = itemView.findViewById(R.id.topic);
            messageText = itemView.findViewById(R.id.message);

            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A null view yields a null id, and the click is then dropped.
            Integer id = v != null ? v.getId() : null;
            // The card is the only view registered with this handler, so any click it gets matches
            // this id. A tap while the list is being changed finds no adapter position and is ignored.
            if(id != null && id == R.id.notificationMainLayout && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // notifies the listener without a tag
                listener.onItemClick(getAdapterPosition(), null);
            }
        }
    }
}
