/*
 * Gives a fixed set of calendar days a background drawable. The days are copied into a hash set
 * once, and each day the calendar checks is tested against that set. Matching days get the
 * background and nothing else.
 */
package com.obdavex.stxaviers.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

public class EventDecorator1 implements DayViewDecorator {
    int drawableId;
    Context context;
    HashSet<CalendarDay> calendarDayList;

    public EventDecorator1(Context context, @DrawableRes int drawableId, Collection<CalendarDay> collection) {
        this.drawableId = drawableId;
        this.context=context;
        // The copy into a HashSet merges duplicate days and gives constant-time lookups. Later
        // changes to the passed collection are not seen.
        calendarDayList = new HashSet<>(collection);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return calendarDayList.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // ContextCompat turns the id into a drawable against the context on every call. No text
        // span is added, so the day's text keeps its normal colour.
        view.setBackgroundDrawable(ContextCompat.getDrawable(context,drawableId));
    }
}
