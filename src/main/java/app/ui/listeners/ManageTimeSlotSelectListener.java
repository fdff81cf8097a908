package app.ui.listeners;

import com.selvatia.activity.ManageTimeActivity;

import app.ui.listener.ItemClickListener;

public final class ManageTimeSlotSelectListener implements ItemClickListener {
    public final ManageTimeActivity activity;

    public ManageTimeSlotSelectListener(ManageTimeActivity manageTimeActivity) {
        this.activity = manageTimeActivity;
    }

    @Override
    public void onItemClick(int i2, String str) {
        // The position must be valid in timeSlots; the save click sends this value as
        // appointment_time_slot.
        this.activity.selectedTimeSlot = this.activity.timeSlots.get(i2);
    }
}
