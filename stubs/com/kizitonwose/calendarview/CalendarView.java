// Stand-in for the kizitonwose CalendarView 1.x library's CalendarView (its methods under the
// obfuscated names the app calls): that library is not served by any registry this build can use.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvatia.R;

import j.e.a.d.a;
import j.e.a.d.b;
import j.e.a.d.c;
import j.e.a.e.e;
import j.e.a.e.h_2;
import j.e.a.e.k_2;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows one month of the range set by {@link #y0}: the month header (layout
 * {@code app:cv_monthHeaderResource}, made and filled by the month header binder) above six weeks
 * of day cells (layout {@code app:cv_dayViewResource}, made and filled by the day binder). Each
 * cell is square, a seventh of the width. Showing another month tells the month scroll listener,
 * once the current message of the main thread is done, like a settled scroll.
 */
public class CalendarView extends ViewGroup {
    private static final int DAYS_PER_WEEK = 7;

    private static final int WEEKS = 6;

    private final int dayViewResource;

    private final int monthHeaderResource;

    private e dayBinder;

    private h_2 monthHeaderBinder;

    private Function1<? super b, Unit> monthScrollListener;

    private YearMonth startMonth;

    private YearMonth endMonth;

    private DayOfWeek firstDayOfWeek;

    /** The shown month; null until {@link #y0} is called. */
    private b shownMonth;

    /** The dates of the 42 cells of the shown month, row by row. */
    private final a[] days = new a[WEEKS * DAYS_PER_WEEK];

    private k_2 headerContainer;

    private k_2[] dayContainers;

    /** The month the listener last heard of. */
    private YearMonth reportedMonth;

    private boolean monthReportPosted;

    private final Runnable monthReport = new Runnable() {
        @Override
        public void run() {
            monthReportPosted = false;
            if (monthScrollListener != null && shownMonth != null && !shownMonth.f_3.equals(reportedMonth)) {
                reportedMonth = shownMonth.f_3;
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
    public void setDayBinder(e dayBinder) {
        if (dayContainers != null) {
            for (k_2 container : dayContainers) {
                removeView(container.view);
            }
            dayContainers = null;
        }
        this.dayBinder = dayBinder;
        showCells();
    }

    /** Sets the binder of the month header; the header is made again with it. */
    public void setMonthHeaderBinder(h_2 monthHeaderBinder) {
        if (headerContainer != null) {
            removeView(headerContainer.view);
            headerContainer = null;
        }
        this.monthHeaderBinder = monthHeaderBinder;
        showCells();
    }

    /** Sets what is told the month each time another month has been shown. */
    public void setMonthScrollListener(Function1<? super b, Unit> monthScrollListener) {
        this.monthScrollListener = monthScrollListener;
    }

    /** Sets the months that can be shown and the first day of each week, and shows startMonth. */
    public void y0(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        if (startMonth.isAfter(endMonth)) {
            throw new IllegalArgumentException("startMonth " + startMonth + " is after endMonth " + endMonth);
        }
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.firstDayOfWeek = firstDayOfWeek;
        showMonth(startMonth);
    }

    /** Shows {@code month}; a month outside the range set by {@link #y0} is ignored. */
    public void x0(YearMonth month) {
        showMonth(month);
    }

    /** The month shown, or null before {@link #y0}. */
    public b u0() {
        return shownMonth;
    }

    /** Like {@link #x0}: the month is shown at once, without an animation. */
    public void z0(YearMonth month) {
        showMonth(month);
    }

    /** Binds again the cells that show {@code date}. */
    public void notifyDateChanged(LocalDate date) {
        if (dayContainers == null) {
            return;
        }
        for (int i = 0; i < days.length; i++) {
            if (days[i].e_2.equals(date)) {
                dayBinder.b(dayContainers[i], days[i]);
            }
        }
    }

    /** Binds again the header and every cell of the shown month. */
    public void notifyCalendarChanged() {
        showCells();
    }

    private void showMonth(YearMonth month) {
        if (startMonth == null || month.isBefore(startMonth) || month.isAfter(endMonth)) {
            return;
        }
        shownMonth = new b(month);
        LocalDate firstOfMonth = month.atDay(1);
        int daysBefore = (firstOfMonth.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + DAYS_PER_WEEK) % DAYS_PER_WEEK;
        LocalDate firstCell = firstOfMonth.minusDays(daysBefore);
        for (int i = 0; i < days.length; i++) {
            LocalDate date = firstCell.plusDays(i);
            YearMonth dateMonth = YearMonth.from(date);
            c owner;
            if (dateMonth.isBefore(month)) {
                owner = c.PREVIOUS_MONTH;
            } else if (dateMonth.isAfter(month)) {
                owner = c.NEXT_MONTH;
            } else {
                owner = c.THIS_MONTH;
            }
            days[i] = new a(date, owner);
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
            headerContainer = monthHeaderBinder.a(inflater.inflate(monthHeaderResource, this, false));
            addView(headerContainer.view);
        }
        if (dayContainers == null && dayBinder != null) {
            dayContainers = new k_2[days.length];
            for (int i = 0; i < days.length; i++) {
                dayContainers[i] = dayBinder.a(inflater.inflate(dayViewResource, this, false));
                addView(dayContainers[i].view);
            }
        }
        if (headerContainer != null) {
            monthHeaderBinder.b(headerContainer, shownMonth);
        }
        if (dayContainers != null) {
            for (int i = 0; i < days.length; i++) {
                dayBinder.b(dayContainers[i], days[i]);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int height = getPaddingTop() + getPaddingBottom();
        if (headerContainer != null) {
            View header = headerContainer.view;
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
            for (k_2 container : dayContainers) {
                container.view.measure(cellSpec, cellSpec);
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
            View header = headerContainer.view;
            header.layout(x, y, x + header.getMeasuredWidth(), y + header.getMeasuredHeight());
            y += header.getMeasuredHeight();
        }
        if (dayContainers != null) {
            for (int i = 0; i < dayContainers.length; i++) {
                View cell = dayContainers[i].view;
                int cellLeft = x + (i % DAYS_PER_WEEK) * cell.getMeasuredWidth();
                int cellTop = y + (i / DAYS_PER_WEEK) * cell.getMeasuredHeight();
                cell.layout(cellLeft, cellTop, cellLeft + cell.getMeasuredWidth(), cellTop + cell.getMeasuredHeight());
            }
        }
    }
}
