/*
 * Runs a month calendar of the doctor's appointments on CalendarView. The server's month list
 * becomes dot rows in eventsByDate, the selected day's list fills the appointments RecyclerView,
 * and items typed in a dialog go into the same map with their text. selectDate is the single place
 * the selection changes; it redraws the cells and lists the day's items. callGetAppointmentApi and
 * loadMonthAppointments are the two requests, tracked by listedDate and loadedMonth. The
 * calendar's binders, scroll handler and nav listeners call back into the static helpers here, and
 * reload, pull-to-refresh and a result for request code 7 refresh both requests.
 */
package com.selvatia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.kizitonwose.calendarview.CalendarView;
import com.selvatia.R;
import com.selvatia.model.DataDoctorListModel;
import com.selvatia.model.DataMonthAppointmentModel;
import com.selvatia.model.DoctorListModel;
import com.selvatia.model.MonthAppointmentModel;

import org.json.JSONObject;

import core.network.ApiClient;

import app.adapter.AppointmentAdapter;
import app.adapter.EventAdapter;
import app.binding.CalendarBinding;
import app.network.ResponseCallback;
import app.ui.helpers.AppUtils;
import app.ui.helpers.SessionManager;
import app.ui.listeners.AppointmentItemClickListener;
import app.ui.listeners.CalendarConfirmClickListener;
import app.ui.listeners.CalendarDayBinder;
import app.ui.listeners.CalendarHolder;
import app.ui.listeners.CalendarInitRunnable;
import app.ui.listeners.CalendarMonthHandler;
import app.ui.listeners.CalendarSetupRunnable;
import app.ui.listeners.DaysOfWeekBinder;
import app.ui.listeners.DialogDismissKeyboardListener;
import app.ui.listeners.DialogShowFocusListener;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.CalendarNavClickListener;

/**
 * Month calendar of the doctor's appointments: a dot under each day that has some, the selected
 * day's appointments below, and the calendar's own items typed in for a day (kept on the device).
 */
public final class CalenderActivity extends AppCompatActivity {
    /**
     * One item of a day. Rows of get_month_appointments have no text and only mark the day; items
     * typed in the dialog have their text and are listed under the calendar.
     */
    public static final class Event {
        /**
         * A null text is the only mark of a server row: showEvents skips such rows and
         * loadMonthAppointments removes only those, so typed items must keep their text.
         */
        public final String text;
        public final LocalDate date;

        public Event(String text, LocalDate date) {
            this.text = text;
            this.date = date;
        }
    }

    public final String tag = "CalenderActivity";
    public CalendarBinding binding;
    public Context mContext;
    public SessionManager session;
    /**
     * Taken once when the activity is created; it does not move on if the screen stays open past
     * midnight.
     */
    public final LocalDate today = LocalDate.now();
    /**
     * Null until the first selection, and only selectDate writes it.
     */
    public LocalDate selectedDate;
    /**
     * A day's list is made on first add and stays in the map even when emptied, so a missing key
     * and an empty list both mean nothing to show.
     */
    public final HashMap<LocalDate, List<Event>> eventsByDate = new HashMap<>();
    public final DateTimeFormatter monthFormatter = DateTimeFormatter.ofPattern("MMMM yyyy");
    /**
     * "MM" of the month the previous / next control moves to, set by CalendarNavClickListener.
     */
    public String monthLabel;
    /**
     * The date whose appointments were last requested, and the month whose dots were.
     */
    public LocalDate listedDate;
    public YearMonth loadedMonth;
    public final ArrayList<DataDoctorListModel> appointments = new ArrayList<>();
    public AppointmentAdapter appointmentAdapter;
    public EventAdapter eventAdapter;
    public AlertDialog inputDialog;
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent, so the root must be the RelativeLayout the binding casts it to.
        View view = layoutInflater.inflate(R.layout.activity_calender, null, false);
        // Every view the binding takes must be in the layout; the first one missing is reported.
        int[] requiredIds = {R.id.backPress, R.id.calenderTitle, R.id.calenderToolbar, R.id.eventAdd,
                R.id.exThreeCalendar, R.id.exThreeEvents, R.id.nextMonth, R.id.noDataFound, R.id.previousMonth,
                R.id.recyclerViewAppointment, R.id.swipeToRefresh, R.id.today};
        for (int requiredId : requiredIds) {
            if (view.findViewById(requiredId) == null) {
                String resourceName = view.getResources().getResourceName(requiredId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Each view is looked up again here. The loop above has ruled out nulls, so only a view of
        // another type than its cast can fail now, with a ClassCastException.
        binding = new CalendarBinding((RelativeLayout) view,
                (TextView) view.findViewById(R.id.backPress),
                (TextView) view.findViewById(R.id.calenderTitle),
                (RelativeLayout) view.findViewById(R.id.calenderToolbar),
                (FloatingActionButton) view.findViewById(R.id.eventAdd),
                (CalendarView) view.findViewById(R.id.exThreeCalendar),
                (RecyclerView) view.findViewById(R.id.exThreeEvents),
                (RelativeLayout) view.findViewById(R.id.nextMonth),
                (TextView) view.findViewById(R.id.noDataFound),
                (RelativeLayout) view.findViewById(R.id.previousMonth),
                (RecyclerView) view.findViewById(R.id.recyclerViewAppointment),
                (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefresh),
                (LinearLayout) view.findViewById(R.id.today));
        setContentView(binding.root);
        mContext = this;
        // Both requests send its preferences' "id" as doctor_id; with no id stored, an empty
        // string is sent.
        session = new SessionManager(this);

        // The adapter and its click listener share this list, which each reply refills in place.
        appointmentAdapter = new AppointmentAdapter(mContext, appointments,
                new AppointmentItemClickListener(appointments, this), null);
        binding.recyclerViewAppointment.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerViewAppointment.setAdapter(appointmentAdapter);
        // showEvents clears and refills the adapter's events list; CalendarHolder holds the
        // activity for the row actions.
        eventAdapter = new EventAdapter(new CalendarHolder(this));
        binding.exThreeEvents.setLayoutManager(new LinearLayoutManager(mContext));
        binding.exThreeEvents.setAdapter(eventAdapter);

        binding.backPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The three controls share one listener class, told apart only by the int each is built
        // with.
        binding.today.setOnClickListener(new CalendarNavClickListener(0, this));
        binding.nextMonth.setOnClickListener(new CalendarNavClickListener(1, this));
        binding.previousMonth.setOnClickListener(new CalendarNavClickListener(2, this));
        binding.eventAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }
        });
        binding.swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        // The week starts on the locale's first day; the legend and the cells follow it.
        DayOfWeek firstDay = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        DayOfWeek[] daysOfWeek = new DayOfWeek[7];
        // DayOfWeek.plus wraps past Sunday. A locale starting on Monday gives Monday to Sunday,
        // and one starting on Sunday gives Sunday to Saturday.
        for (int i = 0; i < daysOfWeek.length; i++) {
            daysOfWeek[i] = firstDay.plus(i);
        }
        CalendarView calendarView = binding.calendarView;
        calendarView.setDayBinder(new CalendarDayBinder(this));
        calendarView.setMonthHeaderBinder(new DaysOfWeekBinder(daysOfWeek));
        calendarView.setMonthScrollListener(new CalendarMonthHandler(this));
        // Both runnables go on the view's message queue in posting order, so the setup with the
        // current month runs before the init.
        calendarView.post(new CalendarSetupRunnable(this, YearMonth.now(), daysOfWeek));
        calendarView.post(new CalendarInitRunnable(this));
    }

    /**
     * A changed appointment (request code 7 from the patient detail) reloads the day and its month.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result changes nothing, so the lists stay as they were.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            reload();
        }
    }

    /**
     * Selects date and shows its items; for a month shown by scrolling that is its first day,
     * unless the selection already lies in that month. Loads the dots of a month not loaded last
     * and, once the first list has been asked for, the appointments of a newly selected day.
     */
    public static final void loadAppointments(CalenderActivity activity, LocalDate date) {
        YearMonth month = YearMonth.from(date);
        // loadedMonth is null before the first load, so the first month shown always loads its
        // dots. It is set when the request goes out, so this path does not ask for the same month
        // again while its reply is pending.
        if (!month.equals(activity.loadedMonth)) {
            activity.loadMonthAppointments(month);
        }
        LocalDate selected = activity.selectedDate;
        // If the selection already lies in this month it is kept. For example, after goToToday
        // selects today, a month-change call for today's month does not move the selection to the
        // month's first day.
        if (selected != null && YearMonth.from(selected).equals(month)) {
            return;
        }
        activity.selectDate(date);
        // listedDate stays null until callGetAppointmentApi first runs, so a call before that only
        // selects the day and asks for no list.
        if (activity.listedDate != null) {
            activity.callGetAppointmentApi();
        }
    }

    /**
     * A tapped day of the shown month; the caller then asks for its appointments.
     */
    public static final void setSelectedDate(CalenderActivity activity, LocalDate date) {
        // selectDate returns at once for the day already selected, so a second tap on it redraws
        // nothing.
        activity.selectDate(date);
    }

    public static final void goToToday(CalenderActivity activity) {
        YearMonth month = YearMonth.from(activity.today);
        activity.binding.calendarView.smoothScrollToMonth(month);
        // The list is asked for even when today was already selected, since selectDate's early
        // return does not stop the request.
        activity.selectDate(activity.today);
        activity.callGetAppointmentApi();
        // After returning from another month this reloads today's dots; staying in the loaded
        // month keeps the dots as they are.
        if (!month.equals(activity.loadedMonth)) {
            activity.loadMonthAppointments(month);
        }
    }

    /**
     * Adds the text typed in the item dialog to the selected day.
     */
    public static final void handleDialogInput(CalenderActivity activity, String text) {
        LocalDate date = activity.selectedDate;
        // Whitespace-only text counts as empty, and the stored text is the trimmed form.
        if (text.trim().length() == 0) {
            AppUtils.Companion.showToast(activity, activity.getString(R.string.calendar_empty_input), Toast.LENGTH_SHORT);
            return;
        }
        // With no day selected, the text is dropped without a message.
        if (date == null) {
            return;
        }
        List<Event> events = activity.eventsByDate.get(date);
        if (events == null) {
            events = new ArrayList<>();
            activity.eventsByDate.put(date, events);
        }
        events.add(new Event(text.trim(), date));
        activity.showEvents(date);
        // Redraws only that day's cell, so the day binder reads the updated list.
        activity.binding.calendarView.notifyDateChanged(date);
    }

    /**
     * Removes a day item whose deletion was confirmed in CalendarHolder's dialog.
     */
    public static final void removeEvent(CalenderActivity activity, Event event) {
        List<Event> events = activity.eventsByDate.get(event.date);
        if (events != null) {
            // Event does not override equals, so this removes the very instance passed in, not
            // another item with the same text.
            events.remove(event);
        }
        // The list and the cell are refreshed even when the day had no list.
        activity.showEvents(event.date);
        activity.binding.calendarView.notifyDateChanged(event.date);
    }

    /**
     * Makes date the selected day: both cells are drawn again and the day's items listed.
     */
    public final void selectDate(LocalDate date) {
        LocalDate old = selectedDate;
        // date must not be null, and picking the current day again is a no-op.
        if (date.equals(old)) {
            return;
        }
        selectedDate = date;
        CalendarView calendarView = binding.calendarView;
        if (old != null) {
            // The old cell is redrawn too, so the binder can draw it against the new selectedDate.
            calendarView.notifyDateChanged(old);
        }
        calendarView.notifyDateChanged(date);
        showEvents(date);
    }

    /**
     * Lists the typed items of date under the calendar.
     */
    public final void showEvents(LocalDate date) {
        // The adapter's list is emptied first, so a day with no items shows an empty list rather
        // than the previous day's.
        eventAdapter.events.clear();
        List<Event> events = eventsByDate.get(date);
        if (events != null) {
            for (Event event : events) {
                if (event.text != null) {
                    eventAdapter.events.add(event);
                }
            }
        }
        eventAdapter.notifyDataSetChanged();
    }

    public final void reload() {
        // callGetAppointmentApi returns at once when nothing is selected, so with no selection
        // this does nothing at all.
        callGetAppointmentApi();
        if (selectedDate != null) {
            loadMonthAppointments(YearMonth.from(selectedDate));
        }
    }

    /**
     * Requests the appointments of the selected day, of every status. A reply for a day that is no
     * longer the one asked for last is dropped.
     */
    public final void callGetAppointmentApi() {
        final LocalDate date = selectedDate;
        if (date == null) {
            return;
        }
        // Set before the request goes out, so any reply still pending for an earlier date is
        // dropped when it arrives.
        listedDate = date;
        binding.swipeToRefresh.setRefreshing(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("doctor_id", session.preferences.getString("id", ""));
        params.put("type", "all");
        // LocalDate.toString gives the ISO yyyy-MM-dd form.
        params.put("date", date.toString());
        ApiClient.request(mContext, "get_doctor_appointments", params, null, null, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, String message) {
                // A stale reply leaves the spinner alone; the reply for the latest date stops it.
                if (!date.equals(listedDate)) {
                    return;
                }
                binding.swipeToRefresh.setRefreshing(false);
                // A null reply turns into the text "null", which Gson reads as a null model, so
                // the list is emptied and noDataFound shown.
                DoctorListModel model = new Gson().fromJson(String.valueOf(jsonObject), DoctorListModel.class);
                appointments.clear();
                if (model != null && model.getData() != null) {
                    appointments.addAll(model.getData());
                }
                appointmentAdapter.notifyDataSetChanged();
                binding.noDataFound.setVisibility(appointments.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String message) {
                // On failure only the spinner stops; the previous list and noDataFound stay as
                // they were.
                if (date.equals(listedDate)) {
                    binding.swipeToRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Loads the dots of the month monthLabel names: the one before or after the selected day's.
     */
    public final void refreshCalendar() {
        YearMonth month = YearMonth.from(selectedDate != null ? selectedDate : today);
        try {
            // A null or non-numeric monthLabel throws NumberFormatException and falls back to the
            // base month.
            int labelMonth = Integer.parseInt(monthLabel);
            // Only the months next to the base are tried, so the year rolls over: base month 12
            // with label "01" loads month 1 of the next year, and base month 1 with label "12"
            // loads month 12 of the year before. Any other label keeps the base month.
            if (month.plusMonths(1).getMonthValue() == labelMonth) {
                month = month.plusMonths(1);
            } else if (month.minusMonths(1).getMonthValue() == labelMonth) {
                month = month.minusMonths(1);
            }
        } catch (NumberFormatException e) {
            // No label yet: the selected day's month.
        }
        loadMonthAppointments(month);
    }

    /**
     * Requests the month's appointments, one row per appointment, and puts them in eventsByDate
     * in place of the month's earlier rows; the typed items stay.
     */
    public final void loadMonthAppointments(final YearMonth month) {
        // Set before the reply, so a failed load still counts as loaded, and loadAppointments will
        // not ask for this month again until another month has been loaded.
        loadedMonth = month;
        HashMap<String, String> params = new HashMap<>();
        params.put("doctor_id", session.preferences.getString("id", ""));
        // Always two digits, so 3 becomes "03"; Locale.US keeps the digits ASCII whatever the
        // device locale.
        params.put("month", String.format(Locale.US, "%02d", month.getMonthValue()));
        params.put("year", String.valueOf(month.getYear()));
        ApiClient.request(mContext, "get_month_appointments", params, null, null, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, String message) {
                MonthAppointmentModel model = new Gson().fromJson(String.valueOf(jsonObject), MonthAppointmentModel.class);
                // Only the month's untyped rows are cleared before the new ones go in, so loading
                // a month twice gives no doubled dots and typed items survive.
                for (Map.Entry<LocalDate, List<Event>> entry : eventsByDate.entrySet()) {
                    if (YearMonth.from(entry.getKey()).equals(month)) {
                        Iterator<Event> events = entry.getValue().iterator();
                        while (events.hasNext()) {
                            if (events.next().text == null) {
                                events.remove();
                            }
                        }
                    }
                }
                if (model != null && model.getData() != null) {
                    for (DataMonthAppointmentModel row : model.getData()) {
                        String value = row.getDate();
                        // Only the first ten characters are parsed, so a value with a time after
                        // the date still counts for that day.
                        if (value == null || value.length() < 10) {
                            continue;
                        }
                        try {
                            LocalDate date = LocalDate.parse(value.substring(0, 10));
                            List<Event> events = eventsByDate.get(date);
                            if (events == null) {
                                events = new ArrayList<>();
                                eventsByDate.put(date, events);
                            }
                            // One row per appointment, so a day with three appointments holds
                            // three null-text rows.
                            events.add(new Event(null, date));
                        } catch (DateTimeParseException e) {
                            // Not a yyyy-MM-dd date: no dot for it.
                        }
                    }
                }
                // Every cell is redrawn, since any day of the month may have gained or lost rows.
                binding.calendarView.notifyCalendarChanged();
            }

            // A failed load leaves eventsByDate unchanged, so the month keeps whatever dots it
            // had.
            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * The dialog in which an item is typed for the selected day, made on first use.
     */
    public final void showInputDialog() {
        if (inputDialog == null) {
            AppCompatEditText input = new AppCompatEditText(this);
            FrameLayout layout = new FrameLayout(this);
            // Converts 20dp to pixels: at density 2.0 that is 40 pixels on each side.
            int padding = Math.round(20 * getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(input, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            inputDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.calendar_input_title)
                    .setView(layout)
                    .setPositiveButton(R.string.calendar_save, new CalendarConfirmClickListener(this, input))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            inputDialog.setOnShowListener(new DialogShowFocusListener(inputDialog, input));
            inputDialog.setOnDismissListener(new DialogDismissKeyboardListener(inputDialog));
        }
        // The dialog and its EditText are made once and reused by every later call.
        inputDialog.show();
    }

    /**
     * Finds a view once and keeps it; a view not found is looked up again next time.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
