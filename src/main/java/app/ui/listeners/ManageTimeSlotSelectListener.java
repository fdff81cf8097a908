package app.ui.listeners;

import com.selvatia.activity.ManageTimeActivity;

import app.ui.listener.ItemClickListener;

public final class ManageTimeSlotSelectListener implements ItemClickListener {
    public final ManageTimeActivity activity;

    public ManageTimeSlotSelectListener(ManageTimeActivity manageTimeActivity) {
        this.activity = manageTimeActivity;
    }

    @Override
    public void onItemClick(int position, String tag) {
        // The position must be valid in timeSlots; the save click sends this value as
        // appointment_time_slot. Tapping the selected slot again clears it, as the adapter does.
        String slot = this.activity.timeSlots.get(position);
        this.activity.selectedTimeSlot = slot.equals(this.activity.selectedTimeSlot) ? null : slot;
    }
}
