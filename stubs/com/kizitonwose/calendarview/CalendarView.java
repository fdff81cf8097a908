// Stand-in for the kizitonwose CalendarView 1.x library's CalendarView: that library is not served
// by any registry this build can use.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvatia.R;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows one month of the range set by {@link #setup}: the month header (layout
 * {@code app:cv_monthHeaderResource}, made and filled by the month header binder) above six weeks
 * of day cells (layout {@code app:cv_dayViewResource}, made and filled by the day binder). Each
 * cell is square, a seventh of the width. Showing another month tells the month scroll listener,
 * once the current message of the main thread is done, like a settled scroll.
 */
public class CalendarView extends ViewGroup {
    private static final int DAYS_PER_WEEK = 7;

    /**
     * Always six rows here. The library by default ends the grid after the row holding the month's
     * last day (outDateStyle END_OF_ROW), so it can show fewer rows.
     */
    private static final int WEEKS = 6;

    private final int dayViewResource;

    private final int monthHeaderResource;

    private DayBinder<ViewContainer> dayBinder;

    private MonthHeaderFooterBinder<ViewContainer> monthHeaderBinder;

    private Function1<? super CalendarMonth, Unit> monthScrollListener;

    private YearMonth startMonth;

    private YearMonth endMonth;

    private DayOfWeek firstDayOfWeek;

    /** The shown month; null until {@link #setup} is called. */
    private CalendarMonth shownMonth;

    /** The dates of the 42 cells of the shown month, row by row. */
    private final CalendarDay[] days = new CalendarDay[WEEKS * DAYS_PER_WEEK];

    private ViewContainer headerContainer;

    private ViewContainer[] dayContainers;

    /** The month the listener last heard of. */
    private YearMonth reportedMonth;

    private boolean monthReportPosted;

    private final Runnable monthReport = new Runnable() {
        @Override
        public void run() {
            monthReportPosted = false;
            if (monthScrollListener != null && shownMonth != null && !shownMonth.getYearMonth().equals(reportedMonth)) {
                reportedMonth = shownMonth.getYearMonth();
                monthScrollListener.invoke(shownMonth);
            }
        }
    };

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        dayViewResource = values.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0);
        monthHeaderResource = values.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0);
        values.recycle();
        if (dayViewResource == 0) {
            throw new IllegalStateException("CalendarView needs the app:cv_dayViewResource attribute");
        }
    }

    /** Sets the binder of the day cells; the cells are made again with it. */
    @SuppressWarnings("unchecked")
    public void setDayBinder(DayBinder<?> dayBinder) {
        if (dayContainers != null) {
            for (ViewContainer container : dayContainers) {
                removeView(container.getView());
            }
            dayContainers = null;
        }
        this.dayBinder = (DayBinder<ViewContainer>) dayBinder;
        showCells();
    }

    /** Sets the binder of the month header; the header is made again with it. */
    @SuppressWarnings("unchecked")
    public void setMonthHeaderBinder(MonthHeaderFooterBinder<?> monthHeaderBinder) {
        if (headerContainer != null) {
            removeView(headerContainer.getView());
            headerContainer = null;
        }
        this.monthHeaderBinder = (MonthHeaderFooterBinder<ViewContainer>) monthHeaderBinder;
        showCells();
    }

    /** Sets what is told the month each time another month has been shown. */
    public void setMonthScrollListener(Function1<? super CalendarMonth, Unit> monthScrollListener) {
        this.monthScrollListener = monthScrollListener;
    }

    /** Sets the months that can be shown and the first day of each week, and shows startMonth. */
    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        if (startMonth.isAfter(endMonth)) {
            throw new IllegalArgumentException("startMonth " + startMonth + " is after endMonth " + endMonth);
        }
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.firstDayOfWeek = firstDayOfWeek;
        showMonth(startMonth);
    }

    /** Shows {@code month}; a month outside the range set by {@link #setup} is ignored. */
    public void scrollToMonth(YearMonth month) {
        showMonth(month);
    }

    /** The month shown, or null before {@link #setup}. */
    public CalendarMonth findFirstVisibleMonth() {
        return shownMonth;
    }

    /** Like {@link #scrollToMonth}: the month is shown at once, without an animation. */
    public void smoothScrollToMonth(YearMonth month) {
        showMonth(month);
    }

    /** Binds again the cells that show {@code date}. */
    public void notifyDateChanged(LocalDate date) {
        if (dayContainers == null) {
            return;
        }
        for (int i = 0; i < days.length; i++) {
            if (days[i].getDate().equals(date)) {
                dayBinder.bind(dayContainers[i], days[i]);
            }
        }
    }

    /** Binds again the header and every cell of the shown month. */
    public void notifyCalendarChanged() {
        showCells();
    }

    /**
     * The library keeps every month of the range in a RecyclerView and scrolls between them. Here
     * only one month's cells exist, and they are rebound in place.
     */
    private void showMonth(YearMonth month) {
        if (startMonth == null || month.isBefore(startMonth) || month.isAfter(endMonth)) {
            return;
        }
        shownMonth = new CalendarMonth(month);
        LocalDate firstOfMonth = month.atDay(1);
        int daysBefore = (firstOfMonth.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + DAYS_PER_WEEK) % DAYS_PER_WEEK;
        LocalDate firstCell = firstOfMonth.minusDays(daysBefore);
        for (int i = 0; i < days.length; i++) {
            LocalDate date = firstCell.plusDays(i);
            YearMonth dateMonth = YearMonth.from(date);
            DayOwner owner;
            if (dateMonth.isBefore(month)) {
                owner = DayOwner.PREVIOUS_MONTH;
            } else if (dateMonth.isAfter(month)) {
                owner = DayOwner.NEXT_MONTH;
            } else {
                owner = DayOwner.THIS_MONTH;
            }
            days[i] = new CalendarDay(date, owner);
        }
        showCells();
        if (!monthReportPosted) {
            monthReportPosted = true;
            post(monthReport);
        }
    }

    /** Makes the header and cells the binders can make, then binds them to the shown month. */
    private void showCells() {
        if (shownMonth == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (headerContainer == null && monthHeaderBinder != null && monthHeaderResource != 0) {
            headerContainer = monthHeaderBinder.create(inflater.inflate(monthHeaderResource, this, false));
            addView(headerContainer.getView());
        }
        if (dayContainers == null && dayBinder != null) {
            dayContainers = new ViewContainer[days.length];
            for (int i = 0; i < days.length; i++) {
                dayContainers[i] = dayBinder.create(inflater.inflate(dayViewResource, this, false));
                addView(dayContainers[i].getView());
            }
        }
        if (headerContainer != null) {
            monthHeaderBinder.bind(headerContainer, shownMonth);
        }
        if (dayContainers != null) {
            for (int i = 0; i < days.length; i++) {
                dayBinder.bind(dayContainers[i], days[i]);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int height = getPaddingTop() + getPaddingBottom();
        if (headerContainer != null) {
            View header = headerContainer.getView();
            int headerHeight = header.getLayoutParams().height;
            int headerHeightSpec = headerHeight >= 0
                    ? MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            header.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), headerHeightSpec);
            height += header.getMeasuredHeight();
        }
        if (dayContainers != null) {
            int cellSize = innerWidth / DAYS_PER_WEEK;
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (ViewContainer container : dayContainers) {
                container.getView().measure(cellSpec, cellSpec);
            }
            height += WEEKS * cellSize;
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        if (headerContainer != null) {
            View header = headerContainer.getView();
            header.layout(x, y, x + header.getMeasuredWidth(), y + header.getMeasuredHeight());
            y += header.getMeasuredHeight();
        }
        if (dayContainers != null) {
            for (int i = 0; i < dayContainers.length; i++) {
                View cell = dayContainers[i].getView();
                int cellLeft = x + (i % DAYS_PER_WEEK) * cell.getMeasuredWidth();
                int cellTop = y + (i / DAYS_PER_WEEK) * cell.getMeasuredHeight();
                cell.layout(cellLeft, cellTop, cellLeft + cell.getMeasuredWidth(), cellTop + cell.getMeasuredHeight());
            }
        }
    }
}
