/*
 * Toggles a per-row selection in the activity's selectedItems list. A row with no selection takes
 * the clicked tag. A row that already has any selection is cleared to null, whatever tag was
 * clicked, so a click never switches directly from one tag to another. For example, a row holding
 * "A" that is clicked with "B" becomes empty, and a second click sets "B". The changed row is then
 * rebound.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ItemClickListener;
import com.selvatia.activity.ManageTimeActivity;
import com.selvatia.model.SelectedItemModel;

import java.util.ArrayList;

public final class ManageTimeSelectionListener implements ItemClickListener {
    public final ManageTimeActivity activity;

    public ManageTimeSelectionListener(ManageTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, String tag) {
        String selectedValue;
        ArrayList<SelectedItemModel> list = activity.selectedItems;
        SelectedItemModel model;
        if (list == null || (model = list.get(position)) == null) {
            selectedValue = null;
        } else {
            selectedValue = model.getSelectedItem();
        }
        if (selectedValue == null) {
            ArrayList<SelectedItemModel> items = activity.selectedItems;
            SelectedItemModel item;
            if (items != null && (item = items.get(position)) != null) {
                item.setSelectedItem(tag);
            }
        } else {
            ArrayList<SelectedItemModel> items = activity.selectedItems;
            SelectedItemModel item;
            if (items != null && (item = items.get(position)) != null) {
                item.setSelectedItem(null);
            }
        }
        RecyclerView.Adapter adapter = activity.selectedItemAdapter;
        if (adapter != null) {
            adapter.notifyItemChanged(position, null);
        }
    }
}
