/*
 * Lists Schholiday entries, each row showing the reason and one date rewritten from a date-time
 * string into day-month-year. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Schholiday;

import java.util.ArrayList;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class HolidayAdapter extends BaseAdapter {

	private Context context;
    public ArrayList<Schholiday> list;
    private LayoutInflater mInflater;

    public HolidayAdapter(Context c, ArrayList<Schholiday> custlist) {
        context = c;
        list = custlist;
        mInflater = LayoutInflater.from(c);
    }

    private class ViewHolder {
        TextView ocassioname, fromdate, todate,noofdays;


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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.holidayitem, null);


            // The two views filled below are looked up once per inflated row and then reused
            // through the tag.
            holder.ocassioname = (TextView) convertView.findViewById(R.id.ocassioname);
            holder.fromdate = (TextView) convertView.findViewById(R.id.fromdate);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Populate the text
        holder.ocassioname.setText(list.get(position).getReason());

        // parseLocalDate throws IllegalArgumentException if the leave date does not match this
        // exact pattern.
        DateTimeFormatter parser = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");

        LocalDate localDate = parser.parseLocalDate(list.get(position).getLeave_date());
        // yyyy-MM-dd splits into year, month and day, which are rejoined as dd-MM-yyyy with no
        // leading space.
        String dateText=localDate.toString();
        String[] dateParts=dateText.split("\\-");
        String year=dateParts[0];
        String month=dateParts[1];
        String date=dateParts[2];
        date=date+"-"+month+"-"+year;
        // Only the leave date is written to the row, in the view whose id is fromdate.
        holder.fromdate.setText(date);


        return convertView;
    }
}
