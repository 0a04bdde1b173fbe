/*
 * Marks a fixed set of calendar days in a MaterialCalendarView. The day list is copied once at
 * construction, the calendar asks shouldDecorate about each day, and only the days in the set get
 * decorate applied.
 */
package com.obdavex.stxaviers.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.HashSet;
import java.util.List;

/**
 * Highlights the given days with a selection drawable and white text
 */
public class EventDecorator implements DayViewDecorator {

    /**
     * A HashSet gives a constant-time check per day and merges duplicate days. Because the list is
     * copied, later changes to the caller's list have no effect here.
     */
    private HashSet<CalendarDay> dates;
    Context context;
    private int drawable;
    public EventDecorator(Context context, int drawable,List<CalendarDay> dates) {
        this.context=context;
        this.drawable=drawable;
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // drawable must be a drawable resource id. It is looked up through the context's resources
        // each time a matching day is decorated.
        view.setSelectionDrawable(context.getResources().getDrawable(drawable));
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
    }
}
