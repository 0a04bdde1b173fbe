/*
 * Fills a list with one row per Classact entry, showing its date, activity and remark. getView
 * inflates a row only when no recycled view is given. It keeps the three text views and their
 * starting text colour in a ViewHolder stored as the view's tag, so reused rows skip the lookups.
 * The stored date is parsed with a fixed pattern and shown day first. Rows alternate between a
 * highlight colour and the colour the row was inflated with.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Classact;

import java.util.ArrayList;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ActivitiesAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    private Context context;

    /**
     * Held by reference, so getCount and getView read whatever the caller's list holds at the time
     * they run.
     */
    public ArrayList<Classact> list;

    public ActivitiesAdapter(Context context, ArrayList<Classact> list){
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place rather than the entry and
        // changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.activities_items, null);
            holder.dates = (TextView) view.findViewById(R.id.dates);
            holder.events = (TextView) view.findViewById(R.id.events);
            holder.remarks= (TextView) view.findViewById(R.id.remarks);
            // Captured once per inflated row, before any highlight is applied, so odd rows can
            // later restore the layout's own colour.
            holder.colours = holder.dates.getTextColors();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String date;
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
        // The input must match the full pattern, including the literal T and the time, or parse
        // throws and the row is not drawn. The LocalDate's string form is yyyy-MM-dd, which the
        // split below relies on.
        String localDate =  String.valueOf(LocalDate.parse(list.get(position).getAct_date(),formatter));
        String[] dateParts = localDate.split("\\-");
        String year = dateParts[0];
        String month = dateParts[1];
        String days = dateParts[2];
        // The parts come out as [yyyy, MM, dd], so the text shown reads dd-MM-yyyy and the time of
        // day is dropped.
        date = days + "-" + month + "-" + year ;
        holder.dates.setText(date);
        holder.events.setText(list.get(position).getActivity());
        holder.remarks.setText(list.get(position).getRemark());
        // Even positions (0, 2, 4, …) get the highlight colour. Odd positions get back the text
        // colour the row was inflated with, as a recycled row may carry the highlight.
        if (position%2==0)
        {
            holder.dates.setTextColor(Color.parseColor("#FFFF99"));
            holder.events.setTextColor(Color.parseColor("#FFFF99"));
            holder.remarks.setTextColor(Color.parseColor("#FFFF99"));
        }
        else
        {
            holder.dates.setTextColor(holder.colours);
            holder.events.setTextColor(holder.colours);
            holder.remarks.setTextColor(holder.colours);
        }
        return view;
    }

    private class ViewHolder {
        TextView dates,events,remarks;
        ColorStateList colours;
    }
}
