/*
 * Lists leave records, showing each one's period from DATE1 to DATE2, its reason and its
 * submission date. Each date string is parsed with Joda's pattern yyyy-MM-dd'T'HH:mm:ss into a
 * LocalDate, and its year, month and day are reordered to day-month-year for display. Rows are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Studentleave;

import java.util.ArrayList;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class LeaveListAdapter extends BaseAdapter {
    private Context context;
    public  ArrayList<Studentleave> list;
    private LayoutInflater mInflater;

    public LeaveListAdapter(Context context, ArrayList<Studentleave> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeaveListAdapter.ViewHolder holder;
        if (convertView == null) {
            holder = new LeaveListAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.leavealistt, null);
            holder.dates = (TextView) convertView.findViewById(R.id.dates);
            holder.remk = (TextView) convertView.findViewById(R.id.reason);
            holder.subdate = (TextView) convertView.findViewById(R.id.subdat);
            convertView.setTag(holder);
        } else {
            holder = (LeaveListAdapter.ViewHolder) convertView.getTag();
        }

        // Every start value is overwritten below before it is used.
        String fromDate="",fromMonth="",toDate="",toMonth="",submissionDate,submissionMonth="";

        // Each date must match this pattern; otherwise Joda's parse throws
        // IllegalArgumentException, which is not caught here, so the row cannot be shown.
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");


        // LocalDate.toString gives year-month-day joined by hyphens, so splitting on the hyphen
        // gives year, month and day at indices 0, 1 and 2.
        String fromText=String.valueOf(LocalDate.parse(list.get(position).getDATE1(),format));
        String[] fromParts = fromText.split("\\-");
        fromDate = fromParts[0];
        fromMonth= fromParts[1];
        // fromDate first holds the year, then is reused for the final day-month-year text; the to
        // and submission dates follow the same steps.
        fromDate= fromParts[2]+"-"+fromMonth+"-"+fromDate;

        String toText=String.valueOf(LocalDate.parse(list.get(position).getDATE2(),format));
        String[] toParts = toText.split("\\-");
        toDate = toParts[0];
        toMonth= toParts[1];
        toDate= toParts[2]+"-"+toMonth+"-"+toDate;

        String submissionText=String.valueOf(LocalDate.parse(list.get(position).getSUBMISSION_DATE(),format));
        String[] submissionParts = submissionText.split("\\-");
        submissionDate = submissionParts[0];
        submissionMonth= submissionParts[1];
        submissionDate= submissionParts[2]+"-"+submissionMonth+"-"+submissionDate;


        // The time of day from the input is dropped, since LocalDate keeps only the date.
        holder.dates.setText("Date: "+fromDate+" To "+toDate);
        holder.remk.setText(list.get(position).getREASON());
        holder.subdate.setText("Date: "+submissionDate);

        return convertView;
    }

    private class ViewHolder {
        TextView dates,remk,subdate;

    }
}
