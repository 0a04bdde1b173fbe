/*
 * Shows each Schexam as a row with the exam date, the start and end values, and the subject name.
 * The date is parsed from a date-time string and rewritten as day-month-year. Rows are recycled
 * through a ViewHolder in the view's tag.
 */
package com.obdavex.stxaviers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdavex.stxaviers.R;
import com.obdavex.stxaviers.models.Schexam;

import java.util.ArrayList;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ExaminationScheduleAdapter extends BaseAdapter {

	private Context context;
    public ArrayList<Schexam> list;
    private LayoutInflater mInflater;

    public ExaminationScheduleAdapter(Context c, ArrayList<Schexam> custlist) {
        context = c;
        list = custlist;
        mInflater = LayoutInflater.from(c);
    }

    private class ViewHolder {
        TextView	dates, remk;
;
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
                    R.layout.leavealist, null);

            holder.dates = (TextView) convertView.findViewById(R.id.dates);
        // The subject name is shown in the view whose id is reason.
        holder.remk= (TextView) convertView.findViewById(R.id.reason);
            
            

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // parseLocalDate throws IllegalArgumentException if EXAM_DATE does not match this exact
        // pattern.
        DateTimeFormatter parser = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");

        LocalDate localDate = parser.parseLocalDate(list.get(position).getEXAM_DATE());
        String dateText=localDate.toString();
        String[] dateParts=dateText.split("\\-");
        String year=dateParts[0];
        String month=dateParts[1];
        // With no leading space here, yyyy-MM-dd becomes dd-MM-yyyy. The start and end values are
        // then appended after it exactly as stored.
        String date=dateParts[2];
        date=date+"-"+month+"-"+year;
        // Populate the text
        holder.dates.setText("Date: "+date+" "+list.get(position).getSTART_FROM()+" To: "+list.get(position).getEND_TO());
        
        // The subject name fills the second line. A recycled row has both lines overwritten, so no
        // earlier item's text remains.
        holder.remk.setText(list.get(position).getSUB_NAME());
        return convertView;
    }
}
