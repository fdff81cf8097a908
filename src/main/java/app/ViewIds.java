/*
 * Copies twelve view ids from the app's R.id into plain static int fields of one final class, so
 * callers can refer to them through ViewIds instead of R. Each field holds the same value as the
 * R.id entry of the same name. The class holds no state and can't be instantiated.
 */
package app;

import com.selvatia.R;

/**
 * View ids looked up through the activities' view caches.
 */
public final class ViewIds {
    public static final int calenderTitle = R.id.calenderTitle;
    public static final int consultationCharges = R.id.consultationCharges;
    public static final int exThreeCalendar = R.id.exThreeCalendar;
    public static final int experience = R.id.experience;
    public static final int fullName = R.id.fullName;
    public static final int profileFemale = R.id.profileFemale;
    public static final int profileImage = R.id.profileImage;
    public static final int profileMale = R.id.profileMale;
    public static final int qualification = R.id.qualification;
    public static final int speciality = R.id.speciality;
    public static final int statusSpinner = R.id.statusSpinner;
    public static final int switchNotification = R.id.switchNotification;

    private ViewIds() {
    }
}
