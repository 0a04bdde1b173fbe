/*
 * Shows one fee receipt per Streciept: receipt number, receipt date, what it was paid for and the
 * amount paid. The date is parsed from a date-time string and rewritten as day-month-year. Rows
 * are recycled through a ViewHolder kept in the view's tag.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Streciept;

import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class FeeReceiptAdapter extends BaseAdapter {

	private Context context;
    private List<Streciept> list;
    private LayoutInflater mInflater;
    String subject1, download1,content1,content2;
    public FeeReceiptAdapter(Context c, List<Streciept> custlist) {
        context = c;
        list = custlist;
        mInflater = LayoutInflater.from(c);
    }

    private class ViewHolder {
        TextView monthname, feedues, fine, conv;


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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // The holder is created with the row and stored in its tag, so lookups happen once per
            // inflated row.
            holder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.feeduesitems, null);
            holder.monthname = (TextView) convertView.findViewById(R.id.monthname);
            holder.feedues = (TextView) convertView.findViewById(R.id.feedues);
            holder.fine = (TextView) convertView.findViewById(R.id.fine);
            holder.conv = (TextView) convertView.findViewById(R.id.conv);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The receipt number goes into monthname, the date into feedues, the paid-for text into
        // fine and the amount into conv.
        holder.monthname.setText(list.get(position).getRec_no());
        // parseLocalDate throws IllegalArgumentException if the receipt date does not match this
        // exact pattern.
        DateTimeFormatter parser = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");

        LocalDate localDate = parser.parseLocalDate(list.get(position).getRec_date());
        String dateText = localDate.toString();
        // LocalDate.toString gives yyyy-MM-dd. Splitting on '-' and rejoining day, month and year
        // gives dd-MM-yyyy with no leading space.
        String[] dateParts = dateText.split("\\-");
        String year = dateParts[0];
        String month = dateParts[1];
        String date = dateParts[2];
        date = date + "-" + month + "-" + year;
        holder.feedues.setText(date);
        holder.fine.setText(list.get(position).getPaid_for());
        holder.conv.setText(list.get(position).getPamt());
        return convertView;

    }

}
